/*
 * Connects the activity's drawer layout and menu list to a DrawerContainerAdapter filled from the
 * application's MenuObj, and lets callers look up menu items and open or close the start-side
 * drawer. The constructor registers this object as the adapter's click listener and as the drawer
 * listener. Row clicks and drawer closes are then passed on to whichever callbacks were given
 * through the two setters. The adapter backs every lookup: an item with a non-null parent is a
 * child row, and the position-based lookups map such a row back to its parent section.
 */
package it.taldalor.radioitaliaand.drawer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import it.taldalor.ApplicationDS;
import it.taldalor.handlers.response.MenuObj;
import it.taldalor.radioitaliaand.R;

public class DrawerContainer implements DrawerContainerAdapter.OnDrawerItemClick, DrawerLayout.DrawerListener {

	private DrawerLayout mDrawerLayout;
	private DrawerContainerAdapter mDrawerAdapter;
	private ListView mMenuListView;
	/**
	 * Outer callbacks; either may stay null, and each relay checks for null before calling it.
	 */
	private DrawerContainerAdapter.OnDrawerItemClick onDrawerItemClick;
	private OnDrawerClosed onDrawerClosed;

	public void setOnDrawerItemClick(DrawerContainerAdapter.OnDrawerItemClick onDrawerItemClick) {
		this.onDrawerItemClick = onDrawerItemClick;
	}
	
	public void setOnDrawerClosed(OnDrawerClosed onDrawerClosed) {
		this.onDrawerClosed = onDrawerClosed;
	}
	
	public DrawerContainer(Context context){
		// The context must be an Activity whose content view already holds drawer_layout and
		// menu_listview; any other Context fails this cast.
		Activity activity = (Activity) context;
		ApplicationDS app = ApplicationDS.getApplication();
		
		mDrawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		mMenuListView = (ListView) activity.findViewById(R.id.menu_listview);
		
		mDrawerAdapter = new DrawerContainerAdapter(context); 
		mDrawerAdapter.setMenuObj(app.getMenuObj());
		mDrawerAdapter.setOnDrawerItemClick(this);
		mDrawerLayout.addDrawerListener(this);
		mMenuListView.setAdapter(mDrawerAdapter);
	}
	
	/**
	 * Scans every row but matches only child rows, comparing the parent's id with parentId and the
	 * row's own id with childId, so top-level rows are never returned. The loop does not stop at a
	 * match, so when two rows match, the last one is returned; no match or an empty adapter gives
	 * null.
	 */
	public MenuObj.Item getItem(String parentId, String childId){
		MenuObj.Item item = null;
		
		if(mDrawerAdapter != null && mDrawerAdapter.getCount() > 0)
			
			for(int i = 0; i < mDrawerAdapter.getCount(); i++){
				MenuObj.Item row = mDrawerAdapter.getItem(i);
				if(row.getParent() != null) {
					if(row.getParent().getId().equals(parentId) && row.getId().equals(childId)) {
						item = row;
					}
				}
			}
		return item;
	}

	/**
	 * Returns the section a row belongs to: a child row gives its parent and a top-level row gives
	 * itself. The position goes straight to the adapter, so it must be below getCount.
	 */
	public MenuObj.Item getItemAt(int position) {
		if (mDrawerAdapter != null && mDrawerAdapter.getCount() > 0) {
			MenuObj.Item item = mDrawerAdapter.getItem(position);
			return item.getParent() == null ? item : item.getParent();
		}
		return null;
	}
	
	/**
	 * Applies the same parent-or-self mapping to row 0; returns null when no menu items are
	 * loaded.
	 */
	public MenuObj.Item getFirstSection(){
		if(mDrawerAdapter != null && mDrawerAdapter.getCount() > 0) {
			MenuObj.Item item = mDrawerAdapter.getItem(0);
			return item.getParent() == null ? item : item.getParent();
		}
			
		return null;
	}

	/**
	 * The isDrawerOpen checks make closeMenu and openMenu do nothing when the start drawer is
	 * already in the target state.
	 */
	public void closeMenu() {
		if (mDrawerLayout.isDrawerOpen(GravityCompat.START))
			mDrawerLayout.closeDrawer(GravityCompat.START);
	}
	
	public void openMenu() {
		if (!mDrawerLayout.isDrawerOpen(GravityCompat.START))
			mDrawerLayout.openDrawer(GravityCompat.START);
	}
	
	public void toggleMenu() {
		if (mDrawerLayout.isDrawerOpen(GravityCompat.START))
			mDrawerLayout.closeDrawer(GravityCompat.START);
		else
			mDrawerLayout.openDrawer(GravityCompat.START);		
	}

	@Override
	public void ItemClick(MenuObj.Item item) {
		if(onDrawerItemClick != null)
			onDrawerItemClick.ItemClick(item);
	}
	
	public interface OnDrawerClosed{
		void closed();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		if (onDrawerClosed != null)
			onDrawerClosed.closed();
	}

	/**
	 * This callback and the two below are required by DrawerListener but do nothing here.
	 */
	@Override
	public void onDrawerOpened(View drawerView) {
	}
	
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {				
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

}
