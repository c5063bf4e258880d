/*
 * Shows a list of live entries with a detail header above them, which is filled from a second
 * download keyed by the selected entry. onCreateView reads the URL template, start position, icon
 * code and optional list object from the arguments, and wires a LiveListAdapter. It then either
 * shows the passed list and fetches its detail, or fetches the detail straight away, and adds the
 * header after that. The fetched LiveListObj reaches parseList, which stores it and fills the
 * header. Tapping a row scrolls to the top and, 250 ms later, records the new position and fetches
 * that entry's detail.
 */
package it.taldalor.radioitaliaand.section.fragment.livelist;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import it.taldalor.handlers.downloader.DownloadJSON;
import it.taldalor.handlers.downloader.IParser;
import it.taldalor.handlers.response.LiveListObj;
import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.section.fragment.LiveList;
import it.taldalor.utility.AnimationUtils;
import it.taldalor.utility.Share;
import it.taldalor.webtrekk.WebtrekkHandler;

public class FragmentLiveDetail extends Fragment {

    /**
     * The URL is a format template with one string argument. LIST_TYPE holds the icon code
     * produced by getValueIcon.
     */
    public static final String LIST_URL = "LIST_URL";
    public static final String LIST_TYPE = "LIST_TYPE";
    public static final String LIVE_OBJ = "LIST_OBJ_LIVE";
    public static final String CURRENT_POSITION = "CURRENT_POSITION";

    public static final String ITEM_PARENT = "ITEM_PARENT";
    public static final String ITEM_DETAIL = "ITEM_DETAIL";

    private String mDownloadUrl;
    private LiveList.ICON mIcon;
    private ListView mListView;

    private LiveListAdapter mLiveListAdapter;
    private LiveListObj liveListObj;
    private LiveListObj listDetailObj;

    private View listHeader;
    private TextView detail_text;
    private TextView detail_title;
    private ImageView detail_image;

    /**
     * Index into the adapter's items whose detail is shown. It comes from the arguments and is
     * then changed by row taps.
     */
    private int position = 0;

    public static LiveList getFragment(String downloadUrl) {
        return getFragment(downloadUrl, LiveList.ICON.LOAD_MORE);
    }

    /**
     * The URL and the icon, stored as an int code, go into the arguments bundle of a new LiveList
     * fragment under the same keys onCreateView reads.
     */
    public static LiveList getFragment(String downloadUrl, LiveList.ICON icon) {
        LiveList fragment = new LiveList();
        Bundle args = new Bundle();
        args.putString(LIST_URL, downloadUrl);
        args.putInt(LIST_TYPE, getValueIcon(icon));
        fragment.setArguments(args);

        return fragment;
    }

    private ImageView btn_share;
    private LinearLayout container_header;

