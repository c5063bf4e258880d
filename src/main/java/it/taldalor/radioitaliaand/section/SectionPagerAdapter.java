/*
 * Builds the page fragments for one menu section, using two ids to choose each page's fragment
 * class: the section's id picks a group and the child's id picks the page within it. Pages come
 * from the section's local children, which also supply the tab titles and the count.
 * setSectionItem must therefore run before the pager asks for anything. Building some pages also
 * calls WebtrekkHandler, and only the page at the starting position receives the search and detail
 * strings in its arguments. updateSectionItem copies a page's local value into
 * ApplicationDS.sezione when that page is selected.
 */
package it.taldalor.radioitaliaand.section;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import it.taldalor.ApplicationDS;
import it.taldalor.handlers.Config;
import it.taldalor.handlers.response.MenuObj;
import it.taldalor.radioitaliaand.section.fragment.LiveList;
import it.taldalor.radioitaliaand.section.fragment.MediaClassifica;
import it.taldalor.radioitaliaand.section.fragment.MediaFotoVideo;
import it.taldalor.radioitaliaand.section.fragment.MediaPodcast;
import it.taldalor.radioitaliaand.section.fragment.OnAirRadio;
import it.taldalor.radioitaliaand.section.fragment.OnAirTv;
import it.taldalor.radioitaliaand.section.fragment.OnAirWebRadio;
import it.taldalor.webtrekk.WebtrekkHandler;

import java.util.List;

public class SectionPagerAdapter extends FragmentPagerAdapter {

	private int startingPosition;
	private String searchString;
	private String sectionDetail;
	private MenuObj.Item mSectionItem;
	/**
	 * Children of mSectionItem that form the pages, in tab order; index i here is pager position
	 * i.
	 */
	private List<MenuObj.Item> source;

	public SectionPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public void setSectionItem(MenuObj.Item sectionItem) {
		mSectionItem = sectionItem;
		// sectionItem must be non-null; the children list is read only here, so a new section
		// needs another call to this setter.
		source = sectionItem.getLocalChildren();
	}

	public void setStartingPosition(int startingPosition) {
		this.startingPosition = startingPosition;
	}

	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}

	public void setSectionDetail(String sectionDetail) {
		this.sectionDetail = sectionDetail;
	}
	
	@Override
	public int getCount() {
		return source.size();
	}

	public void updateSectionItem(int position){
		// A null item or a null local value leaves ApplicationDS.sezione holding the previous
		// value.
		MenuObj.Item item = source.get(position);
		if (item != null && item.getLocal() != null) {
			ApplicationDS.sezione = item.getLocal();
		}
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return source.get(position).getName();
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		MenuObj.Item item = source.get(position);
		// Ids are compared as strings. For example, section "1" with child "3" gives the
		// MediaFotoVideo video page, while section "0" with child "4", or any other pair not
		// listed, falls through and leaves fragment null.
		switch (mSectionItem.getId()) {

            // SEZIONE LIVE
            case "0":
                switch (item.getId()) {

                    // RADIO ONAIR
                    case "0":
                        fragment = new OnAirRadio();
                        break;

                    // TV ONAIR
                    case "1":
                        fragment = new OnAirTv();
                        break;

                    // WEB RADIO
					case "2":
					// Children 2, 3 and 5 share one page class, which is told apart by the item
					// passed to its constructor.
					case "3":
					case "5":
                        fragment = new OnAirWebRadio(item);
                        break;
                }
                break;

            // SEZIONE MEDIA
            case "1":
                switch (item.getId()) {

                    // PODCAST
                    case "1":
                        // These handler calls run when FragmentPagerAdapter first needs to create
                        // the page, not each time the page is shown.
                        WebtrekkHandler.open_altro_sezione("podcast");
                        fragment = new MediaPodcast();
                        break;

                    // FOTO
                    case "2":
                        WebtrekkHandler.open_multimedia();
                        fragment = MediaFotoVideo.getFragment(Config.URL_FOTO, MediaFotoVideo.ITEM_FOTO);
                        break;

                    // VIDEO
                    case "3":
                        WebtrekkHandler.open_multimedia();
                        fragment = MediaFotoVideo.getFragment(Config.URL_VIDEO, MediaFotoVideo.ITEM_VIDEO);
                        break;

                    // CLASSIFICA
                    case "4":
                        WebtrekkHandler.open_altro_sezione("classifica");
                        fragment = new MediaClassifica();
                        break;
                }
                break;

            // Altro
            case "2":
                // Runs for every page built in this section, before the child switch, so an
                // unlisted child id still triggers it.
                WebtrekkHandler.open_altro();
                switch (item.getId()) {

                    // NEWS
                    case "0":
                        fragment = LiveList.getFragment(Config.URL_NEWS, item.getLocal());
                        WebtrekkHandler.open_news();
                        break;

                    // CONCERTI
                    case "1":
                        WebtrekkHandler.open_altro_sezione("concerti");
                        // Only the concerts page passes an icon argument; the other list pages use
                        // the shorter overload.
                        fragment = LiveList.getFragment(Config.URL_CONCERTI, LiveList.ICON.BUY, item.getLocal());
                        break;

                    // TOUR UFFICIALI
                    case "2":
                        WebtrekkHandler.open_altro_sezione("tourufficiali");
                        fragment = LiveList.getFragment(Config.URL_UFFICIALI, item.getLocal());
                        break;

                    // MONDO RADIO ITALIA
                    case "5":
                        WebtrekkHandler.open_altro_sezione("mondoradioitalia");
                        fragment = LiveList.getFragment(Config.URL_MONDO_RADIOITALIA, item.getLocal());
                        break;

                }
                break;
        }
		// Only the starting page receives the extras, and a null fragment skips this step. Each
		// page class must supply its own arguments bundle, because getArguments is written to
		// directly.
		if(position == startingPosition && fragment != null) {
			if(searchString != null) {
				fragment.getArguments().putString(SectionContainer.SECTION_SEARCH, searchString);
			}
			if(sectionDetail != null) {
				fragment.getArguments().putString(SectionContainer.SECTION_DETAIL, sectionDetail);
			}
		}
		return fragment;
	}
}
