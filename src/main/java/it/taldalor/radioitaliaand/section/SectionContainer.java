/*
 * Shows one top-level menu section as scrollable tabs over a ViewPager, with one page per child
 * item. All inputs arrive in the fragment arguments under the public key constants: the serialized
 * section item, the starting page, and optional search and detail strings. These are handed to a
 * SectionPagerAdapter, which builds the pages. Selecting a page stores that page's local value
 * through the adapter. Each time the pager comes to rest, the fragment asks MainActivity to show
 * its on-air container and broadcasts STOP_WEBRADIO.
 */
package it.taldalor.radioitaliaand.section;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import it.taldalor.handlers.response.MenuObj;
import it.taldalor.radioitaliaand.MainActivity;
import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.section.fragment.WebHome;

public class SectionContainer extends Fragment implements ViewPager.OnPageChangeListener {

	/**
	 * Argument keys for this fragment; the pager adapter reuses SECTION_SEARCH and SECTION_DETAIL
	 * as keys in page arguments, and STOP_WEBRADIO is the broadcast action.
	 */
	public static String SECTION_ITEM = "SECTION_ITEM";
	public static String SECTION_ITEM_POSITION = "STARTING_POSITION";
	public static String SECTION_SEARCH = "SEARCH_STRING";
	public static String SECTION_DETAIL = "SECTION_DETAIL";
	public static String STOP_WEBRADIO = "STOP_WEB_RADIO";

	private MenuObj.Item mSectionItem;
	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private SectionPagerAdapter mSectionPagerAdapter;
	private String searchString;
	private String sectionDetail;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_section, null);
		// The fragment must be created with an argument bundle that contains SECTION_ITEM, because
		// the adapter reads the item's children as soon as it is set.
		int startingPosition = getArguments().getInt(SECTION_ITEM_POSITION, 0);
		mSectionItem = (MenuObj.Item) getArguments().getSerializable(SECTION_ITEM);
		mViewPager    = (ViewPager)  rootView.findViewById(R.id.section_pager);
		mTabLayout    = (TabLayout)  rootView.findViewById(R.id.section_tabs);
		searchString = getArguments().getString(SectionContainer.SECTION_SEARCH);
		sectionDetail = getArguments().getString(SectionContainer.SECTION_DETAIL);
		// The child fragment manager ties the page fragments to this fragment's lifecycle.
		mSectionPagerAdapter = new SectionPagerAdapter(getChildFragmentManager());
		mSectionPagerAdapter.setSectionItem(mSectionItem);
		mSectionPagerAdapter.setSearchString(searchString);
		mSectionPagerAdapter.setSectionDetail(sectionDetail);
		// The adapter gives the search and detail strings only to the page at this position.
		mSectionPagerAdapter.setStartingPosition(startingPosition);
		mViewPager.setAdapter(mSectionPagerAdapter);
		mViewPager.addOnPageChangeListener(this);
		// setupWithViewPager waits until the tab bar has been laid out; the one-shot listener
		// removes itself after its first call so that later layout passes do not set the tabs up
		// again.
		if (ViewCompat.isLaidOut(mTabLayout))
			mTabLayout.setupWithViewPager(mViewPager);
		else
			mTabLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
					mTabLayout.setupWithViewPager(mViewPager);
					mTabLayout.removeOnLayoutChangeListener(this);
				}
			});
		mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
		mViewPager.setCurrentItem(startingPosition);
		// This runs once on creation, because no idle scroll state is reported until the pager
		// actually scrolls.
		checkOnAir();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Removing the listener stops a destroyed view from triggering checkOnAir, which uses the
		// pager and the activity.
		if (mViewPager != null)
			mViewPager.removeOnPageChangeListener(this);
		super.onDestroyView();
	}

	@Override
	public void onPageSelected(int position) {
		// Each selected page writes its item's local value into ApplicationDS.sezione through the
		// adapter.
		mSectionPagerAdapter.updateSectionItem(mViewPager.getCurrentItem());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * The on-air check runs only when the pager comes to rest.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		if(state==ViewPager.SCROLL_STATE_IDLE) {
			checkOnAir();
		}
	}

	private void sendBroadCastStopWebradio() {
		// Skipped while the fragment is detached, since there is then no activity to send the
		// broadcast through.
		if(getActivity() != null){
			Intent stopWRIntent = new Intent(STOP_WEBRADIO);
			getActivity().sendBroadcast(stopWRIntent);
		}	
	}
	
	public void checkOnAir() {
		mSectionItem.getChild().get(mViewPager.getCurrentItem()).getId();
		((MainActivity)getActivity()).showOnAirContainer();
		sendBroadCastStopWebradio();
	}

	public boolean goBack() {
		Fragment fragment = mSectionPagerAdapter.getItem(mViewPager.getCurrentItem());
		// Only a WebHome page can consume a back press; pages of any other class return false.
		if (fragment.getClass().equals(WebHome.class))
			return ((WebHome) fragment).goBack(getView());
		return false;
	}
}
