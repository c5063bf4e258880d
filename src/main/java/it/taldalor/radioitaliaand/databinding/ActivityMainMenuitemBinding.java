/*
 * Gives typed access to the activity_main_menuitem layout: a divider view and two text views of
 * the TextMontserratMedium class under a ConstraintLayout root. The layout is either inflated and
 * then bound, or bound to a view that already exists. Construction succeeds only when all three
 * children exist.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextMontserratMedium;

public final class ActivityMainMenuitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so a widget of any class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextMontserratMedium menuitemItemtext;

  @NonNull
  public final TextMontserratMedium menuitemSectiontext;

  private ActivityMainMenuitemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextMontserratMedium menuitemItemtext,
      @NonNull TextMontserratMedium menuitemSectiontext) {
    this.rootView = rootView;
    this.divider = divider;
    this.menuitemItemtext = menuitemItemtext;
    this.menuitemSectiontext = menuitemSectiontext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMenuitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMenuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout root, while passing the parent still
    // lets its layout params apply. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main_menuitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMenuitemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.menuitem_itemtext;
      // The found view must be a TextMontserratMedium; a plain view with this id would fail on
      // this assignment with ClassCastException.
      TextMontserratMedium menuitemItemtext = ViewBindings.findChildViewById(rootView, id);
      if (menuitemItemtext == null) {
        break missingId;
      }

      id = R.id.menuitem_sectiontext;
      TextMontserratMedium menuitemSectiontext = ViewBindings.findChildViewById(rootView, id);
      if (menuitemSectiontext == null) {
        break missingId;
      }

      return new ActivityMainMenuitemBinding((ConstraintLayout) rootView, divider,
          menuitemItemtext, menuitemSectiontext);
    }
    // If only menuitem_sectiontext is absent, the first two lookups succeed and id ends as
    // R.id.menuitem_sectiontext, which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
