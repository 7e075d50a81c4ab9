/*
 * Shows the user's bookings in two tabs, active and history, each backed by a
 * HistoryBookingFragment inside a ViewPager. A bottom sheet of transport types passes the chosen
 * key to both fragments at once and puts the chosen label on tvTransportType. Any toolbar item
 * closes the screen.
 */
package id.co.melmeria.user.travel.feature.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.SimpleListObject
import id.co.melmeria.user.travel.feature.GenericListActivity
import id.co.melmeria.user.ui.BaseActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class HistoryBookingActivity : BaseActivity() {
    lateinit var pagerAdapter: PagerAdapter
    lateinit var activeTicket: HistoryBookingFragment
    lateinit var historyTicket : HistoryBookingFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_booking)

        setSupportActionBar(findViewById(R.id.toolbar))
        showToolbarBack(true)
        setToolbarTitle(R.string.kai_my_order)

        // Both fragments are created here before the click listener is set. openBottomSheet relies
        // on these lateinit fields being set.
        activeTicket = HistoryBookingFragment.newInstance(true)
        historyTicket = HistoryBookingFragment.newInstance(false)

        // List order matters: index 0 gets the active-ticket title and every other index gets the
        // history title.
        pagerAdapter = PagerAdapter(this, listOf(activeTicket, historyTicket), supportFragmentManager)
        findViewById<ViewPager>(R.id.vpMyOrder).adapter = pagerAdapter
        findViewById<TabLayout>(R.id.tbMyOrder).setupWithViewPager(findViewById<ViewPager>(R.id.vpMyOrder))

        findViewById<TextView>(R.id.tvTransportType).onClick {
            openBottomSheet()
        }
    }

    fun openBottomSheet(){
        val dialog = BottomSheetDialog(this)
        // The parent is used only for layout params. attachToRoot is false because the dialog
        // takes the view through setContentView.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet, findViewById<ConstraintLayout>(R.id.clParent), false)
        view.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.kai_dialog_filter)
        // A new dialog and list are built on each open. The key goes to setType, and the first
        // option has an empty key.
        val adapter = GenericListActivity.GenericListAdpater(
            listOf(
                SimpleListObject("", "Semua", true),
                SimpleListObject("TRAIN", "Kereta Api"),
                SimpleListObject("FLIGHT", "Pesawat"),
                SimpleListObject("BUS", "Bus")
            )
        ) { action ->
            activeTicket.setType(action.key)
            historyTicket.setType(action.key)
            // Both tabs receive the same key, so they filter alike. The label shows the option's
            // value, and the dialog closes after each choice.
            findViewById<TextView>(R.id.tvTransportType).text = action.value
            dialog.dismiss()
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@HistoryBookingActivity)
            this.adapter = adapter
        }
        dialog.setContentView(view)
        dialog.show()
    }

    class PagerAdapter(
        val context: Context,
        val listFragment: List<Fragment>,
        fm: FragmentManager
    ): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = listFragment.size

        /**
         * Returns the instances passed in rather than creating new ones, so setType calls reach
         * the fragments the pager shows.
         */
        override fun getItem(position: Int): Fragment = listFragment[position]

        override fun getPageTitle(position: Int): CharSequence = if (position == 0) context.getString(R.string.kai_active_ticket) else context.getString(R.string.kai_history)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selected item closes the screen, not only home.
        finish()
        return super.onOptionsItemSelected(item)
    }

}
