/*
 * Wraps the layout fragment_section_onairradio. inflate builds the tree from it and passes the
 * root to bind. bind looks up three required children, dots, onairradio_carousel and play_button,
 * in that order, then casts the root to ConstraintLayout and builds the instance. The carousel
 * field uses the Carousel class from the onairradio section package, so the child with that id
 * must be of that class for bind to succeed.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextSansBold;
import it.taldalor.radioitaliaand.section.fragment.onairradio.Carousel;

public final class FragmentSectionOnairradioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dots;

  /**
   * Assigned from the generic lookup at type Carousel, so a view with this id but of another class
   * throws ClassCastException in bind.
   */
  @NonNull
  public final Carousel onairradioCarousel;

  @NonNull
  public final TextSansBold playButton;

  private FragmentSectionOnairradioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dots, @NonNull Carousel onairradioCarousel,
      @NonNull TextSansBold playButton) {
    this.rootView = rootView;
    this.dots = dots;
    this.onairradioCarousel = onairradioCarousel;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionOnairradioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionOnairradioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; the inflater itself never attaches here.
    View root = inflater.inflate(R.layout.fragment_section_onairradio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionOnairradioBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.dots;
      LinearLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.onairradio_carousel;
      Carousel onairradioCarousel = ViewBindings.findChildViewById(rootView, id);
      if (onairradioCarousel == null) {
        break missingId;
      }

      id = R.id.play_button;
      TextSansBold playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Reached after all three lookups pass; the cast needs a ConstraintLayout root or it throws
      // ClassCastException.
      return new FragmentSectionOnairradioBinding((ConstraintLayout) rootView, dots,
          onairradioCarousel, playButton);
    }
    // With onairradio_carousel absent, dots passes, id becomes R.id.onairradio_carousel, and the
    // message ends with package:id/onairradio_carousel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
