/*
 * Binds the fragment_section_podcastlist_listitem layout: one list entry with date and title text
 * in TextSansRegular, play and pause images, a progress bar, a divider and nested layouts under a
 * RelativeLayout root. Each inflate overload builds the tree and passes it to bind. bind resolves
 * nine required children in a fixed order and stops at the first absent one. The returned holder
 * keeps final references, so these views can be reached repeatedly without searching the tree
 * again.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextSansRegular;

public final class FragmentSectionPodcastlistListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final View mediapodcastDivider2;

  /**
   * pagedContainer is a ConstraintLayout here, while the header binding exposes a view with the
   * same id as a LinearLayout. The type comes from each layout file, so the two fields are not
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout pagedContainer;

  @NonNull
  public final TextSansRegular podcastlistDate;

  @NonNull
  public final ImageView podcastlistPause;

  @NonNull
  public final ImageView podcastlistPlay;

  @NonNull
  public final ProgressBar podcastlistProgress;

  @NonNull
  public final TextSansRegular podcastlistText;

  @NonNull
  public final RelativeLayout relativeLayout;

  private FragmentSectionPodcastlistListitemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout3, @NonNull View mediapodcastDivider2,
      @NonNull ConstraintLayout pagedContainer, @NonNull TextSansRegular podcastlistDate,
      @NonNull ImageView podcastlistPause, @NonNull ImageView podcastlistPlay,
      @NonNull ProgressBar podcastlistProgress, @NonNull TextSansRegular podcastlistText,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.mediapodcastDivider2 = mediapodcastDivider2;
    this.pagedContainer = pagedContainer;
    this.podcastlistDate = podcastlistDate;
    this.podcastlistPause = podcastlistPause;
    this.podcastlistPlay = podcastlistPlay;
    this.podcastlistProgress = podcastlistProgress;
    this.podcastlistText = podcastlistText;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionPodcastlistListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionPodcastlistListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, list, false) gives the row layout params from list without adding
    // it. With true, the row is also added to list, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_section_podcastlist_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionPodcastlistListitemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.mediapodcast_divider2;
      View mediapodcastDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (mediapodcastDivider2 == null) {
        break missingId;
      }

      id = R.id.paged_container;
      ConstraintLayout pagedContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagedContainer == null) {
        break missingId;
      }

      id = R.id.podcastlist_date;
      TextSansRegular podcastlistDate = ViewBindings.findChildViewById(rootView, id);
      if (podcastlistDate == null) {
        break missingId;
      }

      // podcastlist_pause is checked before podcastlist_play, so a layout missing both reports the
      // pause view.
      id = R.id.podcastlist_pause;
      ImageView podcastlistPause = ViewBindings.findChildViewById(rootView, id);
      if (podcastlistPause == null) {
        break missingId;
      }

      id = R.id.podcastlist_play;
      ImageView podcastlistPlay = ViewBindings.findChildViewById(rootView, id);
      if (podcastlistPlay == null) {
        break missingId;
      }

      id = R.id.podcastlist_progress;
      ProgressBar podcastlistProgress = ViewBindings.findChildViewById(rootView, id);
      if (podcastlistProgress == null) {
        break missingId;
      }

      id = R.id.podcastlist_text;
      TextSansRegular podcastlistText = ViewBindings.findChildViewById(rootView, id);
      if (podcastlistText == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout and becomes rootView; relativeLayout is a separate
      // descendant found by id, not the root.
      return new FragmentSectionPodcastlistListitemBinding((RelativeLayout) rootView, linearLayout3,
          mediapodcastDivider2, pagedContainer, podcastlistDate, podcastlistPause, podcastlistPlay,
          podcastlistProgress, podcastlistText, relativeLayout);
    }
    // id still holds the value set just before the failed lookup. For instance, a missing
    // podcastlist_progress leaves the first six checks passed and names that id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
