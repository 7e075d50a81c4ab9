/*
 * Supplies the banner pages of a ViewPager. Each page is inflated from pager_item, loads its
 * banner image and reports taps through itemClickListener. The pager keeps the inflated view as
 * the page key, which isViewFromObject and destroyItem compare against.
 */
package id.co.melmeria.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import id.co.melmeria.user.R
import id.co.melmeria.user.model.Banner
import id.co.melmeria.util.loadFitCenter
import org.jetbrains.anko.sdk27.coroutines.onClick

class BannerAdapter(
    context: Context,
    val items: List<Banner>,
    val itemClickListener: (Banner) -> Unit
) : PagerAdapter() {

    private val inflater : LayoutInflater = LayoutInflater.from(context)

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The match succeeds only when the key is a LinearLayout, so pager_item's root must be one
        // for pages to be recognized.
        return view == (obj as? LinearLayout)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.pager_item, container, false)
        // An out-of-range position still adds an inflated page, but that page gets no image and no
        // click handler.
        if(position >= 0 && position < items.size) {
            val banner = items[position]
            val imageView = view.findViewById<ImageView>(R.id.image_view)
            imageView?.let {
                // With no image URL, an empty string is passed along with the default banner
                // drawable.
                it.loadFitCenter(
                    banner.imageUrl.orEmpty(),
                    R.drawable.ic_banner_default
                )
            }

            view.onClick {
                itemClickListener(banner)
            }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // A key that is not a LinearLayout is cast to null, so that page is not removed here.
        container.removeView(obj as? LinearLayout)
    }

}
