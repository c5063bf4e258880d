/*
 * Binds fragment_section_mediaclassifica, a SwipeRefreshLayout root holding a ListView, to typed
 * fields. inflate creates the layout and passes its root to bind. bind either returns a binding
 * with the list found or throws a NullPointerException naming media_classifica_list.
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

public final class FragmentSectionMediaclassificaBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ListView mediaClassificaList;

  /**
   * Refers to the root itself, so swipelayout and getRoot return the same object.
   */
  @NonNull
  public final SwipeRefreshLayout swipelayout;

  private FragmentSectionMediaclassificaBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ListView mediaClassificaList, @NonNull SwipeRefreshLayout swipelayout) {
    this.rootView = rootView;
    this.mediaClassificaList = mediaClassificaList;
    this.swipelayout = swipelayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionMediaclassificaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionMediaclassificaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_section_mediaclassifica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionMediaclassificaBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // Only media_classifica_list is looked up; the refresh layout comes from the root cast below.
    missingId: {
      id = R.id.media_classifica_list;
      ListView mediaClassificaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaClassificaList == null) {
        break missingId;
      }

      // A root that is not a SwipeRefreshLayout throws ClassCastException here.
      SwipeRefreshLayout swipelayout = (SwipeRefreshLayout) rootView;

      return new FragmentSectionMediaclassificaBinding((SwipeRefreshLayout) rootView,
          mediaClassificaList, swipelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
