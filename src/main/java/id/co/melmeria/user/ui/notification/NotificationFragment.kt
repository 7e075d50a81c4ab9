/*
 * Shows the notifications of one category in a list that grows page by page, and turns taps into
 * navigation. The category comes from the fragment arguments and is passed to the view model. The
 * adapter sends taps to readNotification and end-of-list requests to getNextNotification. The view
 * model's LiveData streams then fill the list, toggle the empty-state views and start either a
 * detail screen or a URL. An action URL that nothing can open, but that uses one of three listed
 * schemes, leads to a dialog offering the Play Store instead.
 */
package id.co.melmeria.user.ui.notification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.BuildConfig
import id.co.melmeria.user.R
import id.co.melmeria.user.api.playStoreUrl
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.util.canOpenDeepLinkUrl
import id.co.melmeria.util.openDeepLink
import id.co.melmeria.util.ext.argumentNotNull
import id.co.melmeria.util.ext.toVisibilityGone

import org.jetbrains.anko.support.v4.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NotificationFragment : Fragment() {

    companion object{
        const val ARG_NOTIFICATION_CATEGORY = "notification_category"

        fun newInstance(category: Int) = NotificationFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_NOTIFICATION_CATEGORY, category)
            }
        }

        const val CATEGORY_PERSONAL = 1
        const val CATEGORY_NEWS = 2
        const val CATEGORY_COMMUNITY = 3
    }

    private val category: Int by argumentNotNull(ARG_NOTIFICATION_CATEGORY, CATEGORY_PERSONAL)

    /**
     * Koin's viewModel delegate is lazy, so the category argument is only read when the view model
     * is first used, which is after the arguments are attached.
     */
    private val notificationViewModel: NotificationViewModel by viewModel { parametersOf(category) }

    /**
     * The lambdas only reach the view model when the adapter calls them, so building the adapter
     * at field initialisation does not create the view model early.
     */
    private val notificationAdapter: NotificationAdapter = NotificationAdapter(
        { notification -> notificationViewModel.readNotification(notification) },
        { notificationViewModel.getNextNotification() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_notification, container, false)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = notificationAdapter

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view registers fresh ones and receives the current list again.
        notificationViewModel.listNotifications.observe(viewLifecycleOwner){ list ->
            notificationAdapter.itemList = list
            // Both empty-state views take their visibility from whether the list just received is
            // empty, so they follow every update.
            requireView().findViewById<ImageView>(R.id.ivEmptyNotification).visibility = list.isEmpty().toVisibilityGone()
            requireView().findViewById<TextView>(R.id.tvEmptyNotification).visibility = list.isEmpty().toVisibilityGone()
        }

        notificationViewModel.toDetailNotification.observe(viewLifecycleOwner){ notification ->
            startActivity<DetailNotificationActivity>("notification" to notification)
        }

        // The explicit null check is needed because a LiveData value can still be null in this
        // observer.
        notificationViewModel.openDeepLinkUrl.observe(viewLifecycleOwner, Observer {
            // a notification with an action url opens that url
            if (it != null) {
                openUrlOrPlayStore(it)
            }
        })

        return view
    }

    /**
     * canOpenDeepLinkUrl returns an intent or null. An intent is first passed to initIntent, if
     * one is given, and then started. When it is null, only treni, http and https URLs show the
     * Play Store dialog, while any other scheme is dropped without feedback.
     */
    private fun openUrlOrPlayStore(deepLinkUrl: String, title: String? = null, initIntent: ((Intent) -> Unit)? = null){
        val intent = this@NotificationFragment.context?.canOpenDeepLinkUrl(deepLinkUrl, title)
        if (intent != null) {
            initIntent?.invoke(intent)
            startActivity(intent)
        } else if (deepLinkUrl.startsWith("treni://")
            || deepLinkUrl.startsWith("http://")
            || deepLinkUrl.startsWith("https://")
        ) {

            openPlayStorePopUp(deepLinkUrl)
        }
    }


    private fun openPlayStorePopUp(deepLinkUrl: String) {
        val appName = resources.getString(R.string.app_name)
        // The raw URL is added to the message on a new line only when BUILD_TYPE equals "sit";
        // every other build type adds an empty string.
        val deepLinkUrlBuildTypeInfo = if (BuildConfig.BUILD_TYPE == "sit") {
            "\n[DEBUG] $deepLinkUrl"
        }else {
            ""
        }
        val message = resources.getString(R.string.update_via_playstore, appName) + deepLinkUrlBuildTypeInfo

        // Only the positive action does something, opening playStoreUrl(); the negative action is
        // an empty lambda.
        this@NotificationFragment.context?.showAppCompatAlertAction(message = message,
            actionPositive = resources.getString(R.string.action_update),
            onActionPositive = { openDeepLink(playStoreUrl()) },
            onActionNegative = { })
    }
}
