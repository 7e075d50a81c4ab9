/*
 * Provides the landing pager's pages, one ImageView per drawable in a typed-array resource
 * (bg_landings by default). The drawables are loaded once, at construction. Each page inflates
 * landing_pager_item; the returned ImageView is both the page view and the key that
 * isViewFromObject and destroyItem compare.
 */
package id.co.melmeria.user.ui.landing

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import id.co.melmeria.user.R

import org.jetbrains.anko.imageResource

class LandingPagerAdapter(context: Context, drawableArrayId: Int = R.array.bg_landings) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val drawables: List<Drawable>

    init {
        val arr: TypedArray = context.resources.obtainTypedArray(drawableArrayId)
        val list = mutableListOf<Drawable>()
        for(i in 0 until arr.length()){
            // Null entries are skipped, so the page count can be smaller than the array length.
            // Later pages then shift out of line with the title indices.
            arr.getDrawable(i)?.let {
                list.add(it)
            }
        }
        drawables = list
        arr.recycle()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = inflater.inflate(R.layout.landing_pager_item, container, false) as ImageView
        // A position outside the list falls back to R.drawable.bg_landing.
        if(position >=0 && position < drawables.size)
            imageView.setImageDrawable(drawables[position])
        else
            imageView.imageResource = R.drawable.bg_landing

        container.addView(imageView)
        return imageView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // A key that is not an ImageView never matches a page.
        return view == (obj as? ImageView)
    }

    override fun getCount(): Int {
        return drawables.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val imageView = obj as? ImageView
        container.removeView(imageView)
    }
}
