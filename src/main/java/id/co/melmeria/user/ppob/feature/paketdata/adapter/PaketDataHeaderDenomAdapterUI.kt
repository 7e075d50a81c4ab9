/*
 * Builds the section header for the denomination list: a full-width FrameLayout wrapping a single
 * gray title text, whose id lets a view holder set the header text.
 */
package id.co.melmeria.user.ppob.feature.paketdata.adapter

import android.view.ViewGroup

import id.co.melmeria.user.ppob.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.px2sp
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class PaketDataHeaderDenomAdapterUI : AnkoComponent<ViewGroup> {

    companion object {
        val tvTitleHeader = R.id.tv_header_title
    }

    override fun createView(ui: AnkoContext<ViewGroup>) = with(ui) {
        frameLayout {
            lparams(width = matchParent, height = wrapContent)

            textView {
                id = tvTitleHeader
                textColorResource = R.color.dust
                // The pixel dimen is converted to sp because the textSize setter expects sp units.
                textSize = px2sp(dimen(R.dimen.text_size_normal)).toFloat()
            }.lparams(
                width = matchParent,
                height = wrapContent
            ) {
                // An equal space_big margin on all sides separates the title from the rows around
                // it.
                margin = dimen(R.dimen.space_big)
            }
        }
    }
}
