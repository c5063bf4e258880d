/*
 * Binds the fragment_section_onairtv_stream layout: a LinearLayout root holding an ad UI
 * container, a progress bar, a thumbnail container, a video container and two player views from
 * the it.taldalor.adv package. inflate builds the tree and passes it to bind. bind checks the six
 * required children one by one in a fixed order and stops at the first absent one. On success
 * every reference is stored in a final field, so callers reach the players and ad container from
 * the holder without searching the tree again.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.adv.SampleVideoPlayer;
import it.taldalor.adv.VideoPlayerWithAdPlayback;
import it.taldalor.radioitaliaand.R;

public final class FragmentSectionOnairtvStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adUiContainer;

  @NonNull
  public final ProgressBar detailMediaprogress;

  @NonNull
  public final RelativeLayout thumbContainer;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final LinearLayout videoExampleLayout;

  @NonNull
  public final SampleVideoPlayer videoPlayer;

  @NonNull
  public final VideoPlayerWithAdPlayback videoPlayerWithAdPlayback;

  private FragmentSectionOnairtvStreamBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adUiContainer, @NonNull ProgressBar detailMediaprogress,
      @NonNull RelativeLayout thumbContainer, @NonNull LinearLayout videoContainer,
      @NonNull LinearLayout videoExampleLayout, @NonNull SampleVideoPlayer videoPlayer,
      @NonNull VideoPlayerWithAdPlayback videoPlayerWithAdPlayback) {
    this.rootView = rootView;
    this.adUiContainer = adUiContainer;
    this.detailMediaprogress = detailMediaprogress;
    this.thumbContainer = thumbContainer;
    this.videoContainer = videoContainer;
    this.videoExampleLayout = videoExampleLayout;
    this.videoPlayer = videoPlayer;
    this.videoPlayerWithAdPlayback = videoPlayerWithAdPlayback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionOnairtvStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionOnairtvStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always sees the bare inflated root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_section_onairtv_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionOnairtvStreamBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adUiContainer;
      FrameLayout adUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (adUiContainer == null) {
        break missingId;
      }

      id = R.id.detail_mediaprogress;
      ProgressBar detailMediaprogress = ViewBindings.findChildViewById(rootView, id);
      if (detailMediaprogress == null) {
        break missingId;
      }

      id = R.id.thumbContainer;
      RelativeLayout thumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbContainer == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root itself doubles as videoExampleLayout. It is taken by cast, not found by id, so it
      // sits between the videoContainer and videoPlayer checks without adding a check of its own.
      LinearLayout videoExampleLayout = (LinearLayout) rootView;

      id = R.id.videoPlayer;
      SampleVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayerWithAdPlayback;
      // Example: if only videoPlayerWithAdPlayback is absent, the first five lookups succeed and
      // id ends as R.id.videoPlayerWithAdPlayback. The thrown message then carries that id's full
      // resource name.
      VideoPlayerWithAdPlayback videoPlayerWithAdPlayback = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerWithAdPlayback == null) {
        break missingId;
      }

      return new FragmentSectionOnairtvStreamBinding((LinearLayout) rootView, adUiContainer,
          detailMediaprogress, thumbContainer, videoContainer, videoExampleLayout, videoPlayer,
          videoPlayerWithAdPlayback);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // exception type is NullPointerException even though nothing null is dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
