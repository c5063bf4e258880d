/*
 * Gives typed access to the activity_webchild layout: a RelativeLayout root with a fragment
 * container, a linear layout, and a group of views whose ids start with main_onair. That group
 * holds two TextMontserratMedium text views, two images, a progress bar and two relative
 * containers. inflate builds the tree and passes it to bind. bind checks the nine children one
 * after another and builds the holder only when all are present; otherwise it throws naming the
 * first one that is missing.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextMontserratMedium;

public final class ActivityWebchildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the private root, obtained by casting rootView rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextMontserratMedium mainOnairAuthor;

  @NonNull
  public final RelativeLayout mainOnairContainer;

  @NonNull
  public final ImageView mainOnairImage;

  @NonNull
  public final ImageView mainOnairPlay;

  @NonNull
  public final RelativeLayout mainOnairPlaycontainer;

  @NonNull
  public final ProgressBar mainOnairProgress;

  @NonNull
  public final TextMontserratMedium mainOnairTitle;

  /**
   * Private, so the only way to get an instance is through bind, with every argument already
   * checked.
   */
  private ActivityWebchildBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout drawerLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout linearLayout, @NonNull TextMontserratMedium mainOnairAuthor,
      @NonNull RelativeLayout mainOnairContainer, @NonNull ImageView mainOnairImage,
      @NonNull ImageView mainOnairPlay, @NonNull RelativeLayout mainOnairPlaycontainer,
      @NonNull ProgressBar mainOnairProgress, @NonNull TextMontserratMedium mainOnairTitle) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.linearLayout = linearLayout;
    this.mainOnairAuthor = mainOnairAuthor;
    this.mainOnairContainer = mainOnairContainer;
    this.mainOnairImage = mainOnairImage;
    this.mainOnairPlay = mainOnairPlay;
    this.mainOnairPlaycontainer = mainOnairPlaycontainer;
    this.mainOnairProgress = mainOnairProgress;
    this.mainOnairTitle = mainOnairTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebchildBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form without a parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebchildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the return value is the layout
    // root that bind needs. Attaching, when asked for, follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_webchild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebchildBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any lookup. No
      // exception from this block can reach the message code with id unset.
      RelativeLayout drawerLayout = (RelativeLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.main_onair_author;
      TextMontserratMedium mainOnairAuthor = ViewBindings.findChildViewById(rootView, id);
      if (mainOnairAuthor == null) {
        break missingId;
      }

      id = R.id.main_onair_container;
      RelativeLayout mainOnairContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainOnairContainer == null) {
        break missingId;
      }

      id = R.id.main_onair_image;
      ImageView mainOnairImage = ViewBindings.findChildViewById(rootView, id);
      if (mainOnairImage == null) {
        break missingId;
      }

      id = R.id.main_onair_play;
      ImageView mainOnairPlay = ViewBindings.findChildViewById(rootView, id);
      if (mainOnairPlay == null) {
        break missingId;
      }

      id = R.id.main_onair_playcontainer;
      // Like the other main_onair views, this one is searched among all descendants of the root,
      // so it is found wherever it sits below the root.
      RelativeLayout mainOnairPlaycontainer = ViewBindings.findChildViewById(rootView, id);
      if (mainOnairPlaycontainer == null) {
        break missingId;
      }

      id = R.id.main_onair_progress;
      ProgressBar mainOnairProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainOnairProgress == null) {
        break missingId;
      }

      id = R.id.main_onair_title;
      TextMontserratMedium mainOnairTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainOnairTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as drawerLayout, so both fields hold
      // the same object.
      return new ActivityWebchildBinding((RelativeLayout) rootView, drawerLayout, fragmentContainer,
          linearLayout, mainOnairAuthor, mainOnairContainer, mainOnairImage, mainOnairPlay,
          mainOnairPlaycontainer, mainOnairProgress, mainOnairTitle);
    }
    // For a tree missing only main_onair_title, the eight earlier lookups succeed, id stays
    // R.id.main_onair_title, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
