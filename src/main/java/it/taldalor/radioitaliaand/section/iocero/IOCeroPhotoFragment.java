/*
 * Camera screen that lays the downloaded frame over a live CameraPreview and takes the photo.
 * Button clicks drive the preview: capture, flash toggle and camera switch. The preview's
 * OnCameraEvent callbacks size the frame overlay and the bottom bar, refresh the flash button and,
 * after a capture, pass the photo and frame paths to the activity's OpenPreview. Opening the
 * preview needs write-storage permission; when it is missing, the photo path is kept and the
 * preview opens from onRequestPermissionsResult once access is granted. The preview starts in
 * onResume and stops in onPause and onDestroyView.
 */
package it.taldalor.radioitaliaand.section.iocero;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import it.taldalor.radioitaliaand.R;

public class IOCeroPhotoFragment extends Fragment {
    // region ATTRIBUTI
    private ImageView image_cornice;
    private View btn_foto;
    private View btn_flash;
    private View btn_camera;
    private View menu_bottom;
    private String pathCornice;
    private String pathImg;

    /**
     * Created in onActivityCreated, after onCreateView has found the views; the click listeners
     * and lifecycle methods rely on that order.
     */
    private CameraPreview cameraPreview;
    CameraPreview.OnCameraEvent onCameraChanged = new CameraPreview.OnCameraEvent() {
        @Override
        public void cameraChanged(boolean isCameraFront) {
            // Each camera may report a different number of flash modes, so the flash button is
            // re-evaluated after a switch.
            reloadFlash();
        }

        @Override
        public void pictureTaken(String pathImmagine) {
            // Hides the live overlay once the photo is taken; the preview fragment draws the frame
            // onto the photo itself.
            image_cornice.setVisibility(View.GONE);

            // Kept so onRequestPermissionsResult can open the preview after the user grants
            // storage access.
            pathImg=pathImmagine;

            if(checkPermissionWRITE_EXTERNAL_STORAGE(getActivity()))
                ((IOCero) getActivity()).OpenPreview(pathImmagine, pathCornice, cameraPreview.isFrontCamera());
        }

        @Override
        public void surfaceCreated(int width, int height) {
            // Makes the overlay a square as wide as the surface and gives the bottom bar the rest
            // of the container height; for example, a container 1700 px tall with a 1080 px
            // surface leaves a 620 px bar.
            Point fragmentSize = ((IOCero)getActivity()).getFragmentSize();

            image_cornice.getLayoutParams().height=width;
            image_cornice.requestLayout();
            menu_bottom.getLayoutParams().height=fragmentSize.y - width;
            menu_bottom.requestLayout();
        }
    };
    // endregion

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Create the camera preview and listen for its events.
        cameraPreview = new CameraPreview(getActivity());
        cameraPreview.setOnCameraChanged(onCameraChanged);

