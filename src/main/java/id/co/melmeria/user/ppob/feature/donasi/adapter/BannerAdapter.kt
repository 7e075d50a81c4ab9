/*
 * Shows a swipeable pager of banner images for the donation feature, each page inflated from a
 * layout, loaded from the banner's image URL and forwarding taps to the supplied listener. The
 * pager calls instantiateItem to build and attach a page, then isViewFromObject to match that page
 * to the key it returned, and destroyItem to detach it.
 */
package id.co.melmeria.user.ppob.feature.donasi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.Banner
import id.co.melmeria.util.loadFitCenter
import org.jetbrains.anko.sdk27.coroutines.onClick

class BannerAdapter(
        context: Context,
        val items: List<Banner>,
        val itemClickListener: (Banner) -> Unit
) : PagerAdapter() {

    private val inflater = LayoutInflater.from(context)

    /**
     * A page matches its key only when the key is that same view cast to LinearLayout.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object` as? LinearLayout

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = inflater.inflate(R.layout.pager_item, container, false)

        val size = items.size

        // An out-of-range position still inflates and attaches a page, but leaves it without an
        // image or click handling.
        if (position in 0 until size) {
            val banner = items[position]

            val ivImage: ImageView? = view.findViewById(R.id.image_view)
            // A null URL becomes an empty string, and the default banner drawable is passed along
            // with it.
            ivImage?.loadFitCenter(banner.imageUrl.orEmpty(), R.drawable.ic_banner_default)

            view.onClick {
                itemClickListener(banner)
            }
        }

        // The view is both attached and returned, so it serves as its own key for isViewFromObject
        // and destroyItem.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as? LinearLayout)
    }

}
