/*
 * Shows a list of linked applications and lets the user unlink one, driven by LiveData from
 * LinkageListViewModel. onCreateView binds the view model into the data-binding layout, and
 * onViewCreated attaches observers for the list, the confirm dialog, the banner, errors and a
 * successful unlink. A row's delete callback goes to the view model, the dialog's OK calls
 * unlinkage, and on success the client id is returned to a calling activity, which then finishes.
 * Banner messages appear in tvNotif and are hidden again by one cancellable timer job.
 */
package id.co.melmeria.user.ui.linkage

import id.co.melmeria.user.ui.lifecycleActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.FragmentLinkageListBinding
import id.co.melmeria.user.model.LinkageInfo
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import kotlinx.android.synthetic.main.fragment_linkage_list.*
import kotlinx.android.synthetic.main.fragment_linkage_list.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkageListFragment : Fragment() {

    private val linkageListViewModel: LinkageListViewModel by viewModel()

    /**
     * Holds the pending hide timer so a later showNotification call can cancel it.
     */
    private var notifHideJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DataBindingUtil.inflate<FragmentLinkageListBinding>(inflater, R.layout.fragment_linkage_list, container, false)
                .apply {
                    vm = linkageListViewModel
                    // Setting the lifecycle owner lets the layout's LiveData bindings refresh on
                    // their own.
                    lifecycleOwner = this@LinkageListFragment
                }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv_linkage?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        linkageListViewModel.linkageInfos.observe(viewLifecycleOwner, Observer { linkageInfos ->
            linkageInfos ?: return@Observer
            // A new adapter is built for each emitted list, and each row's delete callback hands
            // its item to deleteAction.
            rv_linkage?.adapter =
                LinkageListAdapter(linkageInfos) { linkageInfo ->
                    linkageListViewModel.deleteAction(linkageInfo)
                }
        })
        linkageListViewModel.onShowConfirmDialog.observe(viewLifecycleOwner, Observer { linkageInfo ->
            linkageInfo?.let { showConfirmDialog(it) }
        })
        linkageListViewModel.onShowNotif.observe(viewLifecycleOwner, Observer {
            showNotification(it)
        })
        // If withContext yields null, the alert shows an empty string.
        linkageListViewModel.showErrorDialog.observe(viewLifecycleOwner, Observer { msg ->
            msg?.let { requireContext().showAppCompatAlert(msg.withContext(requireContext()) ?: "") }
        })
        linkageListViewModel.onSuccessLink.observe(viewLifecycleOwner, Observer { linkageInfo ->
            // Only report back when started for a result
            if (lifecycleActivity?.callingActivity != null) {
                // The caller receives RESULT_OK with the unlinked client id under the key
                // "UNLINK_CLIENT_ID".
                val returnIntent = Intent().putExtra("UNLINK_CLIENT_ID", linkageInfo.clientId)
                lifecycleActivity?.setResult(Activity.RESULT_OK, returnIntent)
                lifecycleActivity?.finish()
            }
        })
    }

    fun showConfirmDialog(linkageInfo: LinkageInfo) {
        // Only OK triggers unlinkage. Cancel just closes the dialog.
        requireContext().showAppCompatAlertAction("Yakin ingin Unlink aplikasi ${linkageInfo.name} dari akun Melmeria Anda?",
                title = getString(R.string.pt_title_attention),
                okLabel = getString(R.string.kai_sure),
                cancelLabel = getString(R.string.action_cancel),
                doOnOk = {
                    linkageListViewModel.unlinkage(linkageInfo)
                },
                doOnCancel = {
                    // nothing to do
                })
    }

    fun showNotification(message: String) {
        view?.tvNotif?.apply {
            text = message
            visibility = View.VISIBLE
        }
        // Hide the notification again after 5 seconds
        notifHideJob?.cancel()
        // Cancelling the earlier job first restarts the countdown. A second message shown 3
        // seconds after the first stays for a full 5 seconds and is not hidden 2 seconds later by
        // the old timer.
        notifHideJob = GlobalScope.launch(Dispatchers.Main) {
            delay(5000)
            // If the view has been destroyed by then, view is null and the hide step is skipped.
            view?.tvNotif?.apply { visibility = View.GONE }
        }
    }

    companion object {

        fun newInstance(): LinkageListFragment {
            return LinkageListFragment().apply {
                // Each instance starts with an empty argument Bundle.
                arguments = Bundle()
            }
        }
    }

}
