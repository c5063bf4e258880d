/*
 * Binds the fragment_video layout, whose LinearLayout root holds a PlayerView and a LinearLayout
 * container found by id. bind checks those two children and stores the root twice, as rootView and
 * as videoExampleLayout. inflate builds the tree and delegates to bind.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerView exoPlayerVIew;

  @NonNull
  public final LinearLayout videoContainer;

  /**
   * Refers to the same object as rootView, so reading it and calling getRoot give the same view.
   */
  @NonNull
  public final LinearLayout videoExampleLayout;

  private FragmentVideoBinding(@NonNull LinearLayout rootView, @NonNull PlayerView exoPlayerVIew,
      @NonNull LinearLayout videoContainer, @NonNull LinearLayout videoExampleLayout) {
    this.rootView = rootView;
    this.exoPlayerVIew = exoPlayerVIew;
    this.videoContainer = videoContainer;
    this.videoExampleLayout = videoExampleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. The root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Only exoPlayerVIew and videoContainer can lead to the missing-view error, and after a break
    // id holds whichever of the two was not found.
    missingId: {
      id = R.id.exoPlayerVIew;
      PlayerView exoPlayerVIew = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerVIew == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root itself is taken with no lookup or null check. If the root is not a LinearLayout,
      // the cast throws ClassCastException.
      LinearLayout videoExampleLayout = (LinearLayout) rootView;

      return new FragmentVideoBinding((LinearLayout) rootView, exoPlayerVIew, videoContainer,
          videoExampleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
