/*
 * Lists podcasts downloaded from Config.URL_PODCAST and opens a PodCastList for the tapped podcast
 * as a child fragment of MainActivity. onCreateView sets up the list with a PodCastAdapter.
 * initview then redraws a kept PodCastObj or starts a DownloadJSON. parsePodcasts stores the
 * result, redraws and stops the refresh spinner, and pull-to-refresh runs the same download. A tap
 * records the podcast id through WebtrekkHandler before the list opens.
 */
package it.taldalor.radioitaliaand.section.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import it.taldalor.handlers.Config;
import it.taldalor.handlers.RefreshFragment;
import it.taldalor.handlers.downloader.DownloadJSON;
import it.taldalor.handlers.downloader.IParser;
import it.taldalor.handlers.response.PodCastObj;
import it.taldalor.radioitaliaand.MainActivity;
import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.section.fragment.podcast.PodCastAdapter;
import it.taldalor.radioitaliaand.section.fragment.podcast.PodCastList;
import it.taldalor.utility.AnimationUtils;
import it.taldalor.webtrekk.WebtrekkHandler;

public class MediaPodcast extends RefreshFragment {

    private ListView mListView;

    private PodCastObj podCastObj;

    private PodCastAdapter mPodcastAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_section_mediaclassifica, null);

        mListView = (ListView) view.findViewById(R.id.media_classifica_list);
        mPodcastAdapter = new PodCastAdapter();
        mListView.setAdapter(mPodcastAdapter);
        mListView.setOnItemClickListener(onPodCastClickListener);

        initview();

        initSwipeLayout(this, view);

        return view;
    }

    private AdapterView.OnItemClickListener onPodCastClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // No header is added to this list, so i indexes the adapter rows directly.
            PodCastObj.Item item = (PodCastObj.Item) adapterView.getAdapter().getItem(i);
            WebtrekkHandler.open_altro_podcast_contenuti(item.getId_podcast());
            // The tapped item goes to PodCastList.getFragment. The host activity must be
            // MainActivity, because the cast below throws otherwise.
            Fragment fragment = PodCastList.getFragment(item);
            ((MainActivity) getActivity()).openChildFragment(fragment);
        }
    };

    /**
     * A recreated view reuses podCastObj when it is already loaded. Otherwise downloadPodcasts
     * fetches the podcast list.
     */
    private void initview() {
        if (podCastObj != null) {
            updateView(true);
        } else {
            downloadPodcasts();
        }
    }

    private void downloadPodcasts() {
        // The new PodCastObj gives DownloadJSON the type to parse into. The result arrives through
        // parsePodcasts.
        DownloadJSON dwJson = new DownloadJSON(mListView.getContext(), Config.URL_PODCAST, new PodCastObj());
        dwJson.setiParser(parsePodcasts);
        dwJson.start();
    }

    private IParser parsePodcasts = new IParser() {
        @Override
        public void pCompleted(Object obj) {
            MediaPodcast.this.podCastObj = (PodCastObj) obj;
            updateView(false);
            // The spinner stops only after the adapter has the new data.
            setRefreshing(false);
        }

        @Override
        public void pError() {
            // On error, the adapter keeps the podcasts it already had.
            setRefreshing(false);
        }
    };

    private void updateView(boolean fade) {
        // The adapter's data comes only through this setter, followed by notifyDataSetChanged so
        // the rows redraw.
        mPodcastAdapter.setPodCastObj(podCastObj);
        mPodcastAdapter.notifyDataSetChanged();
        // Only the cached path fades in; a freshly downloaded list appears without animation.
        if (fade) {
            AnimationUtils.fadeIn(mListView);
        }
    }

    @Override
    public void onRefresh() {
        downloadPodcasts();
    }
}
