/*
 * Binds the fragment_section_webhome layout. inflate builds the view tree and passes its root to
 * bind, which finds a ProgressBar and a WebView by id and keeps them with the RelativeLayout root.
 * An instance exists only when both children were found.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;

public final class FragmentSectionWebhomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarWebhome;

  @NonNull
  public final WebView webviewHome;

  /**
   * Private: bind is the only caller, and it has already null-checked both views.
   */
  private FragmentSectionWebhomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBarWebhome, @NonNull WebView webviewHome) {
    this.rootView = rootView;
    this.progressBarWebhome = progressBarWebhome;
    this.webviewHome = webviewHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionWebhomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionWebhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the inflater. Attaching is done separately below,
    // so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_section_webhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionWebhomeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // progressBar_webhome is tried first, so if both children are absent the error names only it.
    // After a break, id holds the id of the lookup that failed.
    missingId: {
      id = R.id.progressBar_webhome;
      ProgressBar progressBarWebhome = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWebhome == null) {
        break missingId;
      }

      id = R.id.webview_home;
      WebView webviewHome = ViewBindings.findChildViewById(rootView, id);
      if (webviewHome == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new FragmentSectionWebhomeBinding((RelativeLayout) rootView, progressBarWebhome,
          webviewHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
