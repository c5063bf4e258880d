/*
 * Supplies chart rows to a list view from a ClassificaObj set through setClassificaObj. getCount
 * reports zero until an object with items is set, and getView binds each item's name, album,
 * position, trend arrow, cover and share link into a row. Rows are inflated once and their child
 * views are cached in a Holder kept as the row's tag, so later bindings skip the lookups.
 */
package it.taldalor.radioitaliaand.section.fragment.classifica;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import it.taldalor.handlers.response.ClassificaObj;
import it.taldalor.radioitaliaand.R;
import it.taldalor.utility.Share;

public class ClassificaAdapter extends BaseAdapter {

    private Activity activity;
    private ClassificaObj classificaObj;

    public ClassificaAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setClassificaObj(ClassificaObj obj) {
        this.classificaObj = obj;
    }

    @Override
    public int getCount() {
        // With no object or no item list set, the count is zero, so the list draws no rows before
        // data is set.
        if (classificaObj != null && classificaObj.getItems() != null)
            return classificaObj.getItems().size();
        return 0;
    }

    @Override
    public ClassificaObj.Item getItem(int position) {
        return classificaObj.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids follow position rather than the item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_section_mediaclassifica_item, null);
            Holder holder = new Holder();
            holder.autore   = (TextView) convertView.findViewById(R.id.classifica_autore);
            holder.delta    =  (ImageView) convertView.findViewById(R.id.classifica_delta);
            holder.divider  = convertView.findViewById(R.id.classifica_divider);
            holder.image    =  (ImageView) convertView.findViewById(R.id.classifica_image);
            holder.posizione=  (TextView) convertView.findViewById(R.id.classifica_position);
            holder.titolo   =  (TextView) convertView.findViewById(R.id.classifica_titolo);

            convertView.setTag(holder);
        }

        Holder holder = (Holder) convertView.getTag();
        final ClassificaObj.Item item = getItem(position);

        holder.autore.setText(item.getNome().toUpperCase());
        holder.titolo.setText(item.getAlbum().toUpperCase());
        // For example, position 3 shows as #3.
        holder.posizione.setText("#"+item.getPosizione());
        // Selecting the two text views is what lets single-line marquee text scroll when it is too
        // long.
        holder.titolo.setSelected(true);
        holder.autore.setSelected(true);

        // "1" = moved up, "2" = moved down, anything else = stable
        int drawable = R.drawable.ic_position_stable;
        // equals is called on the value itself, so freccia must be non-null. For example, "2"
        // picks the down arrow and "0" keeps the stable icon.
        if(item.getFreccia().equals("1"))
            drawable = R.drawable.ic_position_up;
        else if(item.getFreccia().equals("2"))
            drawable = R.drawable.ic_position_down;

        holder.delta.setImageResource(drawable);

        // Glide replaces any earlier request on the recycled image view and shows the app-bar logo
        // when the load fails.
        Glide.with(parent.getContext())
                .load(item.getFoto_copertina())
                .error(R.drawable.logo_appbar)
                .into(holder.image);

        // The share link is rebound on each call because the row view is reused for other items.
        Share.shareUrl(activity, convertView, item.getLink_itunes());

        return convertView;
    }

    private class Holder {
        ImageView image;
        ImageView delta;
        TextView autore;
        TextView titolo;
        TextView posizione;
        View share;
        View divider;
    }
}
