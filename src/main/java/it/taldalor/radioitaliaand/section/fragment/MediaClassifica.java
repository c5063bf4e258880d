/*
 * Shows the music chart from Config.URL_CLASSIFICA in a list topped by a non-selectable header,
 * and opens a tapped entry's iTunes link in WebChildActivity. onCreateView builds the adapter and
 * inflates the header. initview then either redraws a kept ClassificaObj or downloads one.
 * parseClassifica stores the result, redraws and stops the refresh spinner. updateView rebuilds
 * the header and adapter each time so that one header sits above the rows.
 */
package it.taldalor.radioitaliaand.section.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import it.taldalor.handlers.Config;
import it.taldalor.handlers.RefreshFragment;
import it.taldalor.handlers.downloader.DownloadJSON;
import it.taldalor.handlers.downloader.IParser;
import it.taldalor.handlers.response.ClassificaObj;
import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.WebChildActivity;
import it.taldalor.radioitaliaand.section.fragment.classifica.ClassificaAdapter;
import it.taldalor.utility.AnimationUtils;

public class MediaClassifica extends RefreshFragment {

    private ClassificaObj classificaObj;
    private ClassificaAdapter mClassificaAdapter;
    private ListView mListView;
    private View header_list;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_section_mediaclassifica, null);

        mListView = (ListView) view.findViewById(R.id.media_classifica_list);
        mClassificaAdapter = new ClassificaAdapter(getActivity());
        mListView.setAdapter(mClassificaAdapter);
        mListView.setOnItemClickListener(onClassificaItemClick);

        // The header is inflated once here and reused; updateView attaches it to the list on every
        // redraw.
        header_list = inflater.inflate(R.layout.fragment_section_mediaclassifica_header, null);

        initview();

        initSwipeLayout(this, view);

        return view;
    }

    private AdapterView.OnItemClickListener onClassificaItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Using adapterView.getAdapter() keeps i counted with the header included. With one
            // header, i = 1 is the first chart item; the header itself takes no taps.
            String link_webhome = ((ClassificaObj.Item) adapterView.getAdapter().getItem(i)).getLink_itunes();
            // The web screen receives the link under WebHome.URL_WEB, the same key LiveConcerto
            // uses.
            Intent intent = new Intent(getActivity(), WebChildActivity.class);
            intent.putExtra(WebHome.URL_WEB, link_webhome);
            getActivity().startActivity(intent);
        }
    };

    private void initview() {
        // A recreated view reuses a chart that is already loaded instead of downloading it again.
        if (classificaObj != null) {
            updateView(true);
        } else {
            downloadClassifica();
        }
    }

    private void downloadClassifica() {
        DownloadJSON dwJson = new DownloadJSON(mListView.getContext(), Config.URL_CLASSIFICA, new ClassificaObj());
        dwJson.setiParser(parseClassifica);
        dwJson.start();
    }

    private IParser parseClassifica = new IParser() {
        @Override
        public void pCompleted(Object obj) {
            MediaClassifica.this.classificaObj = (ClassificaObj) obj;
            updateView(false);
            // The spinner is cleared only after the list has been redrawn.
            setRefreshing(false);
        }

        @Override
        public void pError() {
            // On error, the adapter keeps whatever chart it last showed.
            setRefreshing(false);
        }
    };

    private void updateView(boolean fade) {

        // Removing the header first stops a repeated redraw, such as after a pull-to-refresh, from
        // stacking a second copy of it.
        if (mListView.getHeaderViewsCount() > 0) {
            mListView.removeHeaderView(header_list);
        }
        // The adapter is cleared before addHeaderView and set again afterwards, so the ListView
        // wraps it together with the header. Older Android releases refuse to add a header once an
        // adapter is set.
        mListView.setAdapter(null);
        // Passing false for isSelectable makes the header ignore taps, so onClassificaItemClick
        // only receives chart rows.
        mListView.addHeaderView(header_list, null, false);
        mListView.setAdapter(mClassificaAdapter);
        mClassificaAdapter.setClassificaObj(classificaObj);
        mClassificaAdapter.notifyDataSetChanged();
        if (fade) {
            AnimationUtils.fadeIn(mListView);
        }
    }

    @Override
    public void onRefresh() {
        downloadClassifica();
    }
}
