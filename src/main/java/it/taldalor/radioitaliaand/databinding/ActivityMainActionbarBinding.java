/*
 * Gives typed access to the activity_main_actionbar layout: a logo image, a search image button
 * and a menu image under a ConstraintLayout root. Besides being inflated on its own, this layout
 * is bound by ActivityMainBinding.bind through its include view, so a failure here also surfaces
 * from that call.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;

public final class ActivityMainActionbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionbarLogo;

  @NonNull
  public final ImageButton actionbarSearch;

  @NonNull
  public final ImageView mainMenu;

  private ActivityMainActionbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionbarLogo, @NonNull ImageButton actionbarSearch,
      @NonNull ImageView mainMenu) {
    this.rootView = rootView;
    this.actionbarLogo = actionbarLogo;
    this.actionbarSearch = actionbarSearch;
    this.mainMenu = mainMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainActionbarBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.actionbar_logo;
      ImageView actionbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLogo == null) {
        break missingId;
      }

      id = R.id.actionbar_search;
      // If the view with this id is not an ImageButton, this assignment fails with
      // ClassCastException instead of the NullPointerException used for views that are absent.
      ImageButton actionbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSearch == null) {
        break missingId;
      }

      id = R.id.main_menu;
      ImageView mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot's return type. Any view passed in,
      // including the one ActivityMainBinding hands over, must therefore be a ConstraintLayout.
      return new ActivityMainActionbarBinding((ConstraintLayout) rootView, actionbarLogo,
          actionbarSearch, mainMenu);
    }
    // If actionbar_logo and actionbar_search are found but main_menu is not, id is R.id.main_menu
    // here and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
