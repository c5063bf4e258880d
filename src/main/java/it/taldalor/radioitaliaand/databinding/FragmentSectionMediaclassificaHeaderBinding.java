/*
 * Wraps fragment_section_mediaclassifica_header, whose root RelativeLayout is the only view
 * exposed. The binding holds no child fields, so bind performs no id lookups and only checks and
 * casts the root.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.taldalor.radioitaliaand.R;

public final class FragmentSectionMediaclassificaHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentSectionMediaclassificaHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionMediaclassificaHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionMediaclassificaHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the header's own root. Attaching afterwards needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_section_mediaclassifica_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionMediaclassificaHeaderBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with a null root could be
    // returned. Here a null root fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException.
    return new FragmentSectionMediaclassificaHeaderBinding((RelativeLayout) rootView);
  }
}
