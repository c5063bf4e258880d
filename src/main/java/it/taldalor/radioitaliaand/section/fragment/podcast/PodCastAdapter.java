/*
 * Feeds a list view with podcast programmes from a PodCastObj, one row per item showing the
 * programme name and its icon. setPodCastObj must be called before rows are drawn. getView reuses
 * recycled rows through a Holder kept as the view tag. A row for which showLoadMore returns true
 * is left to the paged base class and gets no item data.
 */
package it.taldalor.radioitaliaand.section.fragment.podcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import it.taldalor.handlers.PagedAdapter;
import it.taldalor.handlers.response.PodCastObj;
import it.taldalor.radioitaliaand.R;

public class PodCastAdapter extends PagedAdapter{
    private PodCastObj podCastObj;

    public void setPodCastObj(PodCastObj podCastObj) {
        this.podCastObj = podCastObj;
    }

    @Override
    public int getCount() {

        // Without an object or an item list the adapter reports zero rows, so no row asks getItem
        // for data.
        if (podCastObj ==null || podCastObj.getItems() ==null)
            return 0;

        return getPagedSize(podCastObj.getItems().size());
    }

    @Override
    public PodCastObj.Item getItem(int position) {
        return podCastObj.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_section_mediapodcast_item, null);
            // PagedHolder.getHolder builds the holder with the podcast load-more text before this
            // adapter's own views are looked up. Keeping it as the tag lets recycled rows skip
            // these lookups.
            Holder holder = PagedHolder.getHolder((ViewGroup) convertView, new Holder(), R.string.loadmore_text_podcast);
            holder.titolo = convertView.findViewById(R.id.mediapodcast_text);
            holder.divider = convertView.findViewById(R.id.mediapodcast_divider);
            holder.image = convertView.findViewById(R.id.mediapodcast_img);
            convertView.setTag(holder);
        }

        Holder holder = (Holder) convertView.getTag();
        if (!showLoadMore(position, holder)){
            PodCastObj.Item item = getItem(position);
            holder.titolo.setText(item.getNome_programma());
            // Selection is what lets the title scroll as a marquee when the layout sets that
            // ellipsize mode.
            holder.titolo.setSelected(true);
            // If the icon cannot be loaded, the app bar logo is shown instead.
            Glide.with(parent.getContext())
                    .load(item.getIcona())
                    .error(R.drawable.logo_appbar)
                    .into(holder.image);
        }

        // The divider is hidden under the last row and made visible again on every other row,
        // because a recycled view may still carry the hidden state.
        if (position == getCount()-1)
            holder.divider.setVisibility(View.INVISIBLE);
        else
            holder.divider.setVisibility(View.VISIBLE);

        return convertView;
    }

    private class Holder extends PagedHolder{
        TextView titolo;
        View divider;
        ImageView image;
    }
}
