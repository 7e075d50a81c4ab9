/*
 * Landing screen: ties the phone-number and melmeria-id inputs to LandingViewModel, observes the
 * view model's LiveData to enable, show and flag those inputs, and sends its navigation events to
 * the host through LandingNavigationManager. The view model is activity-scoped, so it is the same
 * instance LandingActivity uses. Google sign-in is started here, and the returned task is handed
 * to the view model. Each time the fragment starts, it checks location and phone-state permissions
 * and feeds the location and IMEI into the view model. Distinct request codes tell
 * onRequestPermissionsResult which grants it is reading.
 */
package id.co.melmeria.user.ui.landing

import id.co.melmeria.user.ui.lifecycleActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.rd.PageIndicatorView
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentLandingBinding
import id.co.melmeria.user.util.ext.getImei
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.ext.PermissionResult
import id.co.melmeria.util.ext.argument
import id.co.melmeria.util.ext.checkLocation
import id.co.melmeria.util.ext.checkPhoneState
import id.co.melmeria.util.ext.getLocation
import id.co.melmeria.util.ext.requestLocationPermission
import id.co.melmeria.util.ext.requestLocationPhoneStatePermission
import id.co.melmeria.util.ext.requestPhoneStatePermission
import id.co.melmeria.util.ext.toVisibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.rimoto.intlphoneinput.IntlPhoneInput
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.ankox.design.coroutines.onTabSelectedListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.databinding.BindingAdapter

