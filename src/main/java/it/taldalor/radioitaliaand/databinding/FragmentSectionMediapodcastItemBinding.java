/*
 * Wraps the layout fragment_section_mediapodcast_item under a RelativeLayout root. inflate builds
 * the tree from that layout, optionally adds it to a parent, and calls bind. bind looks up four
 * required children by id in a fixed order, and only then builds the instance through the private
 * constructor.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextMontserratMedium;

public final class FragmentSectionMediapodcastItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View mediapodcastDivider;

  @NonNull
  public final ImageView mediapodcastImg;

  /**
   * Typed as TextMontserratMedium; a child with this id but of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextMontserratMedium mediapodcastText;

  /**
   * Bound as a LinearLayout here, while the list item binding binds the same paged_container id as
   * a ConstraintLayout; each layout decides which class it holds.
   */
  @NonNull
  public final LinearLayout pagedContainer;

  private FragmentSectionMediapodcastItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View mediapodcastDivider, @NonNull ImageView mediapodcastImg,
      @NonNull TextMontserratMedium mediapodcastText, @NonNull LinearLayout pagedContainer) {
    this.rootView = rootView;
    this.mediapodcastDivider = mediapodcastDivider;
    this.mediapodcastImg = mediapodcastImg;
    this.mediapodcastText = mediapodcastText;
    this.pagedContainer = pagedContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionMediapodcastItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionMediapodcastItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is decided by the flag just below.
    View root = inflater.inflate(R.layout.fragment_section_mediapodcast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionMediapodcastItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    // The divider is checked first, so a row missing both the divider and the text reports
    // mediapodcast_divider.
    missingId: {
      id = R.id.mediapodcast_divider;
      View mediapodcastDivider = ViewBindings.findChildViewById(rootView, id);
      if (mediapodcastDivider == null) {
        break missingId;
      }

      id = R.id.mediapodcast_img;
      ImageView mediapodcastImg = ViewBindings.findChildViewById(rootView, id);
      if (mediapodcastImg == null) {
        break missingId;
      }

      id = R.id.mediapodcast_text;
      TextMontserratMedium mediapodcastText = ViewBindings.findChildViewById(rootView, id);
      if (mediapodcastText == null) {
        break missingId;
      }

      id = R.id.paged_container;
      LinearLayout pagedContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagedContainer == null) {
        break missingId;
      }

      // The root cast runs after the four lookups and throws ClassCastException unless the root is
      // a RelativeLayout.
      return new FragmentSectionMediapodcastItemBinding((RelativeLayout) rootView,
          mediapodcastDivider, mediapodcastImg, mediapodcastText, pagedContainer);
    }
    // Resolves the failing id to a name such as package:id/mediapodcast_img for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
