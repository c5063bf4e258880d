/*
 * Wraps the layout fragment_section_onairradio_carouselitem, a ConstraintLayout root holding an
 * ImageView and a TextSansBold. inflate builds the tree and calls bind. bind looks up
 * carousel_image, then carousel_titolo, and only when both are present casts the root and calls
 * the private constructor.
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

public final class FragmentSectionOnairradioCarouselitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carouselImage;

  /**
   * Typed as TextSansBold; a child with this id but of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextSansBold carouselTitolo;

  private FragmentSectionOnairradioCarouselitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carouselImage, @NonNull TextSansBold carouselTitolo) {
    this.rootView = rootView;
    this.carouselImage = carouselImage;
    this.carouselTitolo = carouselTitolo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionOnairradioCarouselitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionOnairradioCarouselitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_section_onairradio_carouselitem, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since this line runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionOnairradioCarouselitemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.carousel_image;
      ImageView carouselImage = ViewBindings.findChildViewById(rootView, id);
      if (carouselImage == null) {
        break missingId;
      }

      id = R.id.carousel_titolo;
      TextSansBold carouselTitolo = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitolo == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast throws ClassCastException for a root
      // other than a ConstraintLayout.
      return new FragmentSectionOnairradioCarouselitemBinding((ConstraintLayout) rootView,
          carouselImage, carouselTitolo);
    }
    // If carousel_image is missing, carousel_titolo is never looked up and the message names
    // carousel_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