class LandingFragment : Fragment() {
    /**
     * Activity-scoped through sharedViewModel, so this is the same instance as
     * LandingActivity.landingViewModel.
     */
    val landingViewModel by sharedViewModel<LandingViewModel>()
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Set in onAttach only when the host implements the interface; every navigation observer below
     * calls it.
     */
    lateinit var landingNavigationManager: LandingNavigationManager
    /**
     * Optional "ARG_PHONE" argument that prefills the phone input; the default is null.
     */
    private val phoneNumber: String? by argument("ARG_PHONE", null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLandingBinding.inflate(inflater, container, false)
        binding.viewModel = landingViewModel
        // Lets the bound layout observe the view model's LiveData for the fragment's lifetime.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LandingNavigationManager)
            landingNavigationManager = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestProfile()
            .requestEmail()
            .requestId()
            .build()
        // The client is assigned only when a context is present; the Google button's click handler
        // uses it.
        context?.let {
            googleSignInClient = GoogleSignIn.getClient(it, gso)
        }

        landingViewModel.showErrorDialog.observe(viewLifecycleOwner, Observer {
            if (it != null && context != null) {
                // The emitted value is turned into a message through withContext, and only a
                // non-null result is shown.
                it.withContext(context!!)?.let { message -> showAlert(message) }
            }
        })

        view?.findViewById<IntlPhoneInput>(R.id.view_phone)?.let { input ->
            phoneNumber?.let { input.setNumber(it) }

            input.phoneNumber?.apply {
                // Pushes the prefilled number at once: a national number 8123456789 becomes
                // "08123456789", sent together with the input's validity.
                landingViewModel.setPhoneNumber("0" + this.nationalNumber, input.isValid)
            }
            input.editText.textChangedListener {
                afterTextChanged {
                    val phoneNumber = input.phoneNumber
                    // Runs after every edit; when no number can be parsed, an empty string is sent
                    // with the current validity.
                    landingViewModel.setPhoneNumber(phoneNumber?.nationalNumber?.let { "0$it" } ?: "", input.isValid)
                }
            }

            input.editText.onFocusChange { _, hasFocus ->
                input.setUsePhoneHint(hasFocus)
            }
        }

        view?.findViewById<AppCompatEditText>(R.id.txt_melmeria_id)?.let {
            it.textChangedListener {
                afterTextChanged {
                    landingViewModel.setMelmeriaId(it?.toString() ?: "")
                }
            }
            // AllCaps is appended to any existing filters, so text reaches setMelmeriaId already
            // upper-cased.
            it.filters = it.filters + InputFilter.AllCaps()
        }

        landingViewModel.isPhoneNumberEnabled.observe(viewLifecycleOwner, Observer {
            view?.findViewById<IntlPhoneInput>(R.id.view_phone)?.let { input ->
                input.isEnabled = it ?: false
                // A null value counts as disabled; the hint follows the enabled state, and focus
                // is cleared on every change.
                input.setUsePhoneHint(it ?: false)
                input.clearFocus()
            }
        })

        landingViewModel.isMelmeriaIdEnabled.observe(viewLifecycleOwner, Observer {
            view?.findViewById<TextInputLayout>(R.id.view_melmeria_id)?.let { layout ->
                layout.isEnabled = it ?: false
                layout.clearFocus()
            }
        })

        landingViewModel.phoneNumberInputError.observe(viewLifecycleOwner, Observer {
            view?.findViewById<IntlPhoneInput>(R.id.view_phone)?.let { view ->
                view.setError(if (it != null && it != 0) getString(it) else "")
            }
        })

        landingViewModel.melmeriaIdInputError.observe(viewLifecycleOwner, Observer {
            view?.findViewById<TextInputLayout>(R.id.view_melmeria_id)?.let { view ->
                view.error = if (it != null && it != 0) getString(it) else ""
            }
        })

        landingViewModel.goToHome.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                landingNavigationManager.showHome(it)
            }
        })

        landingViewModel.goToRegister.observe(viewLifecycleOwner, Observer {
            // The dialog offers two callbacks: one opens register with the emitted user, the other
            // clears the phone field.
            if (it != null && context != null) {
                context!!.showAppCompatAlertAction(
                    resources.getString(R.string.msg_not_found_register),
                    null,
                    resources.getString(R.string.title_register),
                    {
                        landingNavigationManager.showRegister(it)
                    },
                    {
                        view?.findViewById<IntlPhoneInput>(R.id.view_phone)?.editText?.setText("")
                    })
            }
        })

        landingViewModel.goToLogin.observe(viewLifecycleOwner, Observer {
            // Fires showLogin with no approval for any emitted value, including null.
            landingNavigationManager.showLogin()
        })

        landingViewModel.goToLoginWithApproval.observe(viewLifecycleOwner, Observer { result ->
            result?.let {
                landingNavigationManager.showLogin(result)
            }
        })

        landingViewModel.isPhoneNumberVisible.observe(viewLifecycleOwner, Observer {
            if (it != null)
                view?.findViewById<IntlPhoneInput>(R.id.view_phone)?.visibility = it.toVisibility()
        })

        landingViewModel.isMelmeriaIdVisible.observe(viewLifecycleOwner, Observer {
            if (it != null)
                view?.findViewById<TextInputLayout>(R.id.view_melmeria_id)?.visibility =
                    it.toVisibility()
        })

        // Validation and the choice of next screen are left to continueWithInput.
        view?.findViewById<Button>(R.id.btn_next)?.onClick { landingViewModel.continueWithInput() }

        view?.findViewById<SignInButton>(R.id.google_sign_in_button)?.onClick {
            startActivityForResult(
                googleSignInClient.signInIntent,
                GOOGLE_SIGN_IN
            )
        }

        view?.findViewById<Button>(R.id.register_button)?.onClick {
            landingNavigationManager.showRegister()
        }

        view?.findViewById<TabLayout>(R.id.view_tab)?.onTabSelectedListener {
            onTabSelected {
                // Tab position 1 switches to melmeria-id mode; every other position switches to
                // phone mode. Focus is requested 150 ms later on the main dispatcher, and the
                // enabled-state observers above call clearFocus when the mode changes.
                if (it?.position == 1) {
                    landingViewModel.onMelmeriaIdClicked()
                    landingViewModel.launch(Dispatchers.Main) {
                        delay(150)
                        view?.findViewById<AppCompatEditText>(R.id.txt_melmeria_id)
                            ?.requestFocus()
                    }
                } else {
                    landingViewModel.onPhoneNumberClicked()
                    landingViewModel.launch(Dispatchers.Main) {
                        delay(150)
                        view?.findViewById<IntlPhoneInput>(R.id.view_phone)
                            ?.requestFocus()
                    }
                }
            }
        }

        view?.findViewById<ViewPager>(R.id.vp_landing)?.let { pager ->
            pager.context?.let {
                pager.adapter = LandingPagerAdapter(it)
            }
            // Titles come from R.array.landings and are matched to pages by index. The typed array
            // is recycled once they are read.
            val array = pager.resources.obtainTypedArray(R.array.landings)
            val titles = (0 until array.length())
                .map { array.getString(it) ?: ""}
            array.recycle()
            // Shows the first title before any page change; an empty array leaves the text blank.
            view?.findViewById<TextView>(R.id.tv_landing)?.text =
                if (titles.isNotEmpty()) titles[0] else ""
            pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    view?.findViewById<TextView>(R.id.tv_landing)?.text =
                        if (position >= 0 && position <= titles.lastIndex)
                            titles[position]
                        else ""
                    view
                        ?.findViewById<PageIndicatorView>(R.id.piv_landing)
                        ?.setSelection(position)
                }
            })
            // Binds the indicator to the pager; onPageSelected also sets its selection directly.
            view?.findViewById<PageIndicatorView>(R.id.piv_landing)
                ?.setViewPager(pager)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so permissions are checked again each time the screen comes back.
        checkAndRequestLocation()

        landingViewModel.launch(Dispatchers.Main) {
            delay(150)
            view?.findViewById<IntlPhoneInput>(R.id.view_phone)?.requestFocus()
        }
    }

    private fun showAlert(message: String?) {
        // Focus moves to the phone input before the alert opens.
        view?.findViewById<IntlPhoneInput>(R.id.view_phone)?.requestFocus()
        if (context != null)
            context!!.showAppCompatAlert(message ?: "")
    }

    private fun showAlert(message: Int?) {
        // A null or 0 resource id shows an empty message.
        showAlert(if (message != null && message != 0)
            getString(
                message
            ) else "")
    }

    private fun checkAndRequestLocation() {
        lifecycleActivity?.apply {
            val locationAvailable = checkLocation()
            val phoneAvailable = checkPhoneState()
            // With both granted, location and IMEI are read at once. With one granted, that value
            // is read and only the missing permission is requested. With neither granted, one
            // combined request is made.
            if (locationAvailable == PermissionResult.Granted && phoneAvailable == PermissionResult.Granted) {
                updateLocation()
                updateImei()
            } else if (locationAvailable == PermissionResult.Granted) {
                updateLocation()
                requestPhoneStatePermission(PHONE_STATE)
            } else if (phoneAvailable == PermissionResult.Granted) {
                updateImei()
                requestLocationPermission(LOCATION)
            } else {
                requestLocationPhoneStatePermission(LOCATION_PHONE_STATE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            // Only an OK result is passed on; the task may still hold a failed sign-in, and the
            // view model resolves it.
            if(resultCode == Activity.RESULT_OK) {
                val task: Task<GoogleSignInAccount> =
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                landingViewModel.continueWithGoogle(task)
            }
        }
    }

    private fun updateLocation() {
        landingViewModel.apply {
            launch(Dispatchers.Main) {
                val location = try {
                    // Any exception from getLocation ends the coroutine without setting a
                    // location.
                    lifecycleActivity?.getLocation()
                } catch (err: Exception) {
                    return@launch
                }
                try {
                    landingViewModel.setLocation(
                        location?.latitude ?: 0.0,
                        location?.longitude ?: 0.0
                    )
                } catch (err: Exception) {

                }
            }
        }
    }

    private fun updateImei() {
        context?.let {
            // A missing IMEI is sent as an empty string.
            landingViewModel.setImei(it.getImei() ?: "")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            LOCATION -> {
                // Any single grant in the result is enough to read the location.
                if (grantResults.any { it == PackageManager.PERMISSION_GRANTED })
                updateLocation()
            }
            PHONE_STATE -> {
                if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    updateImei()
                } else {
                    // Each denial shows the prompt again, and its action repeats the phone-state
                    // request.
                    lifecycleActivity?.let {
                        val message = it.getString(R.string.msg_prompt_phone_permission)
                        it.showAppCompatAlertAction(message) {
                            it.requestPhoneStatePermission(PHONE_STATE)
                        }
                    }
                }
            }
            LOCATION_PHONE_STATE -> {
                // The first entry is treated as phone state and all later entries as location. For
                // example, [DENIED, GRANTED] updates the location and shows the phone prompt. An
                // empty array also shows the prompt, because firstOrNull returns null.
                if (grantResults.drop(1).any { it == PackageManager.PERMISSION_GRANTED })
                    updateLocation()
                if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
                    lifecycleActivity?.let {
                        val message = it.getString(R.string.msg_prompt_phone_permission)
                        it.showAppCompatAlertAction(message) {
                            it.requestPhoneStatePermission(PHONE_STATE)
                        }
                    }
                } else {
                    updateImei()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        /**
         * These four codes must differ from each other so the handlers above can tell the requests
         * apart.
         */
        private const val GOOGLE_SIGN_IN = 210
        private const val LOCATION = 201
        private const val PHONE_STATE = 202
        private const val LOCATION_PHONE_STATE = 203
        const val TAG = "LandingFragment"
    }
}

/**
 * Lets layouts bind the enabled state of a SignInButton through the "setEnabled" attribute.
 */
@BindingAdapter("setEnabled")
fun setEnabled(button: SignInButton, enabled: Boolean) {
    button.setEnabled(enabled)
}
