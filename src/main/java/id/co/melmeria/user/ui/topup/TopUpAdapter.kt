/*
 * Builds the pages of a ViewPager, one per TopupSpentInfo, each with a ring and percent text
 * showing how much of maxAmount the limitAmount reaches, the amount via toRupiah, and a second
 * line that takes maxAmount in millions. instantiateItem inflates a page and adds it to the
 * container. isViewFromObject matches the root that instantiateItem returned, and destroyItem
 * removes that root again.
 */
package id.co.melmeria.user.ui.topup

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import id.co.melmeria.user.R
import id.co.melmeria.user.databinding.ItemTopupInfoBinding
import id.co.melmeria.user.model.TopupSpentInfo
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.user.utils.ext.toRupiah
import kotlin.math.roundToInt

class TopUpAdapter(val context: Context, private val data: List<TopupSpentInfo>) : PagerAdapter() {

    private val inflater = LayoutInflater.from(context)

    /**
     * The pager compares the view with the root returned by instantiateItem; an object that is not
     * a ConstraintLayout never matches.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as? ConstraintLayout
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DataBindingUtil.inflate<ItemTopupInfoBinding>(inflater, R.layout.item_topup_info, container, false)
        if (position in data.indices) {
            val data = data[position]
            var progress = 0f
            var percentage = "-"
            // A zero or negative maxAmount leaves the ring at 0 and the text at "-". For example,
            // limitAmount 250000 of maxAmount 1000000 gives progress 25f and text "25".
            if (data.maxAmount > 0) {
                progress = (100f * data.limitAmount) / data.maxAmount
                percentage = String.format("%.0f", progress)
            }
            binding.viewCircularSpent.apply {
                setEmptyRingRes(R.color.white)
                setFillRingRes(R.color.pt_blue)
                setPercentage(progress)
            }
            // Whole millions, rounded: 4400000 becomes "4", which is passed as the format argument
            // of desc2.
            val maxAmount = (data.maxAmount.toDouble() / 1_000_000).roundToInt().toString()
            binding.tvPercentage.text = percentage
            binding.tvSpentTypeInfo.apply {
                text = binding.root.resources.getString(data.desc1)
                // Only the first page gets the info icon at the end; other pages clear it, so the
                // tap check below finds no drawable there.
                if (position == 0) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0)
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // Tapping the end drawable shows an info dialog
                setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        v as TextView
                        // compoundDrawables[2] is the right-hand drawable; with none set, the
                        // event is not consumed.
                        val drawableEndBounds = v.compoundDrawables[2] ?: return@setOnTouchListener false
                        val clickPoint = event.x
                        val drawableWidth = drawableEndBounds.bounds.width()
                        // A tap counts only inside a strip at the right edge of the view that is
                        // as wide as the icon.
                        if (clickPoint >= v.width - drawableWidth) {
                            context?.let {
                                it.showAppCompatAlertAction(context.resources.getString(R.string.msg_info_all_transaction_cashin))
                            }
                            return@setOnTouchListener true
                        }
                    }
                    // Returning true for ACTION_DOWN is what lets this listener receive the later
                    // ACTION_UP.
                    return@setOnTouchListener true
                }
            }
            binding.tvAmount.text = data.limitAmount.toRupiah()
            binding.tvSpentSecondaryInfo.text = binding.root.resources.getString(data.desc2, maxAmount)
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as? ConstraintLayout)
    }
}
