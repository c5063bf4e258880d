/*
 * Binds the fragment_section_podcastlist_header layout: a RelativeLayout root with a paged
 * container, an image and a TextSansRegular text view. Callers inflate it, optionally into a
 * parent. bind resolves paged_container, podcastlist_image and podcastlist_text in that order and
 * throws with the name of the first absent one. The resulting holder keeps final references, so
 * the lookups happen once per inflation.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.customfonts.TextSansRegular;

public final class FragmentSectionPodcastlistHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout pagedContainer;

  @NonNull
  public final ImageView podcastlistImage;

  @NonNull
  public final TextSansRegular podcastlistText;

  private FragmentSectionPodcastlistHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout pagedContainer, @NonNull ImageView podcastlistImage,
      @NonNull TextSansRegular podcastlistText) {
    this.rootView = rootView;
    this.pagedContainer = pagedContainer;
    this.podcastlistImage = podcastlistImage;
    this.podcastlistText = podcastlistText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionPodcastlistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionPodcastlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the root's layout params. Attachment happens through addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_section_podcastlist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionPodcastlistHeaderBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.paged_container;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so a view is found only if it sits inside the RelativeLayout.
      LinearLayout pagedContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagedContainer == null) {
        break missingId;
      }

      id = R.id.podcastlist_image;
      ImageView podcastlistImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastlistImage == null) {
        break missingId;
      }

      id = R.id.podcastlist_text;
      TextSansRegular podcastlistText = ViewBindings.findChildViewById(rootView, id);
      if (podcastlistText == null) {
        break missingId;
      }

      // This line is reached only when all three lookups returned non-null, which is why every
      // field can be declared non-null.
      return new FragmentSectionPodcastlistHeaderBinding((RelativeLayout) rootView, pagedContainer,
          podcastlistImage, podcastlistText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
