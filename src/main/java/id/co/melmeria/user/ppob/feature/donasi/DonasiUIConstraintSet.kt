/*
 * Lays out the donation screen by adding constraints for each of its views to a ConstraintLayout
 * through the ankox constraint-set builder. The class is a function object taking a
 * ConstraintSetBuilder, so whatever builds the layout calls it once with a builder and every view
 * block adds its connections to that builder. Views are wired mostly top to bottom: a header area
 * with the balance, banner and donation totals, then a divider line, then the donor form, the
 * amount choices and the buttons down to the bottom image from the network module. Most form views
 * take their horizontal edges from balance.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.network.R as NetworkR

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

/**
 * Holds references to the already created child views; invoke only reads them to attach
 * constraints, while inputNominalEditText is reached through ui instead of a parameter.
 */
class DonasiUIConstraintSet(
    private val constraintLayout: _ConstraintLayout,
    private val balance: ConstraintLayout,
    private val bannerSedekah: ViewPager,
    private val tabIndicator: TabLayout,
    private val textTotalDonasiInMonth: TextView,
    private val textTotalDonasi: TextView,
    private val textTotalDonasiDate: TextView,
    private val limiterForBgWhite: View,
    private val imageSedekah: ImageView,
    private val bgWhite: View,
    private val donasiDisalurkan: TextView,
    private val donasiPenyalur: TextView,
    private val namaDonatur: TextInputLayout,
    private val noHpDonatur: TextInputLayout,
    private val emailDonatur: TextInputLayout,
    private val cvPenyalur: CardView,
    private val listOfGroup: CardView,
    private val textPilihanNominal: TextView,
    private val listDenomByGroup: RecyclerView,
    private val textNominalJumlahLain: TextView,
    private val etInputDoa: TextInputLayout,
    private val noteSubscribeDonasi: TextView,
    private val insufficientBalance: TextView,
    private val btnKalkulatorZakat: Button,
    private val btnSelanjutnya: Button,
    private val btnUnsubscribe: Button,
    private val fillerSpace: Space,

    private val ankoContext: AnkoContext<*>,
    private val ui: DonasiUI,
    private val uiContext: AnkoContext<*>
) : (ConstraintSetBuilder) -> Unit
{
    // Called with the builder; each margin comes from constraintLayout.dimen, which returns the
    // dimension resource in pixels for the current display.
    override fun invoke(builder: ConstraintSetBuilder)
    {
        with(builder) {
            // Only start and end are set for balance here, and both use space_big from the parent.
            // Most later form views copy its start and end, so changing these margins moves the
            // whole form column.
            balance {
                connect(

                    Side.START to Side.START of PARENT_ID margin constraintLayout.dimen(R.dimen.space_big),
                    Side.END to Side.END of PARENT_ID margin constraintLayout.dimen(R.dimen.space_big)
                )
            }

            // The banner spans the same width as balance and sits space_big below it.
            bannerSedekah {
                connect(
                    Side.START to Side.START of PARENT_ID margin constraintLayout.dimen(R.dimen.space_big),
                    Side.END to Side.END of PARENT_ID margin constraintLayout.dimen(R.dimen.space_big),
                    Side.TOP to Side.BOTTOM of balance margin constraintLayout.dimen(R.dimen.space_big)

                )
            }


            // The TabLayout has only start and bottom links to the banner, so it overlays the
            // banner's bottom-left corner instead of taking its own row.
            tabIndicator {
                connect(
                    Side.START to Side.START of bannerSedekah margin constraintLayout.dimen(R.dimen.space_medium),
                    Side.BOTTOM to Side.BOTTOM of bannerSedekah
                )
            }

            // Starts the stack of three total labels below the banner. Each of the next two hangs
            // from the bottom of the one before, so reordering them means rewiring the TOP links.
            textTotalDonasiInMonth {
                connect(
                    Side.TOP to Side.BOTTOM of bannerSedekah margin constraintLayout.dimen(R.dimen.space_big_super),
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance
                )
            }

            textTotalDonasi {
                connect(
                    Side.TOP to Side.BOTTOM of textTotalDonasiInMonth margin constraintLayout.dimen(R.dimen.space_small),
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance
                )
            }

            textTotalDonasiDate {
                connect(
                    Side.TOP to Side.BOTTOM of textTotalDonasi margin constraintLayout.dimen(R.dimen.space_medium),
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance
                )
            }


            // Acts as a horizontal divider pinned below the totals date; imageSedekah, the packed
            // label pair and namaDonatur all hang off it, so it separates the header block from
            // the form.
            limiterForBgWhite {
                connect(
                    Side.START to Side.START of PARENT_ID,
                    Side.END to Side.END of PARENT_ID,
                    Side.TOP to Side.BOTTOM of textTotalDonasiDate margin constraintLayout.dimen(R.dimen.space_medium_big)
                )
            }

            // With TOP tied to the banner and BOTTOM to the divider, the image is centered
            // vertically in that gap, and it is centered horizontally between the parent edges. It
            // therefore shares space with the total labels instead of stacking after them.
            imageSedekah {
                connect(
                    Side.TOP to Side.BOTTOM of bannerSedekah margin constraintLayout.dimen(R.dimen.space_medium),
                    Side.BOTTOM to Side.TOP of limiterForBgWhite,
                    Side.START to Side.START of PARENT_ID,
                    Side.END to Side.END of PARENT_ID
                )
            }

            // The background reaches from the parent top down to the image top; only vertical
            // edges are set for it here.
            bgWhite {
                connect(
                    Side.TOP to Side.TOP of PARENT_ID,
                    Side.BOTTOM to Side.TOP of imageSedekah
                )
            }

            // This view and donasiPenyalur link to each other's facing sides, which together with
            // their outer links to the parent makes a two-view horizontal chain.
            donasiDisalurkan {

                // The chain style is set on the first view of the chain, its head. Packed keeps
                // the two labels side by side and centers the pair as a group instead of spreading
                // them to the edges.
                horizontalChainStyle = CHAIN_PACKED

                // dip(2) turns 2 dp into pixels, so on a screen with density 3.0 the gap between
                // the labels is 6 px. Both labels rest on the divider's top edge.
                connect(
                    Side.START to Side.START of PARENT_ID,
                    Side.END to Side.START of donasiPenyalur margin constraintLayout.dip(2),
                    Side.BOTTOM to Side.TOP of limiterForBgWhite
                )

            }


            // Baseline alignment keeps the second label's text on the same line as the first even
            // if the font sizes differ; it has no vertical link of its own.
            donasiPenyalur {
                connect(
                    Side.START to Side.END of donasiDisalurkan,
                    Side.END to Side.END of PARENT_ID,
                    Side.BASELINE to Side.BASELINE of donasiDisalurkan
                )
            }




            // The donor name field opens the form space_big below the divider.
            namaDonatur {
                connect(
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance,
                    Side.TOP to Side.BOTTOM of limiterForBgWhite margin constraintLayout.dimen(R.dimen.space_big)
                )
            }

            // The phone and email fields stack with no margin, so any spacing between them comes
            // from the TextInputLayouts themselves.
            noHpDonatur {
                connect(
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance,
                    Side.TOP to Side.BOTTOM of namaDonatur
                )
            }

            emailDonatur {
                connect(
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance,
                    Side.TOP to Side.BOTTOM of noHpDonatur
                )
            }

            cvPenyalur {
                connect(
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance,
                    Side.TOP to Side.BOTTOM of emailDonatur margin constraintLayout.dimen(R.dimen.space_big)
                )
            }

            listOfGroup {
                connect(
                    Side.TOP to Side.BOTTOM of cvPenyalur margin constraintLayout.dimen(R.dimen.space_big),
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance
                )
            }

            // Only START is set for this heading and for textNominalJumlahLain, so each stays left
            // aligned with balance and keeps its own width.
            textPilihanNominal {
                connect(
                    Side.TOP to Side.BOTTOM of listOfGroup margin constraintLayout.dimen(R.dimen.space_x3),
                    Side.START to Side.START of balance
                )
            }

            // The denomination list matches the column width, and the custom-amount heading below
            // is pinned to the list's bottom, so it moves as the list grows or shrinks.
            listDenomByGroup {
                connect(
                    Side.TOP to Side.BOTTOM of textPilihanNominal margin constraintLayout.dimen(R.dimen.space_big),
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance
                )
            }

            textNominalJumlahLain {
                connect(
                    Side.TOP to Side.BOTTOM of listDenomByGroup margin constraintLayout.dimen(R.dimen.space_big),
                    Side.START to Side.START of balance
                )
            }

            (ui.inputNominalEditText) {
                // The free amount input is constrained through ui, and etInputDoa below refers to
                // it the same way.
                connect(
                    Side.TOP to Side.BOTTOM of textNominalJumlahLain margin constraintLayout.dimen(R.dimen.space_medium),
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance
                )
            }

            etInputDoa {
                connect(
                    Side.TOP to Side.BOTTOM of ui.inputNominalEditText margin constraintLayout.dimen(R.dimen.space_medium),
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance
                )
            }

            noteSubscribeDonasi {
                connect(
                    Side.TOP to Side.BOTTOM of etInputDoa margin constraintLayout.dimen(R.dimen.space_medium),
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance
                )
            }

            // The insufficient-balance text always takes a slot in the chain, and both buttons
            // below are measured from its bottom.
            insufficientBalance {
                connect(
                    Side.TOP to Side.BOTTOM of noteSubscribeDonasi margin constraintLayout.dimen(R.dimen.space_big),
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance
                )
            }

            btnKalkulatorZakat {
                connect(
                    Side.TOP to Side.BOTTOM of insufficientBalance margin constraintLayout.dimen(R.dimen.space_big),
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance
                )
            }

            btnSelanjutnya {
                connect(
                    Side.TOP to Side.BOTTOM of btnKalkulatorZakat margin constraintLayout.dimen(R.dimen.space_big),
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance
                )
            }

            // With TOP tied below btnSelanjutnya and BOTTOM tied above pt_img_powered_by, the
            // button is centered in the space between them rather than pinned to either one.
            btnUnsubscribe {
                connect(
                    Side.BOTTOM to Side.TOP of NetworkR.id.pt_img_powered_by,
                    Side.TOP to Side.BOTTOM of btnSelanjutnya margin constraintLayout.dimen(R.dimen.space_big),
                    Side.START to Side.START of balance,
                    Side.END to Side.END of balance
                )
            }


            // fillerSpace has the same two vertical links as btnUnsubscribe but spans the full
            // parent width, and the two are not linked to each other.
            fillerSpace {
                connect(
                    Side.START to Side.START of PARENT_ID,
                    Side.END to Side.END of PARENT_ID,
                    Side.BOTTOM to Side.TOP of NetworkR.id.pt_img_powered_by,
                    Side.TOP to Side.BOTTOM of btnSelanjutnya margin constraintLayout.dimen(R.dimen.space_big)
                )
            }
        }
    }
}
