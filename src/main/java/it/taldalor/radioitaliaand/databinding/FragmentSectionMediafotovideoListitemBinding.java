/*
 * Wraps the layout fragment_section_mediafotovideo_listitem. inflate builds the view tree and
 * passes its root to bind. bind looks up five required children by id, casts the root to
 * ConstraintLayout, and builds the binding through the private constructor. bind can also be
 * called on an already inflated view of this layout, so existing views can be bound again without
 * inflating.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextSansRegular;

public final class FragmentSectionMediafotovideoListitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerVideo;

  @NonNull
  public final ImageView mediavideoImg;

  @NonNull
  public final TextSansRegular mediavideoText;

  /**
   * A ConstraintLayout nested under the root ConstraintLayout. The podcast item binding binds the
   * same paged_container id as a LinearLayout, and each binding casts to its own type.
   */
  @NonNull
  public final ConstraintLayout pagedContainer;

  @NonNull
  public final ImageView playImg;

  private FragmentSectionMediafotovideoListitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerVideo, @NonNull ImageView mediavideoImg,
      @NonNull TextSansRegular mediavideoText, @NonNull ConstraintLayout pagedContainer,
      @NonNull ImageView playImg) {
    this.rootView = rootView;
    this.dividerVideo = dividerVideo;
    this.mediavideoImg = mediavideoImg;
    this.mediavideoText = mediavideoText;
    this.pagedContainer = pagedContainer;
    this.playImg = playImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionMediafotovideoListitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build the root's layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionMediafotovideoListitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_section_mediafotovideo_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up divider_video, mediavideo_img, mediavideo_text, paged_container and play_img in that
   * order; the first absent one is named in the exception.
   */
  @NonNull
  public static FragmentSectionMediafotovideoListitemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.divider_video;
      View dividerVideo = ViewBindings.findChildViewById(rootView, id);
      if (dividerVideo == null) {
        break missingId;
      }

      id = R.id.mediavideo_img;
      ImageView mediavideoImg = ViewBindings.findChildViewById(rootView, id);
      if (mediavideoImg == null) {
        break missingId;
      }

      id = R.id.mediavideo_text;
      TextSansRegular mediavideoText = ViewBindings.findChildViewById(rootView, id);
      if (mediavideoText == null) {
        break missingId;
      }

      id = R.id.paged_container;
      ConstraintLayout pagedContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagedContainer == null) {
        break missingId;
      }

      id = R.id.play_img;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new FragmentSectionMediafotovideoListitemBinding((ConstraintLayout) rootView,
          dividerVideo, mediavideoImg, mediavideoText, pagedContainer, playImg);
    }
    // If only play_img is missing, the four earlier lookups pass, id ends as R.id.play_img, and
    // the message ends with package:id/play_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
