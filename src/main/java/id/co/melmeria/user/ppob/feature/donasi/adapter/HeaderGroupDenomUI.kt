/*
 * Builds, in code, the header row for a group of denominations: a full-width frame holding one
 * bold title text with a large margin. Callers find the title through the shared id in the
 * companion object and set its text.
 */
package id.co.melmeria.user.ppob.feature.donasi.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import id.co.melmeria.user.ppob.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class HeaderGroupDenomUI: AnkoComponent<ViewGroup> {
    companion object {
        /**
         * Exposed so a holder can look the title up after createView has run.
         */
        val tvTitleHeader = R.id.tv_header_title
    }

    override fun createView(ui: AnkoContext<ViewGroup>)  = with(ui) {
                frameLayout{
                    lparams(matchParent, wrapContent)
                    textView {
                        id = tvTitleHeader
                        textColorResource = R.color.charcoal
                        textAppearance = R.style.TextAppearance_Body2
                        // Passing the view's current typeface keeps its family while switching it
                        // to bold.
                        setTypeface(typeface, Typeface.BOLD)
                    }.lparams(matchParent, wrapContent){
                        // The margin applies to all four sides of the title.
                        margin = dimen(R.dimen.space_big)
                    }
                }

    }

}
