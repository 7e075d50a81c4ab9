/*
 * Builds a list screen in code with the Anko DSL inside a ConstraintLayout. A white RelativeLayout
 * holding a toolbar sits at the top, and a RecyclerView fills the space between it and the
 * powered-by logo at the bottom. On a row tap, the adapter's selection state is updated at once. A
 * main-thread coroutine then hides the keyboard, waits 300 ms, reads the selected item from the
 * adapter and passes it to the owning BaseListActivity.
 */
package id.co.melmeria.user.ppob.commons.base

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.network.R as NetworkR
import id.co.melmeria.user.ppob.commons.extensions.OnSupportItemClickListener
import id.co.melmeria.user.ppob.commons.extensions.setOnSupporItemClickListener
import id.co.melmeria.user.utils.ext.hideKeyboard
import id.co.melmeria.widget.bottomB2BLogo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.wrapContent
import org.jetbrains.ankox.appcompat.v7.toolbar
import org.jetbrains.ankox.constraint.layout.constraintLayout
import org.jetbrains.ankox.constraint.layout.matchConstraint
import org.jetbrains.ankox.recyclerview.v7.recyclerView

class BaseListUI<T : BaseListAdapter<*>>(
        val denomAdapter: T,
        private val useDecoration: Boolean,
        private val isB2B: Boolean
) : BasePpobUI<BaseListActivity>() {

    override fun createView(ui: AnkoContext<BaseListActivity>): ConstraintLayout = with(ui) {
        constraintLayout {
            layoutParams = ConstraintLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble
            relativeLayout {
                backgroundColorResource = R.color.white
                id = R.id.root_layout
                toolbar {
                    id = toolbarId
                }.lparams {
                    width = matchParent
                    // Toolbar height is fixed at 56dp, while its width follows the parent.
                    height = dip(56)
                }
            }.lparams {
                // matchConstraint together with start and end tied to the parent stretches the
                // header across the full width.
                width = matchConstraint
                height = wrapContent
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
                leftToLeft = ConstraintSet.PARENT_ID
                rightToRight = ConstraintSet.PARENT_ID
            }
            recyclerView {
                id = R.id.rv_denom
                layoutManager = LinearLayoutManager(context)
                adapter = denomAdapter
                leftPadding = dimen(R.dimen.space_big)
                rightPadding = dimen(R.dimen.space_big)
                // Dividers are added only when the caller asks for them, so the same UI also
                // serves lists that draw their own separators.
                if (useDecoration)
                    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }.lparams {
                width = matchConstraint
                // A height of matchConstraint between the top and bottom anchors makes the list
                // fill exactly the gap between the header and the logo view.
                height = matchConstraint
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                topToBottom = R.id.root_layout
                // Anchors to a view id from the network module's resources, and a bottom margin
                // keeps the list clear of it.
                bottomToTop = NetworkR.id.pt_img_powered_by
                bottomMargin = dimen(R.dimen.space_medium)
                leftToLeft = ConstraintSet.PARENT_ID
                rightToRight = ConstraintSet.PARENT_ID
            }.setOnSupporItemClickListener(object : OnSupportItemClickListener {
                override fun onItemListClicked(recyclerView: RecyclerView, position: Int, v: View) {
                    // The selection state changes synchronously on the tap, before the delayed
                    // hand-off below.
                    denomAdapter.updateState(position)
                    // The Main dispatcher keeps hideKeyboard and owner.onItemSelected on the UI
                    // thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        hideKeyboard(owner)
                        // The item is read only after this 300 ms pause, so it reflects the
                        // adapter's state at that moment rather than at the tap.
                        delay(300)
                        val selectedProd = denomAdapter.getSelectedItem(position)
                        // A null selection ends the tap silently, and onItemSelected is never
                        // called.
                        selectedProd?.let { owner.onItemSelected(it, position) }
                    }
                }
            })
            // Passes the isB2B flag and a 16dp end margin to the shared bottom logo builder.
            bottomB2BLogo(isB2B, endMargin = dip(16))
        }
    }


}
