/*
 * Gives typed access to the activity_iocero_photo layout: a camera SurfaceView, an image over it,
 * a frame image, a bottom menu and three image buttons. inflate creates the tree from the layout
 * and hands it to bind. bind checks the seven children in a fixed order. It either builds a holder
 * with all of them or throws naming the first one it could not find.
 */
package it.taldalor.radioitaliaand.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldalor.radioitaliaand.R;

public final class ActivityIoceroPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final ImageView btnFoto;

  @NonNull
  public final SurfaceView cameraSurface;

  @NonNull
  public final ImageView cameraSurfaceOver;

  @NonNull
  public final ImageView imageCornice;

  @NonNull
  public final RelativeLayout menuBottom;

  private ActivityIoceroPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnCamera,
      @NonNull ImageView btnFlash, @NonNull ImageView btnFoto, @NonNull SurfaceView cameraSurface,
      @NonNull ImageView cameraSurfaceOver, @NonNull ImageView imageCornice,
      @NonNull RelativeLayout menuBottom) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnFlash = btnFlash;
    this.btnFoto = btnFoto;
    this.cameraSurface = cameraSurface;
    this.cameraSurfaceOver = cameraSurfaceOver;
    this.imageCornice = imageCornice;
    this.menuBottom = menuBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIoceroPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIoceroPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_iocero_photo, parent, false);
    // Attaching is done here rather than by the inflater, which was told false, so bind always
    // receives the layout root itself and not the parent. A null parent with attachToParent true
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIoceroPhotoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_camera;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null rather than throwing when the id is absent.
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      ImageView btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_foto;
      ImageView btnFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnFoto == null) {
        break missingId;
      }

      id = R.id.camera_surface;
      SurfaceView cameraSurface = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurface == null) {
        break missingId;
      }

      id = R.id.camera_surface_over;
      ImageView cameraSurfaceOver = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceOver == null) {
        break missingId;
      }

      id = R.id.image_cornice;
      ImageView imageCornice = ViewBindings.findChildViewById(rootView, id);
      if (imageCornice == null) {
        break missingId;
      }

      id = R.id.menu_bottom;
      RelativeLayout menuBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. A tree with another root type
      // fails here with ClassCastException even when all seven children were found.
      return new ActivityIoceroPhotoBinding((FrameLayout) rootView, btnCamera, btnFlash, btnFoto,
          cameraSurface, cameraSurfaceOver, imageCornice, menuBottom);
    }
    // getResourceName turns the stored id into its full resource name for the message. For
    // example, in a tree lacking only menu_bottom, id holds R.id.menu_bottom after six successful
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
