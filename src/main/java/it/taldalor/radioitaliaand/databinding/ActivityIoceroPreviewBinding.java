/*
 * Gives typed access to the activity_iocero_preview layout: a text field, a preview image, a
 * bottom menu and a progress bar under a frame root. The inflate methods produce the tree and pass
 * it to bind, which is also the entry point for a tree that already exists. The holder is created
 * only once all four children are found.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;

public final class ActivityIoceroPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editTextShare;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final RelativeLayout menuBottom;

  @NonNull
  public final ProgressBar progressImage;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityIoceroPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editTextShare, @NonNull ImageView imagePreview,
      @NonNull RelativeLayout menuBottom, @NonNull ProgressBar progressImage) {
    this.rootView = rootView;
    this.editTextShare = editTextShare;
    this.imagePreview = imagePreview;
    this.menuBottom = menuBottom;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root object that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityIoceroPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIoceroPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because its last argument is false, so root is always the
    // layout's own root. The optional attach step below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_iocero_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIoceroPreviewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.edit_text_share;
      EditText editTextShare = ViewBindings.findChildViewById(rootView, id);
      if (editTextShare == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.menu_bottom;
      RelativeLayout menuBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }

      id = R.id.progressImage;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      return new ActivityIoceroPreviewBinding((FrameLayout) rootView, editTextShare, imagePreview,
          menuBottom, progressImage);
    }
    // Reached only through a break, with id set to the child that was missing. For example, if
    // image_preview is absent, edit_text_share was already found and the message names
    // image_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
