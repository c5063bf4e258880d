/*
 * Binds the fragment_list_loadmore layout, a RelativeLayout root holding a LinearLayout and a text
 * view, to typed fields. inflate builds the layout and passes its root to bind, and bind can also
 * be called on an existing view. bind either returns a binding with both children found or throws
 * a NullPointerException naming the first missing id.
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
import it.taldalor.radioitaliaand.customfonts.TextMontserratMedium;

public final class FragmentListLoadmoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout pagedLoadmore;

  @NonNull
  public final TextMontserratMedium textLoadmore;

  private FragmentListLoadmoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout pagedLoadmore, @NonNull TextMontserratMedium textLoadmore) {
    this.rootView = rootView;
    this.pagedLoadmore = pagedLoadmore;
    this.textLoadmore = textLoadmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind expects. A
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_list_loadmore, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListLoadmoreBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // paged_loadmore is checked before text_loadmore, so if both are absent the error names
    // paged_loadmore.
    missingId: {
      id = R.id.paged_loadmore;
      LinearLayout pagedLoadmore = ViewBindings.findChildViewById(rootView, id);
      if (pagedLoadmore == null) {
        break missingId;
      }

      id = R.id.text_loadmore;
      TextMontserratMedium textLoadmore = ViewBindings.findChildViewById(rootView, id);
      if (textLoadmore == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise ClassCastException is thrown
      // after both lookups succeed.
      return new FragmentListLoadmoreBinding((RelativeLayout) rootView, pagedLoadmore,
          textLoadmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