    private LiveListAdapter.OnItemListClickListener onItemListClickListener = new LiveListAdapter.OnItemListClickListener() {
        @Override
        public void itemClick(final int pos, Object item) {
            // The list is scrolled back to position 0, where the header sits. The new position and
            // detail download are applied 250 ms later rather than at once.
            mListView.computeScroll();
            mListView.smoothScrollToPosition(0);
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    position = pos;
                    downloadDetail();
                }
            }, 250);

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_section_livelist, null);
        // getInt returns 0 for a missing key. So a missing CURRENT_POSITION means the first item,
        // and a missing LIST_TYPE maps to BUY.
        mDownloadUrl = getArguments().getString(LIST_URL);
        position = getArguments().getInt(CURRENT_POSITION);
        mIcon = getIconFromValue(getArguments().getInt(LIST_TYPE));
        liveListObj = (LiveListObj) getArguments().getSerializable(LIVE_OBJ);

        mListView = (ListView) v.findViewById(R.id.live_section_list);
        mLiveListAdapter = new LiveListAdapter(getActivity());
        mListView.setAdapter(mLiveListAdapter);
        mLiveListAdapter.setOnItemClickListener(onItemListClickListener);

        initview();

        inflateHeader(inflater);

        return v;
    }

    private void initview() {
        if (liveListObj != null)
            updateView(true);
        else
            downloadDetail();
    }


    // The download url is formatted with the item id, or with the position while the list is still empty
    private void downloadDetail() {
        // For example, position 2 with an empty adapter puts "2" into the template. With rows
        // loaded it puts getItem(2).getId() instead, so position must fall within the loaded
        // items.
        String positionString = String.valueOf(position);
        if (!mLiveListAdapter.isEmpty()) {
            positionString = mLiveListAdapter.getItem(position).getId();
        }

        DownloadJSON downloadListJson = new DownloadJSON(mListView.getContext(), String.format(mDownloadUrl, positionString), new LiveListObj());
        downloadListJson.setiParser(parseList);
        downloadListJson.start();
    }

    private IParser parseList = new IParser() {
        @Override
        public void pCompleted(Object result) {
            // The detail is kept apart from liveListObj, which still backs the rows.
            listDetailObj = (LiveListObj) result;
            updateHeader();

        }

        @Override
        public void pError() {
            // On error only a log line is written, and the header keeps its previous content.
            Log.e("E", "PARSING ERROR!");
        }
    };

    /**
     * With updateItem true, the list also fades in and the detail for the current position is
     * fetched. With false, only the adapter is rebound.
     */
    private void updateView(boolean updateItem) {
        mLiveListAdapter.setLiveListObj(liveListObj);
        mLiveListAdapter.setIcon(mIcon);
        mLiveListAdapter.notifyDataSetChanged();
        if (updateItem) {
            AnimationUtils.fadeIn(mListView);
            downloadDetail();
        }
    }

    /**
     * Inverse of getValueIcon: 0 gives BUY, 1 gives LOAD_MORE, and any other code gives null.
     */
    private static LiveList.ICON getIconFromValue(int icon) {
        if (icon == 0)
            return LiveList.ICON.BUY;
        if (icon == 1)
            return LiveList.ICON.LOAD_MORE;
        return null;
    }

    private static int getValueIcon(LiveList.ICON icon) {
        if (icon == LiveList.ICON.BUY)
            return 0;
        if (icon == LiveList.ICON.LOAD_MORE)
            return 1;
        return -1;
    }


    ////////////////////////////////////////////////////////
    ////////      HEADER IS LOAD FROM ITEM ID        ///////
    //////////////////////////////////////////////////////

    private void inflateHeader(LayoutInflater inflater) {
        listHeader = inflater.inflate(R.layout.fragment_section_live_detail, null);
        detail_text = (TextView) listHeader.findViewById(R.id.detail_text);
        detail_title = (TextView) listHeader.findViewById(R.id.detail_titolo);
        detail_image = (ImageView) listHeader.findViewById(R.id.detail_img);
        btn_share = (ImageView) listHeader.findViewById(R.id.btn_share);

        // The header is added once, so it scrolls with the rows and takes list position 0.
        mListView.addHeaderView(listHeader);

    }

    private void updateHeader() {
        // Only the first item of the detail response feeds the header.
        LiveListObj.Item item = listDetailObj.getItems().get(0);

        // This tracking event is sent only for concert-artist detail urls and needs liveListObj to
        // hold at least one item.
        if (mDownloadUrl.contains("concerti_artista_dettaglio")) {
            WebtrekkHandler.open_altro_concerti_contenuti_artista(liveListObj.getItems().get(0).getId(), item.getId());
        }

        // The title is wrapped in bold tags before HTML parsing, while the body text is parsed as
        // given.
        detail_title.setText(Html.fromHtml("<b>" + item.getTitolo() + "</b>"));
        detail_text.setText(Html.fromHtml(item.getTesto()));

        // Share is bound to the fragment's root view, not only the header.
        Share.shareUrl(getActivity(), getView(), item.getLink_social());

        Glide.with(detail_image.getContext())
                .load(item.getFoto())
                .error(R.drawable.logo_appbar)
                .into(detail_image);
    }


}
