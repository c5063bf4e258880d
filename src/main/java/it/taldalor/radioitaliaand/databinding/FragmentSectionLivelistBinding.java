/*
 * Binds fragment_section_livelist, whose root is a SwipeRefreshLayout holding a ListView, to typed
 * fields. inflate creates the layout and passes its root to bind. bind finds the list by id and
 * throws a NullPointerException naming it when absent.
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

public final class FragmentSectionLivelistBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ListView liveSectionList;

  /**
   * Not a separate view: bind sets it to the root, so swipelayout and getRoot return the same
   * object.
   */
  @NonNull
  public final SwipeRefreshLayout swipelayout;

  private FragmentSectionLivelistBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ListView liveSectionList, @NonNull SwipeRefreshLayout swipelayout) {
    this.rootView = rootView;
    this.liveSectionList = liveSectionList;
    this.swipelayout = swipelayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionLivelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionLivelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root. If attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_section_livelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionLivelistBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.live_section_list;
      ListView liveSectionList = ViewBindings.findChildViewById(rootView, id);
      if (liveSectionList == null) {
        break missingId;
      }

      // Cast instead of lookup, since the root is the refresh layout; a root of another type
      // throws ClassCastException.
      SwipeRefreshLayout swipelayout = (SwipeRefreshLayout) rootView;

      return new FragmentSectionLivelistBinding((SwipeRefreshLayout) rootView, liveSectionList,
          swipelayout);
    }
    // Only live_section_list can be reported here, as it is the sole id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
