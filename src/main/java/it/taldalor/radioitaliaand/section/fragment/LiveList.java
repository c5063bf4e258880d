/*
 * Shows a list of live items downloaded from a URL and opens a detail screen or a nested list when
 * a row is tapped. getFragment packs the URL, the section key under LOCAL and the icon as an int
 * into the arguments, and onCreateView unpacks them. onCreateView then either redraws a kept
 * LiveListObj or starts a DownloadJSON whose parseList callback stores the result and redraws. The
 * LOCAL key decides what a tap does: "concerti" opens another LiveList for the tapped artist, and
 * other keys open a FragmentLiveDetail. Swipe-to-refresh repeats the download.
 */
package it.taldalor.radioitaliaand.section.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.taldalor.handlers.Config;
import it.taldalor.handlers.RefreshFragment;
import it.taldalor.handlers.downloader.DownloadJSON;
import it.taldalor.handlers.downloader.IParser;
import it.taldalor.handlers.response.LiveListObj;
import it.taldalor.radioitaliaand.MainActivity;
import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.section.fragment.livelist.FragmentLiveDetail;
import it.taldalor.radioitaliaand.section.fragment.livelist.LiveListAdapter;
import it.taldalor.utility.AnimationUtils;
import it.taldalor.webtrekk.WebtrekkHandler;

public class LiveList extends RefreshFragment {

    public static final String LIST_URL = "LIST_URL";

    public static final String CURRENT_POSITION = "CURRENT_POSITION";

    /**
     * The key string differs from the constant's name, so callers must read it through the
     * constant.
     */
    public static final String LIVE_OBJ = "LIST_OBJ_LIVE";

    public static final String LIST_TYPE = "LIST_TYPE";

    public static final String LOCAL = "LOCAL";

    private String local;

    private String mDownloadUrl;

    private ListView mListView;

    private LiveListObj liveListObj;

    private LiveListAdapter mLiveListAdapter;

    /**
     * The icon travels in the Bundle as an int through getValueIcon and is read back with
     * getIconFromValue, so the two mappings must stay inverse.
     */
    public static enum ICON {
        LOAD_MORE, BUY
    }

    private ICON mIcon;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Uses the LOAD_MORE icon.
     */
    public static LiveList getFragment(String url, String local) {
        return getFragment(url, ICON.LOAD_MORE, local);
    }

    public static LiveList getFragment(String url, ICON icon, String local) {
        LiveList fragment = new LiveList();
        Bundle b = new Bundle();
        b.putString(LIST_URL, url);
        b.putString(LOCAL, local);
        b.putInt(LIST_TYPE, getValueIcon(icon));
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_section_mediaclassifica, null);

        // The arguments must be set, as getFragment and openDetail do. A LiveList created without
        // them throws NullPointerException here.
        mDownloadUrl = getArguments().getString(LIST_URL);
        local = getArguments().getString(LOCAL);
        mIcon = getIconFromValue(getArguments().getInt(LIST_TYPE));

        mListView = (ListView) view.findViewById(R.id.media_classifica_list);
        mLiveListAdapter = new LiveListAdapter(getActivity());
        mListView.setAdapter(mLiveListAdapter);
        mLiveListAdapter.setOnItemClickListener(onItemListClickListener);

        Log.e("", LIST_TYPE);

        initview();

        initSwipeLayout(this, view);

