/*
 * Wraps the layout fragment_section_mediaclassifica_item in typed final view fields. inflate
 * builds the view tree from that layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks up seven required children by id and hands them, with the root, to the private
 * constructor. If any child is missing, bind throws and no instance is built, so every field of a
 * returned binding is set.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextSansBold;

public final class FragmentSectionMediaclassificaItemBinding implements ViewBinding {
  /**
   * The layout root, held as RelativeLayout because bind casts the root view to that type before
   * building the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by btn_share; the detail binding uses the same id, but each lookup searches only under
   * its own root view.
   */
  @NonNull
  public final ImageView btnShare;

  /**
   * Each TextSansBold field takes the generic lookup result at its declared type, so a child with
   * the right id but another class makes bind throw ClassCastException.
   */
  @NonNull
  public final TextSansBold classificaAutore;

  @NonNull
  public final ImageView classificaDelta;

  @NonNull
  public final View classificaDivider;

  @NonNull
  public final ImageView classificaImage;

  @NonNull
  public final TextSansBold classificaPosition;

  @NonNull
  public final TextSansBold classificaTitolo;

  private FragmentSectionMediaclassificaItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnShare, @NonNull TextSansBold classificaAutore,
      @NonNull ImageView classificaDelta, @NonNull View classificaDivider,
      @NonNull ImageView classificaImage, @NonNull TextSansBold classificaPosition,
      @NonNull TextSansBold classificaTitolo) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.classificaAutore = classificaAutore;
    this.classificaDelta = classificaDelta;
    this.classificaDivider = classificaDivider;
    this.classificaImage = classificaImage;
    this.classificaPosition = classificaPosition;
    this.classificaTitolo = classificaTitolo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionMediaclassificaItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionMediaclassificaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build the root's layout params, while attaching stays false
    // here and is decided below.
    View root = inflater.inflate(R.layout.fragment_section_mediaclassifica_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent; with null this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order, btn_share first and classifica_titolo last, so when
   * several are missing the error names the first one in that order.
   */
  @NonNull
  public static FragmentSectionMediaclassificaItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.classifica_autore;
      TextSansBold classificaAutore = ViewBindings.findChildViewById(rootView, id);
      if (classificaAutore == null) {
        break missingId;
      }

      id = R.id.classifica_delta;
      ImageView classificaDelta = ViewBindings.findChildViewById(rootView, id);
      if (classificaDelta == null) {
        break missingId;
      }

      id = R.id.classifica_divider;
      View classificaDivider = ViewBindings.findChildViewById(rootView, id);
      if (classificaDivider == null) {
        break missingId;
      }

      id = R.id.classifica_image;
      ImageView classificaImage = ViewBindings.findChildViewById(rootView, id);
      if (classificaImage == null) {
        break missingId;
      }

      id = R.id.classifica_position;
      TextSansBold classificaPosition = ViewBindings.findChildViewById(rootView, id);
      if (classificaPosition == null) {
        break missingId;
      }

      id = R.id.classifica_titolo;
      TextSansBold classificaTitolo = ViewBindings.findChildViewById(rootView, id);
      if (classificaTitolo == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentSectionMediaclassificaItemBinding((RelativeLayout) rootView, btnShare,
          classificaAutore, classificaDelta, classificaDivider, classificaImage,
          classificaPosition, classificaTitolo);
    }
    // For a missing classifica_delta, getResourceName gives a name of the form
    // package:id/classifica_delta, which ends the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
