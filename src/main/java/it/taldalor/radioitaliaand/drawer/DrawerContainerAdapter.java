/*
 * Feeds the drawer's ListView from a MenuObj's flat item list, in which section headers and their
 * entries sit in one sequence. Each row shows either the section text or the upper-cased entry
 * text. A divider is added above a section that follows an entry, and the entry at
 * clickedMenuPosition is drawn in the highlight colour. A row click moves that highlight, redraws
 * the list and hands the item to the OnDrawerItemClick listener.
 */
package it.taldalor.radioitaliaand.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.taldalor.handlers.response.MenuObj;
import it.taldalor.radioitaliaand.R;
import it.taldalor.utility.AnimationUtils;

public class DrawerContainerAdapter extends BaseAdapter {

	public interface OnDrawerItemClick {
		void ItemClick(MenuObj.Item item);
	}

	private Context context;
	private MenuObj menuObj;
	private OnDrawerItemClick onDrawerItemClick;
	/**
	 * Index of the highlighted row; it starts at 1, the row just after position 0.
	 */
	private int clickedMenuPosition = 1;

	public DrawerContainerAdapter(Context context) {
		this.context = context;
	}

	public void setMenuObj(MenuObj menuObj) {
		this.menuObj = menuObj;
	}

	@Override
	public int getCount() {
		// With no menu set, the list reports no rows.
		if (menuObj == null)
			return 0;
		return menuObj.getItems().size();
	}

	public void setOnDrawerItemClick(OnDrawerItemClick onDrawerItemClick) {
		this.onDrawerItemClick = onDrawerItemClick;
	}

	@Override
	public MenuObj.Item getItem(int position) {
		return menuObj.getItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Row views are inflated only when no recycled view is offered, and their subviews are
			// cached in a Holder tag. Every branch below resets visibility and colour because a
			// recycled view still carries the previous row's state.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.activity_main_menuitem, null);
			Holder holder = new Holder();
			holder.itemText = (TextView) convertView
					.findViewById(R.id.menuitem_itemtext);
			holder.sectionText = (TextView) convertView
					.findViewById(R.id.menuitem_sectiontext);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		}

		final MenuObj.Item item = getItem(position);
		final Holder holder = (Holder) convertView.getTag();

		// A divider shows only on a section row that is not first and whose previous row is an
		// entry. For items [section, entry, section, section], only index 2 shows it.
		if (item.isSection() && position != 0
				&& !menuObj.getItems().get(position - 1).isSection())
			holder.divider.setVisibility(View.VISIBLE);
		else
			holder.divider.setVisibility(View.GONE);

		if (item.isSection()) {
			holder.itemText.setVisibility(View.GONE);
			holder.sectionText.setVisibility(View.VISIBLE);
			holder.sectionText.setText(item.getName());
		} else {
			// White is set before the highlight check so that a recycled row that was highlighted
			// goes back to white.
			holder.itemText.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.itemText.setVisibility(View.VISIBLE);
			holder.sectionText.setVisibility(View.GONE);
			holder.itemText.setText(item.getName().toUpperCase());
			if (position == clickedMenuPosition)
				holder.itemText.setTextColor(context.getResources().getColor(
						R.color.orange_yellow));
		}

		// A new listener is attached on each bind so that it captures this row's position and
		// item.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				AnimationUtils.fadeIn(view, 250);

				// With no listener set, a click only plays the fade and leaves the highlight
				// unchanged.
				if (onDrawerItemClick != null) {

					// An entry with a local value moves the highlight to itself, except when that
					// value is "radioitalialive", which leaves the highlight where it was.
					if (item.getLocal() != null && !item.getLocal().equals("radioitalialive")) {
						clickedMenuPosition = position;
						notifyDataSetChanged();
					}

					// A section click highlights the row after it: clicking a header at position 4
					// highlights 5. If a section also has a local value, both branches run and
					// this one decides the result.
					if (item.isSection()) {
						clickedMenuPosition = position + 1;
						notifyDataSetChanged();
					}

					onDrawerItemClick.ItemClick(item);

				}

			}
		});

		return convertView;
	}

	private class Holder {
		private TextView itemText;
		private TextView sectionText;
		private View divider;
	}
}
