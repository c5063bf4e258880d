/*
 * Binds the fragment_section_onairtv_exoplayer layout, whose LinearLayout root holds a media3
 * PlayerView and a video container. The inflate overloads build the tree and delegate to bind.
 * bind resolves the required children in a fixed order and fails on the first one absent.
 * Otherwise it returns a holder with final references to them and to the root.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;

public final class FragmentSectionOnairtvExoplayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerView exoPlayerVIew;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final LinearLayout videoExampleLayout;

  private FragmentSectionOnairtvExoplayerBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerView exoPlayerVIew, @NonNull LinearLayout videoContainer,
      @NonNull LinearLayout videoExampleLayout) {
    this.rootView = rootView;
    this.exoPlayerVIew = exoPlayerVIew;
    this.videoContainer = videoContainer;
    this.videoExampleLayout = videoExampleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionOnairtvExoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionOnairtvExoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps one path into bind whether or not
    // the view is attached. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_section_onairtv_exoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionOnairtvExoplayerBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.exoPlayerVIew;
      // exoPlayerVIew is checked before videoContainer, so if both are missing the error names
      // exoPlayerVIew.
      PlayerView exoPlayerVIew = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerVIew == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // videoExampleLayout is the root view itself rather than a looked-up child. It never
      // triggers the missing-view error and is the same object getRoot returns.
      LinearLayout videoExampleLayout = (LinearLayout) rootView;

      return new FragmentSectionOnairtvExoplayerBinding((LinearLayout) rootView, exoPlayerVIew,
          videoContainer, videoExampleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
