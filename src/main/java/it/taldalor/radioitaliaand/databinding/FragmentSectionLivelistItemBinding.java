/*
 * Binds fragment_section_livelist_item to typed fields: an image, text and date views, share and
 * buy buttons, their containers and a divider. The root LinearLayout is exposed twice, through
 * getRoot and as pagedContainer. inflate creates the layout and hands its root to bind. bind
 * resolves eight child ids in order and throws a NullPointerException naming the first one absent,
 * so a returned binding has no null field.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextMontserratMedium;

public final class FragmentSectionLivelistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView livelistBtnBuy;

  @NonNull
  public final LinearLayout livelistButtoncontainer;

  @NonNull
  public final TextMontserratMedium livelistData;

  @NonNull
  public final ImageView livelistImg;

  @NonNull
  public final TextMontserratMedium livelistText;

  @NonNull
  public final View mediapodcastDivider;

  /**
   * Same object as the root; bind assigns it without an id lookup.
   */
  @NonNull
  public final LinearLayout pagedContainer;

  private FragmentSectionLivelistItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnShare, @NonNull LinearLayout linearLayout2,
      @NonNull ImageView livelistBtnBuy, @NonNull LinearLayout livelistButtoncontainer,
      @NonNull TextMontserratMedium livelistData, @NonNull ImageView livelistImg,
      @NonNull TextMontserratMedium livelistText, @NonNull View mediapodcastDivider,
      @NonNull LinearLayout pagedContainer) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.linearLayout2 = linearLayout2;
    this.livelistBtnBuy = livelistBtnBuy;
    this.livelistButtoncontainer = livelistButtoncontainer;
    this.livelistData = livelistData;
    this.livelistImg = livelistImg;
    this.livelistText = livelistText;
    this.mediapodcastDivider = mediapodcastDivider;
    this.pagedContainer = pagedContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionLivelistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionLivelistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root. Passing a parent still lets
    // it derive layout params, and with attachToParent false the view stays unattached.
    View root = inflater.inflate(R.layout.fragment_section_livelist_item, parent, false);
    // Adding by hand requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionLivelistItemBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // The eight lookups run in the order below, and the first null breaks out with id still set to
    // it. For example, if livelist_img and mediapodcast_divider are both missing, only
    // livelist_img is named.
    missingId: {
      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.livelist_btn_buy;
      ImageView livelistBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (livelistBtnBuy == null) {
        break missingId;
      }

      id = R.id.livelist_buttoncontainer;
      LinearLayout livelistButtoncontainer = ViewBindings.findChildViewById(rootView, id);
      if (livelistButtoncontainer == null) {
        break missingId;
      }

      id = R.id.livelist_data;
      TextMontserratMedium livelistData = ViewBindings.findChildViewById(rootView, id);
      if (livelistData == null) {
        break missingId;
      }

      id = R.id.livelist_img;
      ImageView livelistImg = ViewBindings.findChildViewById(rootView, id);
      if (livelistImg == null) {
        break missingId;
      }

      id = R.id.livelist_text;
      TextMontserratMedium livelistText = ViewBindings.findChildViewById(rootView, id);
      if (livelistText == null) {
        break missingId;
      }

      id = R.id.mediapodcast_divider;
      View mediapodcastDivider = ViewBindings.findChildViewById(rootView, id);
      if (mediapodcastDivider == null) {
        break missingId;
      }

      // The root doubles as pagedContainer. A root that is not a LinearLayout throws
      // ClassCastException here, after every lookup has passed.
      LinearLayout pagedContainer = (LinearLayout) rootView;

      return new FragmentSectionLivelistItemBinding((LinearLayout) rootView, btnShare, linearLayout2,
          livelistBtnBuy, livelistButtoncontainer, livelistData, livelistImg, livelistText,
          mediapodcastDivider, pagedContainer);
    }
    // getResourceName maps the int id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
