/*
 * Wraps the layout fragment_section_mediafotovideo_detail, which has thirteen required children
 * under a LinearLayout root, the most of any binding here. inflate builds the tree from that
 * layout, optionally adds it to a parent, and passes its root to bind. bind looks up each child by
 * id in a fixed order, from btn_share to mediapodcast_divider4. Only when every lookup succeeds
 * does it call the private constructor with the root and all thirteen views. A single missing
 * child aborts the whole binding with an exception, so the fields are never partly set.
 */
package it.taldalor.radioitaliaand.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextMontserratMedium;

public final class FragmentSectionMediafotovideoDetailBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type; getRoot returns this same view
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final RelativeLayout detailContainerfoto;

  /**
   * Typed as plain TextView, unlike the three TextMontserratMedium fields below, so any TextView
   * subclass carrying this id binds.
   */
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

  /**
   * Stored as the androidx ViewPager; a child with this id but of another class makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final ViewPager detailViewpager;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ListView listDetail;

  /**
   * Declared as plain View, so any view class carrying the mediapodcast_divider4 id binds without
   * a narrower type check.
   */
  @NonNull
  public final View mediapodcastDivider4;

  /**
   * Takes the views in the same order bind looks them up; being private, it is reached only from
   * bind.
   */
  private FragmentSectionMediafotovideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnShare, @NonNull RelativeLayout detailContainerfoto,
      @NonNull TextView detailGallerytext, @NonNull ImageView detailImageleft,
      @NonNull ImageView detailImageright, @NonNull RelativeLayout detailImgContainer,
      @NonNull TextMontserratMedium detailText, @NonNull TextMontserratMedium detailTitolo,
      @NonNull TextMontserratMedium detailTitolo2, @NonNull ViewPager detailViewpager,
      @NonNull LinearLayout headerContainer, @NonNull ListView listDetail,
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
    this.listDetail = listDetail;
    this.mediapodcastDivider4 = mediapodcastDivider4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionMediafotovideoDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent as its last child; with false, parent
   * only informs the root's layout params.
   */
  @NonNull
  public static FragmentSectionMediafotovideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_section_mediafotovideo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs thirteen lookups in declared order, and the first null one ends the block, so with both
   * detail_text and list_detail missing the error names detail_text.
   */
  @NonNull
  public static FragmentSectionMediafotovideoDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // FragmentSectionMediaclassificaItemBinding binds the same btn_share id; the two do not
      // interfere, since each lookup searches only under its own root.
      id = R.id.btn_share;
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

      id = R.id.list_detail;
      ListView listDetail = ViewBindings.findChildViewById(rootView, id);
      if (listDetail == null) {
        break missingId;
      }

      id = R.id.mediapodcast_divider4;
      View mediapodcastDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (mediapodcastDivider4 == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type shows up as ClassCastException only when
      // every child was found.
      return new FragmentSectionMediafotovideoDetailBinding((LinearLayout) rootView, btnShare,
          detailContainerfoto, detailGallerytext, detailImageleft, detailImageright,
          detailImgContainer, detailText, detailTitolo, detailTitolo2, detailViewpager,
          headerContainer, listDetail, mediapodcastDivider4);
    }
    // id still holds the value from the step that failed, so getResourceName returns that child's
    // name, for example package:id/list_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
