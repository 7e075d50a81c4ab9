/*
 * Shows a linkage approval screen for a request whose client, key, partner_ref and requestId
 * arrive as query parameters on the launching intent's data URI. The requestId builds the view
 * model, whose LiveData fill the user and client views and switch between the loading and content
 * states. Approving opens a PIN verification screen; if it returns token data, the token goes back
 * to a caller that used startActivityForResult, otherwise a message is shown and Home restarts as
 * a new task. Rejecting returns RESULT_CANCELED, and a successful login from the landing screen
 * asks the view model to request the linkage again.
 */
package id.co.melmeria.user.ui.linkage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import id.co.melmeria.user.R
import id.co.melmeria.user.auth.data.TokenLinkageData
import id.co.melmeria.user.auth.features.pin.verify.ResetDevicePinActivity
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.ui.BaseActivity
import id.co.melmeria.user.ui.home.HomeActivity
import id.co.melmeria.user.ui.landing.LandingActivity
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.util.loadFitCenter
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LinkageApprovalActivity : BaseActivity() {

    /**
     * Each query value is read on first access and falls back to an empty string when the intent
     * has no data URI or lacks that parameter.
     */
    val client by lazy {
        intent.data?.getQueryParameter("client") ?: ""
    }
    val secretKey by lazy {
        intent.data?.getQueryParameter("key") ?: ""
    }
    val partner_ref by lazy {
        intent.data?.getQueryParameter("partner_ref") ?: ""
    }

    private val requestId by lazy {
        intent.data?.getQueryParameter("requestId") ?: ""
    }

    /**
     * The requestId is handed to the view model through Koin parameters, so it is resolved when
     * the view model is first created.
     */
    private val linkageApprovalViewModel : LinkageApprovalViewModel by viewModel {
        parametersOf(requestId)
    }

    /**
     * These request codes let onActivityResult tell the PIN verification result apart from the
     * login result.
     */
    private val REQ_PIN_VERIFY = 102
    private val REQ_LOGIN = 103

    /**
     * The path is appended with no separator, so only a base URL that ends in a slash yields a
     * well-formed static/info-linkage address.
     */
    private val cmsUrl : String by lazy { getKoin().getProperty("base_url_cms", "") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_linkage_approval)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setToolbarTitle(getString(R.string.title_verify))

        val webView = findViewById<WebView>(R.id.webView)
        webView?.loadUrl("${cmsUrl}static/info-linkage")

        // All observers are bound to this activity's lifecycle, so they receive updates only while
        // it is active.
        linkageApprovalViewModel.run {
            findViewById<Button>(R.id.btnApprove)?.onClick {
                approveClick()
            }

            findViewById<Button>(R.id.btnReject)?.onClick {
                rejectClick()
            }

            name.observe(this@LinkageApprovalActivity, Observer {
                findViewById<TextView>(R.id.tvName).text = it
            })
            phone.observe(this@LinkageApprovalActivity, Observer {
                findViewById<TextView>(R.id.tvPhone).text = it
            })
            email.observe(this@LinkageApprovalActivity, Observer {
                findViewById<TextView>(R.id.tvEmail).text = it
            })
            linkageInfo.observe(this@LinkageApprovalActivity, Observer { info->
                findViewById<TextView>(R.id.clientName).text = info.name
                info.iconUrl?.let {
                    findViewById<ImageView>(R.id.clientIcon).loadFitCenter(it)
                }
            })

            // The spinner takes the loading flag and the scroll view and button bar take its
            // negation, so the spinner and the content toggle opposite to each other.
            isLoading.observe(this@LinkageApprovalActivity, Observer {
                findViewById<ProgressBar>(R.id.progress_circular).visibility = it.toVisibilityGone()
                findViewById<ScrollView>(R.id.scroll_view).visibility = (!it).toVisibilityGone()
                findViewById<LinearLayout>(R.id.llButton).visibility = (!it).toVisibilityGone()
            })

            // The emitted value becomes the device id extra, sent with the active-device flag and
            // the LINKAGE verify type.
            onApproveClicked.observe(this@LinkageApprovalActivity, Observer {
                startActivityForResult<ResetDevicePinActivity>(REQ_PIN_VERIFY,
                    "id.co.melmeria.user.auth.DeviceId" to it ,
                    "id.co.melmeria.user.auth.ActiveDevice" to true,
                    "id.co.melmeria.user.network.PinVerifyType" to PinVerifyType.LINKAGE)
            })

            onRejectOnClicked.observe(this@LinkageApprovalActivity, Observer {
                setResult(Activity.RESULT_CANCELED)
                finish()
            })

            // The login screen's result returns under REQ_LOGIN and is handled in
            // onActivityResult.
            navigateToLanding.observe(this@LinkageApprovalActivity, Observer {
                startActivityForResult<LandingActivity>(REQ_LOGIN)
            })

            // A null error, or one whose message resolves to null, shows nothing; dismissing the
            // alert closes this screen.
            showErrorDialog.observe(this@LinkageApprovalActivity, Observer {
                it?.withContext(this@LinkageApprovalActivity)?.let {
                    showAppCompatAlert(it, onPositiveButtonClicked = {
                        finish()
                    })
                }
            })
        }


    }

    /**
     * A PIN result other than RESULT_OK, or a failed login, leaves the screen open with no action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            REQ_PIN_VERIFY -> {
                if(resultCode == RESULT_OK){
                    val resData = data?.getParcelableExtra<TokenLinkageData>("id.co.melmeria.user.auth.ResultData")
                    if(resData != null){
                        // callingActivity is null when this screen was opened with startActivity
                        // rather than for a result, so there is no caller to return the token to.
                        if(callingActivity == null) {
                            showAppCompatAlert(resData.message) {
                                startActivity(intentFor<HomeActivity>().apply {
                                    // CLEAR_TASK together with NEW_TASK makes Home the only
                                    // activity in a fresh task.
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                })
                                finish()
                            }
                        } else {
                            val intent = Intent().apply {
                                putExtra("RESULT_TOKEN", resData.token)
                            }
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                    else{
                        // The PIN step succeeded but returned no linkage data, so an alert is
                        // shown and the screen stays open.
                        showAppCompatAlert("Linkage tidak berhasil")
                    }
                }
            }
            REQ_LOGIN -> {
                if(resultCode == RESULT_OK){
                    // After login succeeds, the linkage request is repeated through the view
                    // model.
                    linkageApprovalViewModel.requestLinkage()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
