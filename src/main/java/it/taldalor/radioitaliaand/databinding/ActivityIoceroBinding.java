/*
 * Gives typed access to the activity_iocero layout: its frame root, a relative container and a
 * progress bar. Both inflate methods end in bind, and bind can also be called on a view tree that
 * already exists. bind looks up each required child once and throws if one is absent, so every
 * holder it returns has all fields set.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;

public final class ActivityIoceroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout containerFragment;

  @NonNull
  public final ProgressBar progressUpdater;

  private ActivityIoceroBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout containerFragment, @NonNull ProgressBar progressUpdater) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.progressUpdater = progressUpdater;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIoceroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIoceroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens below, so setting attachToParent to true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_iocero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIoceroBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.container_fragment;
      RelativeLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.progressUpdater;
      ProgressBar progressUpdater = ViewBindings.findChildViewById(rootView, id);
      if (progressUpdater == null) {
        break missingId;
      }

      return new ActivityIoceroBinding((FrameLayout) rootView, containerFragment, progressUpdater);
    }
    // id still holds the id being looked up when the block was left. If container_fragment is
    // found but progressUpdater is not, the message names progressUpdater.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
