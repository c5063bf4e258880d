/*
 * Fills the media list from the items of a VideoObj. Each row gets a Glide-loaded thumbnail, a
 * lower-cased HTML caption and a play icon, and taps go to an OnItemListClickListener.
 * PagedAdapter's showLoadMore decides whether a position shows the load-more state instead of an
 * item; only item rows get data and a click handler. List positions map one-to-one onto item
 * indexes.
 */
package it.taldalor.radioitaliaand.section.fragment.medialist;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import it.taldalor.handlers.PagedAdapter;
import it.taldalor.handlers.response.VideoObj;
import it.taldalor.radioitaliaand.R;
import it.taldalor.utility.AnimationUtils;

public class MediaAdapter extends PagedAdapter {

    private VideoObj videoObj;

    private OnItemListClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemListClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setVideoObj(VideoObj videoObj) {
        this.videoObj = videoObj;
    }

    /**
     * Empties the list inside the VideoObj itself, so any other holder of that same object sees it
     * empty too.
     */
    public void clearList() {
        if (videoObj != null) videoObj.getItems().clear();
    }

    @Override
    public int getCount() {
        if (videoObj != null) {
            return videoObj.getItems().size();
        }
        return 0;
    }

    @Override
    public VideoObj.Item getItem(int position) {
        return videoObj.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;

        // Untagged views are inflated afresh, so the cast only ever meets views this method tagged
        // with a Holder.
        if (convertView != null && convertView.getTag() != null) {
            holder = (Holder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_section_mediafotovideo_listitem, null);
            holder = PagedHolder.getHolder((ViewGroup) convertView, new Holder());
            holder.imageView = convertView.findViewById(R.id.mediavideo_img);
            holder.textView = convertView.findViewById(R.id.mediavideo_text);
            holder.play = convertView.findViewById(R.id.play_img);

            convertView.setTag(holder);
        }

        if (!showLoadMore(position, holder)) {
            final VideoObj.Item item = getItem(getRealPositionItem(position));

            Glide.with(parent.getContext()).load(item.getThumb_media()).error(R.drawable.logo_appbar).into(holder.imageView);
            holder.textView.setText(Html.fromHtml(item.getDidascalia().toLowerCase()));

            // Types G and N hide the play icon and all other types show it. Both branches are
            // needed because a recycled row may carry the other state.
            if (item.getTipomedia().equals("G") || item.getTipomedia().equals("N")) holder.play.setVisibility(View.GONE);
            else holder.play.setVisibility(View.VISIBLE);

            // Replaced on each bind so a recycled row reports its current position and item;
            // setOnItemClickListener must have been called before any tap.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationUtils.fadeIn(v, 100);
                    onItemClickListener.itemClick(getRealPositionItem(position), item);
                }
            });
        }

        return convertView;
    }

    /**
     * Returns the position unchanged, so a list index and an item index are the same number.
     */
    private int getRealPositionItem(int position) {
        return position;
    }

    private class Holder extends PagedHolder {
        ImageView imageView;
        TextView textView;
        ImageView play;
    }

    public interface OnItemListClickListener {
        void itemClick(int position, Object data);
    }

}
