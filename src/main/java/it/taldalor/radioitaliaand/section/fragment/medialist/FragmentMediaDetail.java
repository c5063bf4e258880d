/*
 * Shows the detail of one entry from a VideoObj list passed in the arguments, with the whole list
 * below it in a MediaAdapter-backed ListView. A video entry hides the photo area and starts
 * VideoActivity. Any other entry first downloads its photo gallery as JSON. Once that is parsed,
 * the entry fills a ViewPager through FotoPagerAdapter, and page-change callbacks keep a position
 * counter in step. updateHeader is the single entry point: it runs on creation, after each
 * finished download, and shortly after a list row is tapped, reading the shared itemPosition,
 * galleryObj and video fields.
 */
package it.taldalor.radioitaliaand.section.fragment.medialist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import it.taldalor.adv.VideoActivity;
import it.taldalor.handlers.Config;
import it.taldalor.handlers.downloader.DownloadJSON;
import it.taldalor.handlers.downloader.IParser;
import it.taldalor.handlers.response.GalleryObj;
import it.taldalor.handlers.response.VideoObj;
import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.section.fragment.MediaFotoVideo;
import it.taldalor.radioitaliaand.section.fragment.OnAirTv;
import it.taldalor.utility.AnimationUtils;
import it.taldalor.utility.Share;
import it.taldalor.webtrekk.WebtrekkHandler;

