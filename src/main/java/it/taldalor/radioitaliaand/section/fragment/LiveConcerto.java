/*
 * Shows one concert's details. onCreateView inflates the detail layout and keeps its text, title,
 * image and shop-button views in fields. initview fills them only when a ConcertoObj is already
 * held. updateView renders the HTML text and title, passes the social link to Share.shareUrl,
 * wires the shop button to open the extra link in WebChildActivity, and loads the photo with
 * Glide. parseDetail is an IParser callback that stores a parsed ConcertoObj and redraws through
 * the same updateView.
 */
package it.taldalor.radioitaliaand.section.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import it.taldalor.handlers.downloader.IParser;
import it.taldalor.handlers.response.ConcertoObj;
import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.WebChildActivity;
import it.taldalor.utility.Share;

public class LiveConcerto extends Fragment {

    private ConcertoObj concertoObj;

    private TextView text;

    private TextView title;

    private ImageView image;

    private ImageView btn_buy;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_section_live_detail, null);

        text = (TextView) view.findViewById(R.id.detail_text);
        title = (TextView) view.findViewById(R.id.detail_titolo);
        image = (ImageView) view.findViewById(R.id.detail_img);
        btn_buy = (ImageView) view.findViewById(R.id.btn_shop);

        initview();

        return view;
    }

    private void initview() {
        // The view fields are bound just before this call, so updateView can use them here. With
        // no object, the widgets keep their layout defaults.
        if (concertoObj != null) {
            updateView(true);
        }
    }

    private void updateView(boolean fade) {
        text.setText(Html.fromHtml(concertoObj.getTesto()));
        title.setText(Html.fromHtml(concertoObj.getTitolo()));
        Share.shareUrl(getActivity(), getView(), concertoObj.getLink_social());
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read when the button is tapped, not when the listener is set. A
                // later pCompleted that replaces concertoObj therefore changes where the button
                // leads.
                String url = concertoObj.getLink_extra();
                Intent intent = new Intent(getActivity(), WebChildActivity.class);
                // The address travels under WebHome.URL_WEB, the same extra key MediaClassifica
                // uses to open WebChildActivity.
                intent.putExtra(WebHome.URL_WEB, url);
                getActivity().startActivity(intent);
            }
        });
        // If the photo fails to load, the app-bar logo drawable is shown instead.
        Glide.with(image.getContext())
                .load(concertoObj.getFoto())
                .error(R.drawable.logo_appbar)
                .into(image);
    }

    private IParser parseDetail = new IParser() {

        @Override
        public void pCompleted(Object obj) {
            // The cast assumes the downloader parsed into a ConcertoObj; any other result type
            // throws ClassCastException here.
            LiveConcerto.this.concertoObj = (ConcertoObj) obj;
            updateView(false);
        }

        @Override
        public void pError() {

        }
    };



}
