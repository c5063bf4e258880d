/*
 * Builds one page view per carousel item for a ViewPager and reports taps and selections to the
 * callback. With infinite set, getCount multiplies the item count by REPEAT, and every pager
 * position maps back to an item by position modulo the item count. onPageSelected applies the same
 * modulo, so onChange and onClick both receive the item's own index. setCarouselObj must come
 * before pages are built, because instantiateItem reads its items directly.
 */
package it.taldalor.radioitaliaand.section.fragment.onairradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import it.taldalor.handlers.response.CarouselObj;
import it.taldalor.radioitaliaand.R;

/**
 * Pages of the on-air carousel, one per CarouselObj item. An infinite carousel repeats the items
 * many times over, so the pager can scroll either way from the middle. Taps and page changes go to
 * the callback with the item's own position.
 */
public class CarouselAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    public interface OnItemCarousel {
        void onClick(View view, CarouselObj.Item item, int position);

        void onChange(int position);
    }

    /** How many times an infinite carousel repeats its items; the pager starts in the middle. */
    private static final int REPEAT = 200;

    private boolean infinite;
    private ViewPager viewPager;
    private CarouselObj carouselObj;
    private OnItemCarousel callback;

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public boolean isInfinite() {
        return infinite;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setCarouselObj(CarouselObj carouselObj) {
        this.carouselObj = carouselObj;
        notifyDataSetChanged();
    }

    public void setCallback(OnItemCarousel callback) {
        this.callback = callback;
    }

    public int getRealCount() {
        // No data gives zero pages, so the pager never calls instantiateItem.
        return carouselObj == null ? 0 : carouselObj.getItems().size();
    }

    @Override
    public int getCount() {
        // Example: 3 items with infinite set give 3 * 200 = 600 pages.
        return infinite ? getRealCount() * REPEAT : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 items, pager position 301 shows item 301 % 3 = 1.
        final int realPosition = position % getRealCount();
        final CarouselObj.Item item = carouselObj.getItems().get(realPosition);
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_section_onairradio_carouselitem, container, false);
        ((TextView) page.findViewById(R.id.carousel_titolo)).setText(item.getTitolo());
        // Glide loads the picture asynchronously into the page, and a failed load shows the
        // app-bar logo instead.
        Glide.with(container.getContext())
                .load(item.getFoto())
                .error(R.drawable.logo_appbar)
                .into((ImageView) page.findViewById(R.id.carousel_image));
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, taps are ignored.
                if (callback != null) {
                    callback.onClick(view, item, realPosition);
                }
            }
        });
        // The page must be added to the container here. The returned view is the key that
        // isViewFromObject compares and destroyItem removes.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageSelected(int position) {
        if (callback != null) {
            // Reduces the pager position to the item index, the same index onClick passes.
            callback.onChange(position % getRealCount());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
