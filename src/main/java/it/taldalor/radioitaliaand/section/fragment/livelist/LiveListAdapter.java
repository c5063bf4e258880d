/*
 * Binds live entries from a LiveListObj into list rows on top of PagedAdapter. getCount passes the
 * item count through getPagedSize, and getView lets showLoadMore claim a position before binding
 * the date, title, image and buy button. Each bind also sets the divider from showDivider,
 * attaches the share link and routes row taps to the OnItemListClickListener. The icon set through
 * setIcon picks the button drawable for every row.
 */
package it.taldalor.radioitaliaand.section.fragment.livelist;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import it.taldalor.handlers.PagedAdapter;
import it.taldalor.handlers.response.LiveListObj;
import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.WebChildActivity;
import it.taldalor.radioitaliaand.section.fragment.LiveList;
import it.taldalor.radioitaliaand.section.fragment.WebHome;
import it.taldalor.utility.AnimationUtils;
import it.taldalor.utility.Share;

public class LiveListAdapter extends PagedAdapter {

    /**
     * Callback for row taps. It receives the row position and getItem's result for that position.
     */
    public interface OnItemListClickListener {
        public void itemClick(int position, Object item);
    }

    private Activity activity;
    private LiveListObj liveListObj;
    private LiveList.ICON icon;
    private OnItemListClickListener onItemClickListener;

    public LiveListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setLiveListObj(LiveListObj liveListObj) {
        this.liveListObj = liveListObj;
    }

    public void setIcon(LiveList.ICON icon) {
        this.icon = icon;
    }

    public void setOnItemClickListener(OnItemListClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // The raw item count is passed through PagedAdapter's getPagedSize rather than returned
        // directly.
        if (liveListObj != null && liveListObj.getItems() != null)
            return getPagedSize(liveListObj.getItems().size());
        return 0;
    }

    @Override
    public LiveListObj.Item getItem(int position) {
        return liveListObj.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_section_livelist_item, null);
            // PagedHolder.getHolder receives the new row and this Holder before the row's own
            // views are looked up.
            Holder holder = PagedHolder.getHolder((ViewGroup) convertView, new Holder());
            holder.text_data = (TextView) convertView.findViewById(R.id.livelist_data);
            holder.text_text = (TextView) convertView.findViewById(R.id.livelist_text);
            holder.divider = convertView.findViewById(R.id.mediapodcast_divider);
            holder.image = (ImageView) convertView.findViewById(R.id.livelist_img);
            holder.btn_buy = (ImageView) convertView.findViewById(R.id.livelist_btn_buy);

            convertView.setTag(holder);
        }

        Holder holder = (Holder) convertView.getTag();
        // When showLoadMore takes this position, the item fields are left unbound. The divider,
        // share link and click listener below are still set.
        if (!showLoadMore(position, holder)) {

            final LiveListObj.Item item = getItem(position);

            holder.text_data.setText(item.getData());
            holder.text_data.setSelected(true);
            holder.text_text.setText(Html.fromHtml(item.getTitolo()));
            holder.text_text.setSelected(true);

            // A null or empty link_extra hides the button with INVISIBLE, so it keeps its space
            // and the row does not shift.
            if (item.getLink_extra() == null || item.getLink_extra().equals(""))
                holder.btn_buy.setVisibility(View.INVISIBLE);
            else
                holder.btn_buy.setVisibility(View.VISIBLE);

            // An empty date uses GONE instead, so it takes no space.
            if (item.getData() == null || item.getData().equals(""))
                holder.text_data.setVisibility(View.GONE);
            else
                holder.text_data.setVisibility(View.VISIBLE);

            // The padding is read from resources and reapplied on each bind. With an icon other
            // than BUY or LOAD_MORE, the row keeps whatever drawable it had before.
            int paddingImage = (int) holder.btn_buy.getResources().getDimension(R.dimen.livelist_item_icon_padding);
            if (icon == LiveList.ICON.BUY)
                holder.btn_buy.setImageResource(R.drawable.ic_buy);
            else if (icon == LiveList.ICON.LOAD_MORE)
                holder.btn_buy.setImageResource(R.drawable.ic_shop);

            holder.btn_buy.setPadding(paddingImage, paddingImage, paddingImage, paddingImage);
            // The listener keeps this row's item, so it opens that item's link_extra.
            holder.btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = item.getLink_extra();
                    Intent intent = new Intent(activity, WebChildActivity.class);
                    intent.putExtra(WebHome.URL_WEB, url);
                    activity.startActivity(intent);
                }
            });


            Glide.with(parent.getContext())
                    .load(item.getFoto())
                    .error(R.drawable.logo_appbar)
                    .into(holder.image);
        }
        if (showDivider(position))
            holder.divider.setVisibility(View.VISIBLE);
        else
            holder.divider.setVisibility(View.GONE);

        // The share link is rebound on each bind because rows are recycled.
        Share.shareUrl(activity, convertView, getItem(position).getLink_social());
        // A fresh listener is set on every bind, so the captured position matches the item now
        // shown in this recycled row. A listener must have been set through setOnItemClickListener
        // before any tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row fades first, then the listener gets the position and item.
                AnimationUtils.fadeIn(v, 100);
                onItemClickListener.itemClick(position, getItem(position));
            }
        });

        return convertView;
    }

    private class Holder extends PagedHolder {
        ImageView image;
        ImageView btn_buy;
        TextView text_data;
        TextView text_text;
        View divider;
    }
}
