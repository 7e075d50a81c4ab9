/*
 * Lists the user's pending bills in a swipe-to-refresh list backed by a Koin-injected
 * PendingBilViewModel. The list is fetched on every resume and on each swipe, and isLoading drives
 * the refresh spinner. Deleting a bill first asks for confirmation in an alert before the view
 * model is called. Updates to the list and error messages reach the screen through observers bound
 * to the view lifecycle.
 */
package id.co.melmeria.user.ui.topup.narobil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import id.co.melmeria.user.R
import id.co.melmeria.user.utils.ext.showAppCompatAlert
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.ankox.support.v4.coroutines.onRefresh
import org.koin.androidx.viewmodel.ext.android.viewModel

class PendingBilFragment : Fragment() {
    val viewModel: PendingBilViewModel by viewModel()
    /**
     * The adapter is built with the fragment and outlives view recreation. A delete tap does
     * nothing while no context is attached.
     */
    private val pendingBilAdapter = PendingBilAdapter {
        context?.run {
            showAppCompatAlertAction(
                getString(R.string.pt_are_you_sure),
                getString(R.string.pt_title_attention),
                getString(R.string.action_delete_device)
            ) {
                // The delete request runs only from the alert's action, not from the tap itself.
                viewModel.deleteBil(it.paymentCode)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.pending_bil_fragment, container, false).apply {
            // Each view lookup is null-safe, so a layout without that view just skips its setup.
            findViewById<RecyclerView>(R.id.recyclerView)?.run {
                layoutManager = LinearLayoutManager(context)
                adapter = pendingBilAdapter
            }
            findViewById<Button>(R.id.btnPanduan)?.onClick {
                this@PendingBilFragment.context?.showAppCompatAlert(
                    getString(R.string.panduan_pembayaran_detail),
                    getString(R.string.panduan_pembayaran)
                )
            }
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.run {
                onRefresh {
                    viewModel.getBillingList()
                }
                viewModel.isLoading.observe(viewLifecycleOwner) {
                    isRefreshing = it
                }
            }
        }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers tied to the view lifecycle are removed when the view is destroyed, so a
        // recreated view does not get them twice.
        viewModel.listBilling.observe(viewLifecycleOwner) {
            pendingBilAdapter.listItem = it
        }
        viewModel.showErrorDialog.observe(viewLifecycleOwner) {
            context?.run {
                // The message is resolved against the current context, and a null result shows an
                // empty alert text.
                showAppCompatAlert(it.withContext(this) ?: "")
            }
        }
    }

    companion object {
        fun newInstance() = PendingBilFragment()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the list current each time the screen returns to the
        // foreground.
        viewModel.getBillingList()
    }
}