        return view;
    }

    private LiveListAdapter.OnItemListClickListener onItemListClickListener =
            new LiveListAdapter.OnItemListClickListener() {

                @Override
                public void itemClick(int position, Object item) {
                    mListView.computeScroll();
                    // Returns the list to its top before the child fragment opens.
                    mListView.smoothScrollToPosition(0);
                    openDetail(position);
                }
            };

    private void openDetail(int position) {
        // local comes from the arguments; if that value was null, equals throws here.
        if(local.equals("concerti")){
            LiveList fragment = new LiveList();
            Bundle b = new Bundle();
            // URL_CONCERTI_ARTISTA is used as a format string filled with the tapped item's id, so
            // each artist gets its own list URL.
            b.putString(LIST_URL, String.format(Config.URL_CONCERTI_ARTISTA, mLiveListAdapter.getItem(position).getId()));
            // This key makes taps in the child list take the "concerti_lista" case below, so they
            // open concert details.
            b.putString(LOCAL, "concerti_lista");
            b.putInt(LIST_TYPE, getValueIcon(ICON.BUY));
            // The host activity must be MainActivity; the cast below throws otherwise.
            fragment.setArguments(b);
            ((MainActivity) getActivity()).openChildFragment(fragment);

        }
        else {
        FragmentLiveDetail details = new FragmentLiveDetail();
        Bundle b = new Bundle();
        // A key that matches no case leaves url empty, and the detail fragment receives that empty
        // string.
        String url = "";
        switch (local) {
            case "news":
                url = Config.URL_NEWS_DET;
                WebtrekkHandler.open_news_contenuti(liveListObj.getItems().get(position).getId());
                break;
            case "tourufficiali":
                url = Config.URL_UFFICIALI_DET;
                break;
            case "radioitalialive":
                url = Config.URL_RADIOITALIA_LIVE;
                break;
            case "mondoradioitalia":
                url = Config.URL_MONDO_RADIOITALIA_DET;
                break;
            case "concerti_lista":
                url = Config.URL_CONCERTI_DETTAGLIO;
                WebtrekkHandler.open_altro_concerti_contenuti(liveListObj.getItems().get(position).getId());
                break;
        }
        // The whole list goes to the detail screen together with the tapped position, so it can
        // find the tapped entry.
        b.putSerializable(LIVE_OBJ, liveListObj);
        b.putString(LIST_URL, url);
        b.putInt(CURRENT_POSITION, position);
        details.setArguments(b);
        ((MainActivity) getActivity()).openChildFragment(details);
      }
    }

    private void initview() {
        // When the view is recreated while the fragment instance survives, liveListObj is still
        // set and no download repeats.
        if (liveListObj != null) {
            updateView(true);
        } else {
            downloadList();
        }
    }

    private void downloadList() {
        // The new LiveListObj gives DownloadJSON the type to parse into. The parsed object arrives
        // through parseList.
        DownloadJSON dwJson = new DownloadJSON(mListView.getContext(), this.mDownloadUrl, new LiveListObj());
        dwJson.setiParser(parseList);
        dwJson.start();
    }

    private IParser parseList = new IParser() {
        @Override
        public void pCompleted(Object obj) {
            LiveList.this.liveListObj = (LiveListObj) obj;
            updateView(false);
            // Both outcomes stop the refresh spinner. On error, the adapter keeps the previous
            // list.
            setRefreshing(false);
        }

        @Override
        public void pError() {
            setRefreshing(false);
        }
    };

    private void updateView(boolean fade) {
        mLiveListAdapter.setLiveListObj(liveListObj);
        // The adapter is created anew with each view, so the icon is set again on every redraw.
        mLiveListAdapter.setIcon(mIcon);
        mLiveListAdapter.notifyDataSetChanged();
        // Only the cached path fades in; a freshly downloaded list appears without animation.
        if (fade) {
            AnimationUtils.fadeIn(mListView);
        }
    }

    @Override
    public void onRefresh() {
        downloadList();
    }
    /**
     * Maps 0 to BUY and 1 to LOAD_MORE; any other value gives null.
     */
    private static ICON getIconFromValue(int value){

        if (value == 0) {
            return ICON.BUY;
        } else if(value == 1){
            return ICON.LOAD_MORE;
        }

        return null;
    }
    /**
     * Maps BUY to 0 and LOAD_MORE to 1. A null icon gives -1, which getIconFromValue turns back
     * into null.
     */
    private static int getValueIcon(ICON icon){

        if(icon == ICON.BUY) {
            return 0;
        } else if(icon == ICON.LOAD_MORE){
            return 1;
        }

        return -1;
    }
}
