/*
 * Gives typed access to the activity_main layout, whose DrawerLayout root holds a fragment
 * container, a list view, a NavigationView and two included sub-layouts. bind looks the children
 * up in order and passes the view found for each include to the nested holder's bind. The result
 * therefore holds a complete ActivityMainActionbarBinding and BottomPlayerBinding as well. Any
 * failure, whether in this tree or inside an include, ends in an exception instead of a partial
 * holder.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import it.taldalor.radioitaliaand.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same object as the private root, because the layout root itself serves as the
   * drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ActivityMainActionbarBinding include;

  @NonNull
  public final BottomPlayerBinding include2;

  @NonNull
  public final ListView menuListview;

  @NonNull
  public final NavigationView navigation;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull ActivityMainActionbarBinding include,
      @NonNull BottomPlayerBinding include2, @NonNull ListView menuListview,
      @NonNull NavigationView navigation) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.include = include;
    this.include2 = include2;
    this.menuListview = menuListview;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The root is the drawer, so no lookup is needed and id is not set yet. A root that is not a
      // DrawerLayout throws ClassCastException before any child is searched.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before the later lookups, so a view missing inside the included actionbar is reported
      // by that class's own exception, even if menu_listview or navigation is missing too.
      ActivityMainActionbarBinding binding_include = ActivityMainActionbarBinding.bind(include);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Delegates to BottomPlayerBinding, and any exception it throws propagates from here
      // unchanged.
      BottomPlayerBinding binding_include2 = BottomPlayerBinding.bind(include2);

      id = R.id.menu_listview;
      ListView menuListview = ViewBindings.findChildViewById(rootView, id);
      if (menuListview == null) {
        break missingId;
      }

      id = R.id.navigation;
      NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, fragmentContainer,
          binding_include, binding_include2, menuListview, navigation);
    }
    // id can only be one of the five child ids here, because a failure inside a nested bind throws
    // before reaching this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
