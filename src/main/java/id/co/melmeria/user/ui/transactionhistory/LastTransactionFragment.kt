/*
 * Fragment that shows the latest transactions for one source of funds in a RecyclerView with
 * pull-to-refresh. It gets LastTransactionViewModel through Koin, shares the view model's list
 * with TransactionHistoryAdapter, and redraws the progress, empty, failed and list views whenever
 * the view model's LiveData flags change. The host TransactionHistoryActivity keeps a reference to
 * it and calls onRefresh to switch between EMONEY and PUT.
 */
package id.co.melmeria.user.ui.transactionhistory

import id.co.melmeria.user.ui.lifecycleActivity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.R
import id.co.melmeria.user.api.response.TransactionHistory
import id.co.melmeria.user.items.TransactionHistoryAdapter
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ui.BaseFragment
import id.co.melmeria.util.ext.toBoolean
import id.co.melmeria.util.ext.toVisibility

import kotlinx.android.synthetic.main.fragment_last_transaction.*
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class LastTransactionFragment : BaseFragment(), TransactionHistoryAdapter.ViewAction,
    FragmentRefreshListener {


    /**
     * Resets paging and points both the view model and the adapter at the new source, then loads
     * with pullRequest false so the circle loader shows rather than the swipe indicator.
     */
    override fun onRefresh(sof: SOF) {
        viewModel.page = 0
        viewModel.pos = sof
        adapter.sof = sof
        callHistory(false)
    }

    val viewModel: LastTransactionViewModel by viewModel()
    lateinit var adapter:TransactionHistoryAdapter


    /**
     * Opens the detail screen with the item and a flag telling it whether the current source is
     * PUT.
     */
    override fun onItemClicked(info: TransactionHistory) {
        context?.startActivity<TransactionDetailActivity>(
            "id.co.melmeria.user.Detail" to info,
            "id.co.melmeria.user.IsPUT" to (viewModel.pos == SOF.PUT)
        )
    }

    /**
     * Only a TransactionHistoryActivity host is accepted; the fragment registers itself as that
     * activity's fragmentRefreshLast so the activity can reach onRefresh.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is TransactionHistoryActivity) {
            throw IllegalStateException("Parent context should implement FragmentRefreshListener")
        } else (lifecycleActivity as TransactionHistoryActivity).fragmentRefreshLast = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_last_transaction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter wraps viewModel.list directly, so the isUpdateList observer only has to call
        // notifyDataSetChanged.
        adapter = TransactionHistoryAdapter(viewModel.list, this@LastTransactionFragment)
        recycler_last_transaction?.adapter = adapter
        recycler_last_transaction?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_last_transaction?.itemAnimator = DefaultItemAnimator()
        recycler_last_transaction?.setHasFixedSize(true)
        // A swipe gesture loads with pullRequest true, so progress shows on the swipe layout.
        swipe_last_transaction?.setOnRefreshListener {
            callHistory(true)
        }
    }

    /**
     * Converts pos into the put flag: EMONEY gives false, PUT gives true, and any other SOF issues
     * no request.
     */
    private fun callHistory(pullRequest: Boolean) {
        when (viewModel.pos) {
            SOF.EMONEY -> viewModel.getTransactionHistory(pullRequest, false)
            SOF.PUT -> viewModel.getTransactionHistory(pullRequest, true)
            else -> {
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The circle loader and the list take opposite visibility, so the list is hidden while the
        // circle is showing.
        viewModel.isShowProgressCircle.observe(this, Observer { isShow ->
            isShow.toBoolean().let {
                progress_circular?.visibility = it.toVisibility()
                recycler_last_transaction?.visibility = (!it).toVisibility()
            }
        })
        viewModel.isShowProgressSwipe.observe(this, Observer { isShow ->
            swipe_last_transaction?.isRefreshing = isShow.toBoolean()
        })
        // The empty and failed observers share one image, one text and one container, so the
        // message shown comes from whichever flag last turned true, and a false from either one
        // hides the container.
        viewModel.isShowEmptyData.observe(this, Observer { isEmpty ->
            isEmpty.toBoolean().let {
                if (it) {
                    text_message_failed?.setText(R.string.no_transaction_yet)
                    context?.let { ctx ->
                        imagearttransaction?.setImageDrawable(
                            ContextCompat.getDrawable(
                                ctx,
                                R.drawable.ic_art_failed_to_load
                            )
                        )
                    }
                }
                relativeArtTransaction?.visibility = it.toVisibility()
            }
        })
        viewModel.isShowFailedLoad.observe(this, Observer { isFailed ->
            isFailed.toBoolean().let {
                if (it) {
                    context?.let { ctx ->
                        imagearttransaction?.setImageDrawable(
                            ContextCompat.getDrawable(
                                ctx,
                                R.drawable.ic_art_failed_to_load
                            )
                        )
                    }
                    text_message_failed?.setText(R.string.failed_load_content_pull_to_refresh)
                }
                relativeArtTransaction?.visibility = it.toVisibility()
            }
        })
        // A false value causes no redraw, and a true one rebinds the whole list.
        viewModel.isUpdateList.observe(this, Observer { shouldUpdate ->
            shouldUpdate.toBoolean().let {
                if (it) {
                    adapter.notifyDataSetChanged()
                }
            }
        })

        // The first load always requests with no pull refresh, with put set when pos is PUT.
        viewModel.getTransactionHistory(false, viewModel.pos == SOF.PUT)
    }

    /**
     * Reads the string through the application context, so it does not depend on the fragment
     * being attached.
     */
    override fun getPageTitle(): String {
        return MelmeRiaApplication.applicationContext().getString(R.string.last_transaction)
    }

}
