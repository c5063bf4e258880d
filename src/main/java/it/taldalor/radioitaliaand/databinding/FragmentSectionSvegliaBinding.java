/*
 * Wraps the fragment_section_sveglia layout in an object with one final field per required view.
 * inflate turns the layout resource into a view tree and passes its root to bind. bind looks up
 * two Switch children and three TextSansRegular children by id. It throws if any of them is
 * absent; otherwise it stores them with the RelativeLayout root. Callers then reach every view
 * through the fields and getRoot, with no further lookups.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextSansRegular;

public final class FragmentSectionSvegliaBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed back by getRoot. bind casts the view it receives to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each view field is assigned once in the constructor and is non-null in any instance, because
   * bind throws before constructing if a lookup returns null.
   */
  @NonNull
  public final Switch svegliaSwitchAttiva;

  @NonNull
  public final Switch svegliaSwitchRipeti;

  @NonNull
  public final TextSansRegular svegliaTxtData;

  @NonNull
  public final TextSansRegular svegliaTxtOrario;

  @NonNull
  public final TextSansRegular svegliaTxtSveglia;

  private FragmentSectionSvegliaBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch svegliaSwitchAttiva, @NonNull Switch svegliaSwitchRipeti,
      @NonNull TextSansRegular svegliaTxtData, @NonNull TextSansRegular svegliaTxtOrario,
      @NonNull TextSansRegular svegliaTxtSveglia) {
    this.rootView = rootView;
    this.svegliaSwitchAttiva = svegliaSwitchAttiva;
    this.svegliaSwitchRipeti = svegliaSwitchRipeti;
    this.svegliaTxtData = svegliaTxtData;
    this.svegliaTxtOrario = svegliaTxtOrario;
    this.svegliaTxtSveglia = svegliaTxtSveglia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionSvegliaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionSvegliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach set to false, so it only supplies layout
    // parameters. Attaching is done by the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_section_sveglia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionSvegliaBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id is set before every lookup, so breaking out leaves it holding the first missing view. For
    // example, without sveglia_switch_ripeti the block exits after the second lookup, and the
    // three text views are never searched.
    missingId: {
      id = R.id.sveglia_switch_attiva;
      Switch svegliaSwitchAttiva = ViewBindings.findChildViewById(rootView, id);
      if (svegliaSwitchAttiva == null) {
        break missingId;
      }

      id = R.id.sveglia_switch_ripeti;
      Switch svegliaSwitchRipeti = ViewBindings.findChildViewById(rootView, id);
      if (svegliaSwitchRipeti == null) {
        break missingId;
      }

      id = R.id.sveglia_txt_data;
      TextSansRegular svegliaTxtData = ViewBindings.findChildViewById(rootView, id);
      if (svegliaTxtData == null) {
        break missingId;
      }

      id = R.id.sveglia_txt_orario;
      TextSansRegular svegliaTxtOrario = ViewBindings.findChildViewById(rootView, id);
      if (svegliaTxtOrario == null) {
        break missingId;
      }

      id = R.id.sveglia_txt_sveglia;
      TextSansRegular svegliaTxtSveglia = ViewBindings.findChildViewById(rootView, id);
      if (svegliaTxtSveglia == null) {
        break missingId;
      }

      return new FragmentSectionSvegliaBinding((RelativeLayout) rootView, svegliaSwitchAttiva,
          svegliaSwitchRipeti, svegliaTxtData, svegliaTxtOrario, svegliaTxtSveglia);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
