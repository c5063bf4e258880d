/*
 * Wraps the layout fragment_section_mediafotovideo, whose root is itself a SwipeRefreshLayout
 * holding one required ListView. inflate builds the tree and passes its root to bind. bind looks
 * up the list by id, reuses the root as the swipe layout, and passes both to the private
 * constructor.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;

public final class FragmentSectionMediafotovideoBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ListView mediavideoListvideo;

  /**
   * Holds the same object as rootView, because bind casts the root rather than looking up a child,
   * so no id is checked for it.
   */
  @NonNull
  public final SwipeRefreshLayout swipelayout;

  private FragmentSectionMediafotovideoBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ListView mediavideoListvideo, @NonNull SwipeRefreshLayout swipelayout) {
    this.rootView = rootView;
    this.mediavideoListvideo = mediavideoListvideo;
    this.swipelayout = swipelayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionMediafotovideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionMediafotovideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; attaching happens below, and only if the flag
    // asks for it.
    View root = inflater.inflate(R.layout.fragment_section_mediafotovideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionMediafotovideoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.mediavideo_listvideo;
      ListView mediavideoListvideo = ViewBindings.findChildViewById(rootView, id);
      if (mediavideoListvideo == null) {
        break missingId;
      }

      // A root that is not a SwipeRefreshLayout makes this cast throw ClassCastException, after
      // the list lookup has already passed.
      SwipeRefreshLayout swipelayout = (SwipeRefreshLayout) rootView;

      return new FragmentSectionMediafotovideoBinding((SwipeRefreshLayout) rootView,
          mediavideoListvideo, swipelayout);
    }
    // Only the mediavideo_listvideo lookup can break out, so the message always ends with a name
    // of the form package:id/mediavideo_listvideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
