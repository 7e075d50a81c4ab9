/*
 * Screen for a blocked account that offers two ways out, both wired to buttons: return home with a
 * blocked-account flag, or open a contact page in the web view screen. The layout is inflated in
 * onCreateView, and the click handlers are attached in onActivityCreated, once the view exists.
 */
package id.co.melmeria.user.ui.blocked

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import id.co.melmeria.user.R
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ui.WebViewActivity
import id.co.melmeria.user.ui.home.HomeActivity
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.android.ext.android.inject

class BlockedFragment : Fragment() {

    companion object {
        const val TAG = "BlockedFragment"
    }

    val userRepository by inject<UserRepository>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_blocked, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passes a true "BlockedAccount" extra so the home screen can tell it was reached from
        // this screen.
        requireView().findViewById<Button>(R.id.btn_home).onClick {
            val intent = AnkoInternals.createIntent(
                requireActivity(),
                HomeActivity::class.java,
                arrayOf<Pair<String, Any?>>("id.co.melmeria.user.BlockedAccount" to true)
            )
            // Combined with NEW_TASK, CLEAR_TASK clears the existing task before the home screen
            // starts, so pressing back cannot return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        requireView().findViewById<Button>(R.id.btn_callcs).onClick {
            // The title extra comes from a string resource, while the page address travels as the
            // intent data instead of an extra.
            val inten = AnkoInternals.createIntent(
                requireActivity(),
                WebViewActivity::class.java,
                arrayOf<Pair<String, Any?>>("id.co.melmeria.user.network.Title" to getString(R.string.msg_hello_melmeria))
            )
            inten.data = Uri.parse("https://cms.provider.example/static/hubungi-kami")
            // Sends false for the Overflow extra; how it is used is up to the web view screen.
            inten.putExtra("id.co.melmeria.user.network.Overflow", false)
            startActivity(inten)
        }
    }
}
