/*
 * Wraps the bottom_player layout so callers reach its on-air image, title, author, play button,
 * progress bar and containers through typed final fields instead of repeated id lookups. A binding
 * is made in one of two ways: inflate builds the layout and hands its new root to bind, or bind is
 * called directly on a view that already holds the layout. bind resolves each child id in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find, so a returned
 * binding has no null fields.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextMontserratMedium;

public final class BottomPlayerBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. Because the root is itself the on-air container, this
   * is the same object as mainOnairContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextMontserratMedium mainOnairAuthor;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout mainOnairContainer;

  @NonNull
  public final ImageView mainOnairImage;

  @NonNull
  public final ImageView mainOnairPlay;

  @NonNull
  public final ConstraintLayout mainOnairPlaycontainer;

  @NonNull
  public final ProgressBar mainOnairProgress;

  @NonNull
  public final TextMontserratMedium mainOnairTitle;

  private BottomPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull TextMontserratMedium mainOnairAuthor, @NonNull ConstraintLayout mainOnairContainer,
      @NonNull ImageView mainOnairImage, @NonNull ImageView mainOnairPlay,
      @NonNull ConstraintLayout mainOnairPlaycontainer, @NonNull ProgressBar mainOnairProgress,
      @NonNull TextMontserratMedium mainOnairTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root rather than the parent,
    // which is the view bind needs. A given parent still lets the inflater build fitting layout
    // params.
    View root = inflater.inflate(R.layout.bottom_player, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPlayerBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // Lookups run in the order below. The first null breaks out of the block with id still holding
    // that view's id, which skips construction and reaches the error at the end. If several views
    // are missing, only the first in this order is reported.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.main_onair_author;
      TextMontserratMedium mainOnairAuthor = ViewBindings.findChildViewById(rootView, id);
      if (mainOnairAuthor == null) {
        break missingId;
      }

      // Cast rather than looked up, because the container is the root itself. If the root is not a
      // ConstraintLayout this throws ClassCastException before the remaining ids are checked.
      ConstraintLayout mainOnairContainer = (ConstraintLayout) rootView;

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
      ConstraintLayout mainOnairPlaycontainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all eight lookups succeeded. The root is passed both as rootView and as
      // mainOnairContainer.
      return new BottomPlayerBinding((ConstraintLayout) rootView, constraintLayout, imageView,
          mainOnairAuthor, mainOnairContainer, mainOnairImage, mainOnairPlay, mainOnairPlaycontainer,
          mainOnairProgress, mainOnairTitle);
    }
    // getResourceName turns the numeric id into its package:type/name text, so a missing
    // main_onair_play yields a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
