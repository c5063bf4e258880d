/*
 * Binds the fragment_section_onairwebradio layout: a ConstraintLayout root with a TextSansBold
 * play button and a cover ImageView. inflate creates the tree and forwards it to bind. bind finds
 * play_button, then webradio_cover, and throws naming the first one absent. Otherwise it returns a
 * holder with final references.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextSansBold;

public final class FragmentSectionOnairwebradioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextSansBold playButton;

  @NonNull
  public final ImageView webradioCover;

  private FragmentSectionOnairwebradioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextSansBold playButton, @NonNull ImageView webradioCover) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.webradioCover = webradioCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionOnairwebradioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionOnairwebradioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent. The separate addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_section_onairwebradio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionOnairwebradioBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.play_button;
      TextSansBold playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.webradio_cover;
      ImageView webradioCover = ViewBindings.findChildViewById(rootView, id);
      if (webradioCover == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. A child of the wrong type
      // fails with ClassCastException at its assignment above, not with the missing-view error.
      return new FragmentSectionOnairwebradioBinding((ConstraintLayout) rootView, playButton,
          webradioCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
