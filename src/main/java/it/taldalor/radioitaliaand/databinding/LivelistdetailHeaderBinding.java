/*
 * Binds the livelistdetail_header layout. inflate builds the view tree and passes its root to
 * bind, which finds two ImageViews, a RelativeLayout and two TextMontserratMedium views by id and
 * stores them with the LinearLayout root. Four of these ids are also used by
 * ListdetailHeaderBinding. They do not clash, because each bind searches only under the root it is
 * given.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextMontserratMedium;

public final class LivelistdetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView detailImg;

  @NonNull
  public final RelativeLayout detailImgContainer;

  @NonNull
  public final TextMontserratMedium detailText;

  @NonNull
  public final TextMontserratMedium detailTitolo;

  /**
   * Private: only bind constructs it, after each of the five views has been found.
   */
  private LivelistdetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnShare,
      @NonNull ImageView detailImg, @NonNull RelativeLayout detailImgContainer,
      @NonNull TextMontserratMedium detailText, @NonNull TextMontserratMedium detailTitolo) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.detailImg = detailImg;
    this.detailImgContainer = detailImgContainer;
    this.detailText = detailText;
    this.detailTitolo = detailTitolo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivelistdetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivelistdetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater a container to build layout parameters from, while attaching
    // is left to the addView below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.livelistdetail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivelistdetailHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id is updated before each lookup, so on a break it names the first view not found. With
    // detail_img missing, for instance, the block exits at the second lookup and the error names
    // detail_img.
    missingId: {
      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.detail_img;
      ImageView detailImg = ViewBindings.findChildViewById(rootView, id);
      if (detailImg == null) {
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

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than the
      // missing-view error.
      return new LivelistdetailHeaderBinding((LinearLayout) rootView, btnShare, detailImg,
          detailImgContainer, detailText, detailTitolo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
