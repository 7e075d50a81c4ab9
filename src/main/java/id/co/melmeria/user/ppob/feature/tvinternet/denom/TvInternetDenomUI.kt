/*
 * Builds the TV and internet denomination list screen in code with Anko, inside a grey full-screen
 * constraint layout. A white header holding a 56dp toolbar sits at the top. Below it, a padded
 * vertical list shows the denominations from the adapter passed in. The list stretches down to the
 * powered-by logo at the bottom. Sibling views are linked through their ids, so the ids and
 * constraints must be changed together.
 */
package id.co.melmeria.user.ppob.feature.tvinternet.denom

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.melmeria.user.network.R as NetworkR
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.base.BaseListActivity
import id.co.melmeria.user.ppob.commons.base.BasePpobUI
import id.co.melmeria.widget.bottomB2BLogo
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

/**
 * The adapter is handed straight to the list, and isB2B is forwarded to the bottom logo.
 */
class TvInternetDenomUI(val denomAdapter: TvInternetDenomAdapter, private val isB2B: Boolean): BasePpobUI<BaseListActivity>() {

    override fun createView(ui: AnkoContext<BaseListActivity>): ConstraintLayout = with(ui) {
        constraintLayout {
            layoutParams = ConstraintLayout.LayoutParams(matchParent, matchParent)
            backgroundColorResource = R.color.pebble

            relativeLayout {
                // The list anchors its top to this id, so renaming it breaks the list's position.
                id = R.id.root_layout
                backgroundColorResource = R.color.white

                toolbar {
                    id = toolbarId
                }.lparams(width = matchParent, height = dip(56))
            }.lparams(width = matchConstraint,
                height = wrapContent) {
                // With zero width, the start and end constraints make the header span the full
                // parent width.
                topToTop = PARENT_ID
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
            }

            recyclerView {
                id = R.id.rv_denom
                layoutManager = LinearLayoutManager(context)
                adapter = denomAdapter
                leftPadding = dip(16)
                rightPadding = dip(16)
                // Draws a divider line between consecutive rows.
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }.lparams(width = matchConstraint, height = matchConstraint) {
                // Zero height plus top and bottom constraints lets the list fill the gap between
                // the header and the logo view.
                topToBottom = R.id.root_layout
                bottomToTop = NetworkR.id.pt_img_powered_by
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                bottomMargin = dimen(R.dimen.space_medium)
            }

            // "Powered by" logo pinned below the list
            bottomB2BLogo(isB2B, padding = dip(16))
        }
    }
}
