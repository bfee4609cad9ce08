/* Stand-in for the maker's cn.wandersnail.widget library: BasePagerAdapter. Written from its callers
 * (in Kotlin, because its pages override contentView as a Kotlin property). */
package cn.wandersnail.widget.viewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A ViewPager adapter whose pages are given as Pager objects, each with its own view.
 */
open class BasePagerAdapter(private val pagers: List<Pager>) : PagerAdapter() {
    /**
     * One page of a BasePagerAdapter.
     */
    interface Pager {
        val contentView: View
    }

    override fun getCount(): Int = pagers.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pagers[position].contentView
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
