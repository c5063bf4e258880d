/*
 * Binds the fragment_section_live_detail layout to typed fields for its share and shop buttons,
 * the detail image and its container, title and body text, a divider, and the root RelativeLayout
 * exposed again as swipelayout. inflate creates the layout and passes the root to bind, and bind
 * can also wrap a view that already holds it. bind looks up seven children by id in a fixed order
 * and throws a NullPointerException naming the first missing one, so a returned binding has every
 * field set.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextMontserratMedium;

public final class FragmentSectionLiveDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnShop;

  @NonNull
  public final ImageView detailImg;

  @NonNull
  public final ConstraintLayout detailImgContainer;

  @NonNull
  public final TextMontserratMedium detailText;

  @NonNull
  public final TextMontserratMedium detailTitolo;

  @NonNull
  public final View mediapodcastDivider3;

  /**
   * Same object as the root: bind assigns the root view here rather than looking up an id.
   */
  @NonNull
  public final RelativeLayout swipelayout;

  private FragmentSectionLiveDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnShare, @NonNull ImageView btnShop, @NonNull ImageView detailImg,
      @NonNull ConstraintLayout detailImgContainer, @NonNull TextMontserratMedium detailText,
      @NonNull TextMontserratMedium detailTitolo, @NonNull View mediapodcastDivider3,
      @NonNull RelativeLayout swipelayout) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnShop = btnShop;
    this.detailImg = detailImg;
    this.detailImgContainer = detailImgContainer;
    this.detailText = detailText;
    this.detailTitolo = detailTitolo;
    this.mediapodcastDivider3 = mediapodcastDivider3;
    this.swipelayout = swipelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. When attachToParent is
    // true the root is added to parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_section_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionLiveDetailBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // Lookups run in declared order, and the first null breaks out with id pointing at that view.
    // With btn_share and detail_text both missing, only btn_share is reported.
    missingId: {
      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_shop;
      ImageView btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
        break missingId;
      }

      id = R.id.detail_img;
      ImageView detailImg = ViewBindings.findChildViewById(rootView, id);
      if (detailImg == null) {
        break missingId;
      }

      id = R.id.detail_img_container;
      ConstraintLayout detailImgContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.mediapodcast_divider3;
      View mediapodcastDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (mediapodcastDivider3 == null) {
        break missingId;
      }

      // The root serves as the swipe layout, so the root must be a RelativeLayout. Otherwise
      // ClassCastException is thrown, and only after all seven lookups have passed.
      RelativeLayout swipelayout = (RelativeLayout) rootView;

      // The root is passed twice, as rootView and as swipelayout.
      return new FragmentSectionLiveDetailBinding((RelativeLayout) rootView, btnShare, btnShop,
          detailImg, detailImgContainer, detailText, detailTitolo, mediapodcastDivider3, swipelayout
          );
    }
    // getResourceName converts the int id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
