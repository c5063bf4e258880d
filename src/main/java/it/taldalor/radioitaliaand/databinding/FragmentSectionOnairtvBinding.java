/*
 * Binds the fragment_section_onairtv layout to a holder whose root is a RelativeLayout with one
 * required LinearLayout child, onair_tv_streaming. Either inflate overload builds the view tree
 * and hands it to bind. bind looks the child up and throws if it is absent; otherwise it stores
 * both views in final fields.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;

public final class FragmentSectionOnairtvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout onairTvStreaming;

  private FragmentSectionOnairtvBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout onairTvStreaming) {
    this.rootView = rootView;
    this.onairTvStreaming = onairTvStreaming;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionOnairtvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionOnairtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_section_onairtv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionOnairtvBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.onair_tv_streaming;
      LinearLayout onairTvStreaming = ViewBindings.findChildViewById(rootView, id);
      if (onairTvStreaming == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException.
      return new FragmentSectionOnairtvBinding((RelativeLayout) rootView, onairTvStreaming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
