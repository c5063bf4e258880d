/*
 * A ViewPager bound to a CarouselAdapter, which receives this pager and its page-change events.
 * When the adapter reports isInfinite, each requested page is shifted forward by realCount times
 * 100 so the user can swipe backward from the start.
 */
package it.taldalor.radioitaliaand.section.fragment.onairradio

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class Carousel(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {
    init {
        offscreenPageLimit = 1
        clipChildren = false
        pageMargin = 40
    }

    /**
     * Any other adapter, or null, fails this cast. The closing setCurrentItem(0) goes through the
     * offset logic below.
     */
    override fun setAdapter(adapter: PagerAdapter?) {
        (adapter as CarouselAdapter).setViewPager(this)
        super.setAdapter(adapter)
        addOnPageChangeListener(adapter)
        setCurrentItem(0)
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        return super.getChildDrawingOrder(childCount, drawingPosition)
    }

    override fun setCurrentItem(item: Int) {
        var item = item
        if ((adapter as CarouselAdapter).isInfinite && adapter!!.count > 0) {
            // With realCount 4 and count 400, item 6 becomes 400 + 6 % 400 = 406.
            item = getOffsetAmount() + item % adapter!!.count
        }
        super.setCurrentItem(item)
    }

    private fun getOffsetAmount(): Int {
        return if (adapter != null) {
            // Allow for 100 back cycles from the beginning
            // Should be sufficient enough to create an illusion of infinity
            (adapter as CarouselAdapter).realCount * 100
        } else 0
    }
}