public class FragmentMediaDetail extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Argument key for the index of the shown entry within the VideoObj list.
     */
    public static final String ITEM_DETAIL = "ITEM_DETAIL";
    public static final String ITEM_PARENT = "ITEM_PARENT";
    /**
     * Argument key whose value the broadcast receiver below replaces with a starting position; a
     * list tap removes it.
     */
    public static final String CURRENT_POSITION = "CURRENT_POSITION";
    /**
     * Index into videoObj's items of the entry shown in the header; list taps change it.
     */
    private int itemPosition;

    private String mediaType;

    private ImageView btn_share;
    private ListView listDetail;
    private View detail_btnLeft;
    private View detail_btnRight;
    private TextView detail_title;
    private TextView detail_gallerytext;
    private TextView detail_description;

    private View listHeader;

    private RelativeLayout detail_containerfoto;
    private LinearLayout header_container;
    private ViewPager detail_viewpager;

    private VideoObj videoObj;
    private GalleryObj galleryObj;

    private MediaAdapter detailAdapter;
    private FotoPagerAdapter fotoPagerAdapter;

    /**
     * Set once in onCreateView, it picks the header branch for every entry shown later as well,
     * including tapped ones.
     */
    private boolean video = false;

    ViewGroup root;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = (ViewGroup) inflater.inflate(R.layout.fragment_section_mediafotovideo_detail, null);
        // Requires arguments holding ITEM_DETAIL, ITEM_PARENT and MediaFotoVideo.TYPE; a missing
        // type makes the equals call below throw.
        itemPosition = getArguments().getInt(ITEM_DETAIL);
        videoObj = (VideoObj) getArguments().getSerializable(ITEM_PARENT);
        mediaType = getArguments().getString(MediaFotoVideo.TYPE);

        detailAdapter = new MediaAdapter();
        detailAdapter.setVideoObj(videoObj);
        detailAdapter.setOnItemClickListener(onItemListClickListener);
        listDetail = root.findViewById(R.id.list_detail);

        listDetail.setAdapter(detailAdapter);

        // Any type other than ITEM_VIDEO is handled as a photo gallery.
        video = mediaType.equals(MediaFotoVideo.ITEM_VIDEO);

        // Must come after video is set, since inflateHeader ends in updateHeader, which branches
        // on it.
        inflateHeader(inflater);
        return root;
    }

    private void downloadGallery() {
        final Context context = listDetail.getContext();
        // The configured format string receives the id_media of the entry at itemPosition.
        final String url = String.format(Config.URL_FOTO_GALLERY, videoObj.getItems().get(itemPosition).getId_media());
        // The downloader is handed this empty GalleryObj; the parsed result reaches pCompleted as
        // an Object and is cast back there.
        final GalleryObj jsonObj = new GalleryObj();
        DownloadJSON json = new DownloadJSON(context, url, jsonObj);
        json.setiParser(parseGallery);
        json.start();
    }

    /**
     * On success it stores the gallery and reruns updateHeader, which now takes the non-null
     * branch and builds the pager. On error nothing changes, so the header keeps its title and
     * text with no pager or counter update.
     */
    private IParser parseGallery = new IParser() {
        @Override
        public void pCompleted(Object obj) {
            galleryObj = (GalleryObj) obj;
            updateHeader();
        }

        @Override
        public void pError() {
        }
    };

    private void inflateHeader(final LayoutInflater inflater) {

        detail_btnLeft = root.findViewById(R.id.detail_imageleft);
        detail_btnRight = root.findViewById(R.id.detail_imageright);
        detail_title = root.findViewById(R.id.detail_titolo);
        detail_description = root.findViewById(R.id.detail_text);
        detail_viewpager = root.findViewById(R.id.detail_viewpager);
        detail_containerfoto = root.findViewById(R.id.detail_containerfoto);
        header_container = root.findViewById(R.id.header_container);
        detail_gallerytext = root.findViewById(R.id.detail_gallerytext);
        btn_share = root.findViewById(R.id.btn_share);

        // Hidden until a gallery is shown, where it fades in.
        btn_share.setVisibility(View.INVISIBLE);

        updateHeader();
    }

    private void updateHeader() {
        if (video) updateHeaderVideo();
        else {
            updateHeaderFoto();
        }
    }

    private void updateHeaderFoto() {
        final VideoObj.Item item = videoObj.getItems().get(itemPosition);
        detail_title.setText(item.getDidascalia());
        detail_description.setText(Html.fromHtml(item.getDescrizione()));

        WebtrekkHandler.open_multimedia_photogallery(item.getId_media());

        detail_btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.fadeIn(v);
                // ViewPager clamps the index, so with photos loaded, Left on the first photo and
                // Right on the last stay where they are.
                detail_viewpager.setCurrentItem(detail_viewpager.getCurrentItem() - 1, true);
            }
        });
        detail_btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.fadeIn(v);
                detail_viewpager.setCurrentItem(detail_viewpager.getCurrentItem() + 1, true);
            }
        });

        // A null gallery means none has been fetched for this entry yet. The download callback
        // calls back into this method, so the second pass reaches the else branch; the arrow
        // listeners above are set again on that pass.
        if (galleryObj == null) {
            downloadGallery();
        } else {
            fotoPagerAdapter = new FotoPagerAdapter();
            fotoPagerAdapter.setGalleryObj(galleryObj);
            detail_viewpager.setAdapter(fotoPagerAdapter);
            detail_viewpager.addOnPageChangeListener(this);

            AnimationUtils.fadeIn(btn_share);
            // Photos share their caption, while videos share their URL.
            Share.shareUrl(getActivity(), getView(), item.getDidascalia());

            updateGalleryText();
        }
    }

    private void updateGalleryText() {
        // The counter is 1-based: index 0 of 12 photos shows "1/12". The total is the shown pager's,
        // which keeps its gallery while a newly picked item's gallery downloads.
        detail_gallerytext.setText((detail_viewpager.getCurrentItem() + 1) + "/" + fotoPagerAdapter.getCount());
    }

    private void updateHeaderVideo() {
        final VideoObj.Item item = videoObj.getItems().get(itemPosition);

        WebtrekkHandler.open_multimedia_video(item.getId_media());

        detail_containerfoto.setVisibility(View.GONE);
        // Playback runs in a separate activity started over this fragment.
        loadVideo(item);

        Share.shareUrl(getActivity(), getView(), item.getUrl());
    }

    private void loadVideo(final VideoObj.Item item) {
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra("VIDEO_URL_KEY", item.getUrl());
        intent.putExtra("VIDEO_THUMB_KEY", item.getThumb_media());
        getActivity().startActivity(intent);
    }

    private MediaAdapter.OnItemListClickListener onItemListClickListener = new MediaAdapter.OnItemListClickListener() {
        @Override
        public void itemClick(int detailsPosition, Object data) {
            // Clearing the gallery makes the next updateHeader fetch the new entry's photos. The
            // header refresh is posted 250 ms later on the list's handler, after the scroll to the
            // top has been requested.
            getArguments().remove(CURRENT_POSITION);
            galleryObj = null;
            itemPosition = detailsPosition;
            listDetail.computeScroll();
            listDetail.smoothScrollToPosition(0);

            listDetail.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateHeader();
                }
            }, 250);
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the 1-based counter in step with the page the user lands on.
        updateGalleryText();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the intent's starting position under CURRENT_POSITION, using 0 when the extra
            // is absent.
            getArguments().remove(CURRENT_POSITION);
            getArguments().putInt(CURRENT_POSITION, intent.getIntExtra(OnAirTv.STREAMING_ONAIR_STARTING_POSITION, 0));
        }
    };
}