        // The switch button appears only when more than one camera exists; onCreateView hides it
        // until this check runs.
        if(cameraPreview.getCameraNumber()>1) btn_camera.setVisibility(View.VISIBLE);
        else  btn_camera.setVisibility(View.GONE);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_iocero_photo, null);
        btn_foto = view.findViewById(R.id.btn_foto);
        btn_flash = view.findViewById(R.id.btn_flash);
        btn_camera = view.findViewById(R.id.btn_camera);
        image_cornice = (ImageView) view.findViewById(R.id.image_cornice);
        btn_foto.setOnClickListener(clickFoto);
        btn_flash.setOnClickListener(clickFlash);
        btn_camera.setOnClickListener(clickCamera);

        menu_bottom = view.findViewById(R.id.menu_bottom);


        btn_camera.setVisibility(View.GONE);

        // Loads the frame from the arguments; pathCornice must be set before a capture, since
        // pictureTaken passes it on.
        setImmagine();

        setHasOptionsMenu(true);

        return view;
    }
    private void setImmagine(){
        // Without a PathFile argument the overlay stays empty and pathCornice stays null.
        if (getArguments() == null || !getArguments().containsKey("PathFile")) return;

        pathCornice = getArguments().getString("PathFile");
        Bitmap bmp = BitmapFactory.decodeFile(pathCornice);
        image_cornice.setImageBitmap(bmp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    /**
     * Request code checked in onRequestPermissionsResult; the direct request and the dialog's
     * request both use it.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 123;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //Check which request we're responding to
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE)
        {
            // If request is cancelled, the result arrays are empty.
            for(int i =0;i<permissions.length;i++) {
                // Opens the preview on the first granted entry; a cancelled request gives empty
                // arrays, so the loop does nothing and the user stays on the camera.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    ((IOCero) getActivity()).OpenPreview(pathImg, pathCornice, cameraPreview.isFrontCamera());
                    return;
                }
            }
        }

    }

    /**
     * Returns true only when write storage is already granted. Otherwise it starts a request,
     * through an explanatory dialog if the system asks for a rationale, and returns false so the
     * caller waits for the result.
     */
    public boolean checkPermissionWRITE_EXTERNAL_STORAGE(final Context context)
    {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                showDialog("Richiede i permessi di scrittura",context,Manifest.permission.WRITE_EXTERNAL_STORAGE);

            } else
            {
                requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * The request starts only if the user taps the positive button; cancelling the dialog leaves
     * the permission ungranted and no result arrives.
     */
    public void showDialog(String msg, Context context, final String permission)
    {
        android.app.AlertDialog.Builder alertBuilder = new    android.app.AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle(R.string.app_name);
        alertBuilder.setMessage(msg);
        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                requestPermissions(new String[] {permission},MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        });
        android.app.AlertDialog alert =    alertBuilder.create();
        alert.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the preview when the view is torn down, as onPause also does.
        cameraPreview.stopPreview();
    }
    @Override
    public void onPause() {
        cameraPreview.stopPreview();
        super.onPause();
    }
    @Override
    public void onResume() {
        // Restarts the preview each time the fragment resumes, including after returning from the
        // preview fragment.
        cameraPreview.startPreview();
        super.onResume();
    }

    View.OnClickListener clickCamera = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The camera switch waits for the tap animation to end, 150 ms later.
            IOCero.animateTap(btn_camera).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cameraPreview.toggleCamera();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    };
    View.OnClickListener clickFoto = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            IOCero.animateTap(btn_foto);
            // The captured photo's path comes back through pictureTaken on onCameraChanged.
            cameraPreview.getPicture();
        }
    };
    View.OnClickListener clickFlash = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            cameraPreview.toggleFlash();
            reloadFlash();
        }
    };

    /**
     * Alpha the flash button was last faded to, used as the start of the next fade so the button
     * does not jump.
     */
    private float currentAlpha=1.0f;
    private void reloadFlash() {
        // The listener is removed first and put back only when the camera has more than one flash
        // mode, so a camera without flash leaves the button invisible and inert.
        btn_flash.setOnClickListener(null);
        AlphaAnimation anim;
        if (cameraPreview.getFlashCount() > 1) {
            if (!cameraPreview.isFlashEnabled()) {
                // With flash off the button shows at half opacity; with flash on it is fully
                // opaque.
                anim = new AlphaAnimation(currentAlpha, 0.5f);
                currentAlpha = 0.5f;
                btn_flash.setOnClickListener(clickFlash);
            }
            else {
                anim = new AlphaAnimation(currentAlpha, 1.0f);
                currentAlpha = 1.0f;
                btn_flash.setOnClickListener(clickFlash);
            }

        }
        else {
            anim = new AlphaAnimation(currentAlpha, 0.0f);
            currentAlpha=0.0f;
        }

        anim.setDuration(250);
        // Fill before and after hold the start alpha until the fade begins and the end alpha
        // afterwards, since an AlphaAnimation does not change the view's own alpha.
        anim.setFillBefore(true);
        anim.setFillAfter(true);
        btn_flash.startAnimation(anim);
    }
}
