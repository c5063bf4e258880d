/*
 * Wraps the layout fragment_section_mediapodcast, a SwipeRefreshLayout root around one required
 * ListView. inflate builds the tree and calls bind. bind looks up mediapodcast_list, then takes
 * the root itself as the swipe layout, and passes root, list and swipe layout to the private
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

public final class FragmentSectionMediapodcastBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ListView mediapodcastList;

  /**
   * The same object as rootView, because bind assigns the cast root instead of a looked-up child.
   */
  @NonNull
  public final SwipeRefreshLayout swipelayout;

  private FragmentSectionMediapodcastBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ListView mediapodcastList, @NonNull SwipeRefreshLayout swipelayout) {
    this.rootView = rootView;
    this.mediapodcastList = mediapodcastList;
    this.swipelayout = swipelayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionMediapodcastBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionMediapodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; any attach happens afterwards through parent.addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_section_mediapodcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionMediapodcastBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.mediapodcast_list;
      ListView mediapodcastList = ViewBindings.findChildViewById(rootView, id);
      if (mediapodcastList == null) {
        break missingId;
      }

      // The root gets no id check; a root of another class throws ClassCastException here rather
      // than the missing-view exception.
      SwipeRefreshLayout swipelayout = (SwipeRefreshLayout) rootView;

      return new FragmentSectionMediapodcastBinding((SwipeRefreshLayout) rootView, mediapodcastList,
          swipelayout);
    }
    // Only the mediapodcast_list lookup can break out, so this always reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
