/*
 * Shows a gallery in a ViewPager with one full-size ImageView per item of the gallery given to
 * setGalleryObj. Glide loads each view from the item's PNG address and falls back to the app-bar
 * logo on error. Each page's view is also its key: instantiateItem adds the view and returns it,
 * destroyItem removes it, and isViewFromObject matches by identity.
 */
package it.taldalor.radioitaliaand.section.fragment.medialist;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import it.taldalor.handlers.response.GalleryObj;
import it.taldalor.radioitaliaand.R;

public class FotoPagerAdapter extends PagerAdapter {

    private GalleryObj galleryObj;

    public void setGalleryObj(GalleryObj obj) {
        galleryObj = obj;
    }

    @Override
    public int getCount() {
        // A null gallery gives zero pages, so the pager builds no page until a gallery is set.
        return galleryObj == null ? 0 : galleryObj.getItems().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = new ImageView(container.getContext());
        GalleryObj.Item item = galleryObj.getItems().get(position);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        img.setLayoutParams(params);

        Glide.with(container.getContext()).load(Uri.parse(item.getPng())).error(R.drawable.logo_appbar).into(img);
        container.addView(img);

        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
