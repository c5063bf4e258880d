/*
 * Binds the fragment_section layout, a LinearLayout root with a ViewPager and a TabLayout, to
 * typed fields. inflate creates the layout and passes its root to bind. bind finds both children
 * by id and throws a NullPointerException naming the first one it cannot find.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import it.taldalor.radioitaliaand.R;

public final class FragmentSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager sectionPager;

  @NonNull
  public final TabLayout sectionTabs;

  private FragmentSectionBinding(@NonNull LinearLayout rootView, @NonNull ViewPager sectionPager,
      @NonNull TabLayout sectionTabs) {
    this.rootView = rootView;
    this.sectionPager = sectionPager;
    this.sectionTabs = sectionTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent.
    // Attaching, when asked for, is done just below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // section_pager is checked first, so when both views are missing the message names
    // section_pager.
    missingId: {
      id = R.id.section_pager;
      ViewPager sectionPager = ViewBindings.findChildViewById(rootView, id);
      if (sectionPager == null) {
        break missingId;
      }

      id = R.id.section_tabs;
      TabLayout sectionTabs = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabs == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentSectionBinding((LinearLayout) rootView, sectionPager, sectionTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
