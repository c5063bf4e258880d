/*
 * Binds the listdetail_header layout. inflate builds the view tree from the resource and passes
 * its root to bind. bind looks up twelve views under the root by id: ImageViews, RelativeLayout
 * containers, TextMontserratMedium views, a TextView, a ViewPager, a LinearLayout and a plain
 * View. Any missing view aborts binding with an exception that names it. An instance therefore
 * always carries all twelve views plus the LinearLayout root, and callers use the fields without
 * lookups or null checks.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextMontserratMedium;

public final class ListdetailHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final RelativeLayout detailContainerfoto;

  @NonNull
  public final TextView detailGallerytext;

  @NonNull
  public final ImageView detailImageleft;

  @NonNull
  public final ImageView detailImageright;

  @NonNull
  public final RelativeLayout detailImgContainer;

  @NonNull
  public final TextMontserratMedium detailText;

  @NonNull
  public final TextMontserratMedium detailTitolo;

  @NonNull
  public final TextMontserratMedium detailTitolo2;

  @NonNull
  public final ViewPager detailViewpager;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * Held only as View, so a view of any class with id mediapodcast_divider4 satisfies the lookup.
   */
  @NonNull
  public final View mediapodcastDivider4;

  /**
   * Private: bind calls it only after all twelve lookups have returned non-null views, passing
   * them in the order of the parameters.
   */
  private ListdetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnShare,
      @NonNull RelativeLayout detailContainerfoto, @NonNull TextView detailGallerytext,
      @NonNull ImageView detailImageleft, @NonNull ImageView detailImageright,
      @NonNull RelativeLayout detailImgContainer, @NonNull TextMontserratMedium detailText,
      @NonNull TextMontserratMedium detailTitolo, @NonNull TextMontserratMedium detailTitolo2,
      @NonNull ViewPager detailViewpager, @NonNull LinearLayout headerContainer,
      @NonNull View mediapodcastDivider4) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.detailContainerfoto = detailContainerfoto;
    this.detailGallerytext = detailGallerytext;
    this.detailImageleft = detailImageleft;
    this.detailImageright = detailImageright;
    this.detailImgContainer = detailImgContainer;
    this.detailText = detailText;
    this.detailTitolo = detailTitolo;
    this.detailTitolo2 = detailTitolo2;
    this.detailViewpager = detailViewpager;
    this.headerContainer = headerContainer;
    this.mediapodcastDivider4 = mediapodcastDivider4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListdetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListdetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater resolve the root's layout
    // parameters without attaching it. The addView below then attaches the root, so attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.listdetail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListdetailHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The lookups run in declaration order and id is set before each one, so the first null wins.
    // If detail_text, the seventh, is absent, the block breaks there, the five later ids are never
    // searched, and the message names detail_text.
    missingId: {
      id = R.id.btn_share;
      // findChildViewById returns the found view cast to the declared type. A view with the right
      // id but a different class therefore throws ClassCastException here instead of reaching the
      // missing-view error.
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.detail_containerfoto;
      RelativeLayout detailContainerfoto = ViewBindings.findChildViewById(rootView, id);
      if (detailContainerfoto == null) {
        break missingId;
      }

      id = R.id.detail_gallerytext;
      TextView detailGallerytext = ViewBindings.findChildViewById(rootView, id);
      if (detailGallerytext == null) {
        break missingId;
      }

      id = R.id.detail_imageleft;
      ImageView detailImageleft = ViewBindings.findChildViewById(rootView, id);
      if (detailImageleft == null) {
        break missingId;
      }

      id = R.id.detail_imageright;
      ImageView detailImageright = ViewBindings.findChildViewById(rootView, id);
      if (detailImageright == null) {
        break missingId;
      }

      id = R.id.detail_img_container;
      RelativeLayout detailImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailImgContainer == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextMontserratMedium detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.detail_titolo;
      TextMontserratMedium detailTitolo = ViewBindings.findChildViewById(rootView, id);
      if (detailTitolo == null) {
        break missingId;
      }

      id = R.id.detail_titolo2;
      TextMontserratMedium detailTitolo2 = ViewBindings.findChildViewById(rootView, id);
      if (detailTitolo2 == null) {
        break missingId;
      }

      id = R.id.detail_viewpager;
      ViewPager detailViewpager = ViewBindings.findChildViewById(rootView, id);
      if (detailViewpager == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.mediapodcast_divider4;
      View mediapodcastDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (mediapodcastDivider4 == null) {
        break missingId;
      }

      return new ListdetailHeaderBinding((LinearLayout) rootView, btnShare, detailContainerfoto,
          detailGallerytext, detailImageleft, detailImageright, detailImgContainer, detailText,
          detailTitolo, detailTitolo2, detailViewpager, headerContainer, mediapodcastDivider4);
    }
    // Reached only after a break. getResourceName turns the integer id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
