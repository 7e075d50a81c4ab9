/*
 * Shows one month of transaction history in a paged RecyclerView, with a spinner to pick the month
 * and swipe-to-refresh. On attach the fragment registers itself with its
 * TransactionHistoryActivity, so the activity can switch the source of funds through onRefresh. A
 * month change, a swipe, a scroll to the end or a refresh from the activity each sets or keeps
 * viewModel.page and goes through callHistory. callHistory turns viewModel.pos into the put flag
 * for getTransactionHistory. The view model answers only through LiveData flags, observed in
 * onActivityCreated, which toggle the progress views, the empty or failed art and the adapter
 * notifications.
 */
package id.co.melmeria.user.ui.transactionhistory

import id.co.melmeria.user.ui.lifecycleActivity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.MelmeRiaApplication
import id.co.melmeria.user.R
import id.co.melmeria.user.api.response.TransactionHistory
import id.co.melmeria.user.items.TransactionHistoryAdapter
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ui.BaseFragment
import id.co.melmeria.util.ext.toBoolean
import id.co.melmeria.util.ext.toVisibility
import kotlinx.android.synthetic.main.fragment_monthly_transaction.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.jetbrains.anko.startActivity

class MonthlyTransactionFragment : BaseFragment(), FragmentRefreshListener,
    TransactionHistoryAdapter.ViewAction, AdapterView.OnItemSelectedListener {

    val viewModel: MonthlyTransactionViewModel by viewModel()
    lateinit var adapter: TransactionHistoryAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws IllegalStateException when the host is any other activity; the cast below depends
        // on this check.
        check(context is TransactionHistoryActivity) {
            "Parent context should implement FragmentRefreshListener"
        }
        (lifecycleActivity as TransactionHistoryActivity).fragmentRefreshMonthly = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_monthly_transaction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets viewModel.list itself, so rows the view model appends or clears show up
        // once the adapter is notified.
        adapter = TransactionHistoryAdapter(viewModel.list, this)
        adapter.loadMoreListener = (object : TransactionHistoryAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Loading more keeps the current page value and shows the circular progress rather
                // than the swipe spinner.
                callHistory(false)
            }
        })

        recycler_monthly_transaction?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.itemAnimator = DefaultItemAnimator()
            it.setHasFixedSize(true)
        }

        val spinAdapter = ArrayAdapter<String>(context!!,
            android.R.layout.simple_list_item_1,
            viewModel.listMonth.map { viewModel.formatShow.format(it.time) }
        )

        spinner_month?.let {
            it.adapter = spinAdapter
            // Index 2 is selected before the listener is attached; onItemSelected reloads only
            // when the selected index differs from viewModel.position.
            it.setSelection(2)
            it.onItemSelectedListener = this
        }

        swipe_monthly_transaction?.setOnRefreshListener {
            // Resetting to page 0 makes the view model clear the old rows before the reload.
            viewModel.page = 0
            callHistory(true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.isShowProgressCircle.observe(this, Observer {
            val isVisible = it.toBoolean()
            progress_monthly_circular?.visibility = isVisible.toVisibility()
            // The progress circle and the list are shown in turn, never together.
            recycler_monthly_transaction?.visibility = (!isVisible).toVisibility()
        })

        viewModel.isShowProgressSwipe.observe(this, Observer {
            swipe_monthly_transaction?.isRefreshing = it.toBoolean()
        })

        viewModel.isShowEmptyData.observe(this, Observer {
            val isShow = it.toBoolean()
            if (isShow) {
                text_message_failed_monthly?.setText(R.string.no_transaction_yet)
                context?.let { safeContext ->
                    imageart_monthly_transaction?.setImageDrawable(
                        ContextCompat.getDrawable(safeContext, R.drawable.ic_art_failed_to_load))
                }
            }
            // This observer and the isShowFailedLoad observer both set the art's visibility, so
            // whichever flag changed last decides it.
            relative_art_monthly_transaction?.visibility = isShow.toVisibility()
        })

        viewModel.isShowFailedLoad.observe(this, Observer {
            val isShow = it.toBoolean()
            if (isShow) {
                context?.let { safeContext ->
                    imageart_monthly_transaction.setImageDrawable(
                        ContextCompat.getDrawable(safeContext, R.drawable.ic_art_failed_to_load))
                }
                text_message_failed_monthly.setText(R.string.failed_load_content_pull_to_refresh)
            }
            relative_art_monthly_transaction?.visibility = isShow.toVisibility()
        })

        viewModel.isUpdateList.observe(this, Observer {
            val isUpdate = it.toBoolean()
            // A false value, which both onError overloads post, falls back to a full
            // notifyDataSetChanged.
            if (isUpdate) adapter.notifyDataChanged() else adapter.notifyDataSetChanged()
        })

        viewModel.isUpdateAddedItem.observe(this, Observer {
            // Assumes the new item is the last element of the shared list.
            if (it.toBoolean()) adapter.notifyItemInserted(viewModel.list.size - 1)
        })

        viewModel.isMoreDataAvailable.observe(this, Observer {
            adapter.isMoreDataAvailable = it.toBoolean()
        })

        // The first load shows the circular progress, with put true only when the current source
        // is SOF.PUT.
        viewModel.getTransactionHistory(false, viewModel.pos == SOF.PUT)
    }

    override fun getPageTitle(): String {
        return MelmeRiaApplication.applicationContext().getString(R.string.monthly_transaction)
    }

    private fun callHistory(pullRefresh: Boolean) {
        // Only EMONEY and PUT trigger a request; any other source leaves the screen unchanged.
        when (viewModel.pos) {
            SOF.EMONEY -> viewModel.getTransactionHistory(pullRefresh, false)
            SOF.PUT -> viewModel.getTransactionHistory(pullRefresh, true)
            else -> {
            }
        }
    }

    override fun onItemClicked(info: TransactionHistory) {
        context?.apply {
            val isPUT = viewModel.pos == SOF.PUT
            // The detail screen receives the clicked item under the Detail key and, under IsPUT,
            // whether the PUT source is active.
            startActivity<TransactionDetailActivity>(
                "id.co.melmeria.user.Detail" to info, "id.co.melmeria.user.IsPUT" to isPUT
            )
        }
    }

    override fun onRefresh(sof: SOF) {
        // The page, the view model's source and the adapter's source all change before the reload,
        // so the adapter and the request use the new source together.
        viewModel.page = 0
        viewModel.pos = sof
        adapter.sof = sof
        callHistory(false)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        // Reselecting the same month does nothing; a different month restarts from page 0.
        if (viewModel.position != position) {
            viewModel.position = position
            viewModel.page = 0
            callHistory(false)
        }
    }

    /**
     * Required by OnItemSelectedListener; losing the selection keeps the current data.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
