/*
 * Hosts the photo-frame screen: on creation it starts an IOCeroCoverThread that fetches the frame
 * image and shows its progress in a progress bar. When the fetch completes, it puts the camera
 * fragment into the fragment container with the frame's local path. The camera fragment calls back
 * into OpenPreview to push the preview fragment onto the back stack, and into getFragmentSize to
 * size its own views. A back press pops that preview before it leaves the activity. A fetch error
 * closes the activity, and the camera permission is requested at start if it is not already
 * granted.
 */
package it.taldalor.radioitaliaand.section.iocero;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import it.taldalor.radioitaliaand.R;

public class IOCero extends AppCompatActivity {

    private final String TAG ="IOCero";
    /**
     * Kept false, so the slide transitions in onCreate and finish are not applied unless this is
     * changed.
     */
    private boolean enableAnimations = false;

    private View fragment_container;
    private ProgressBar progressBar;
    private IOCeroCoverThread thread;
    /**
     * Callbacks from the cover thread; the thread posts each one through runOnUiThread, so they
     * may touch views directly.
     */
    private IOCeroCoverThread.OnIOCeroEvent ioCeroEvent = new IOCeroCoverThread.OnIOCeroEvent() {
        @Override
        public void onError() {
            // With no fresh frame and none cached there is nothing to show, so the activity
            // closes.
            finish();
        }

        @Override
        public void onCompleted(String pathFile) {
            // Shows the camera screen with the downloaded frame, then hides the bar that tracked
            // the fetch.
            OpenPhoto(pathFile);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onProgressUpdate(int progress, int maxProgress) {
            // The thread reports 0 of 0 when the fetch starts and 1 of 1 once the listing request
            // ends, then whatever the file download reports.
            progressBar.setProgress(progress);
            progressBar.setMax(maxProgress);
        }
    };

    private static final int HANDLE_CAMERA_PERM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iocero);
        if(enableAnimations) overridePendingTransition(R.anim.move_in_right, R.anim.move_in_right);

        setTitle("Io c'ero");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.progressUpdater);

        fragment_container = findViewById(R.id.container_fragment);


        // The field is null on every new instance, so a recreated activity, such as after
        // rotation, starts a new fetch.
        if(thread== null) {
            thread = new IOCeroCoverThread(this);
            thread.setOnIOCeroEvent(ioCeroEvent);
            thread.start();
        }

        // The camera permission is asked for up front, before the camera fragment is shown.
        final int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (rc != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        }


    }
    private void requestCameraPermission() {
        Log.w(TAG, "Camera permission is not granted. Requesting permission");

        final String[] permissions = new String[]{Manifest.permission.CAMERA};

        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, HANDLE_CAMERA_PERM);
            return;
        }

        ActivityCompat.requestPermissions(this, permissions, HANDLE_CAMERA_PERM);
    }

    /**
     * Returns the container's current pixel size; before the first layout pass both values are 0,
     * so the camera fragment reads it from surfaceCreated.
     */
    public Point getFragmentSize(){
        return new Point(fragment_container.getWidth(),fragment_container.getHeight());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Pops the preview fragment if one is on the back stack; the camera fragment is not added
        // to the back stack, so a second back press leaves the activity.
        if (getSupportFragmentManager().popBackStackImmediate()) return;
        super.onBackPressed();
        // Calls the overridden finish so its exit-transition hook runs as well.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Replaces the camera fragment with a preview fragment and passes the photo path, frame path
     * and camera facing under the keys the preview reads; adding it to the back stack lets Back or
     * Up return to the camera.
     */
    public void OpenPreview(String Immagine, String Cornice, boolean isCameraFront) {

        FragmentTransaction fr = getSupportFragmentManager().beginTransaction();

        Fragment frPreview = new IOCeroPreviewFragment();

        Bundle args = new Bundle();
        args.putString("PathImmagine", Immagine);
        args.putString("PathCornice", Cornice);
        args.putBoolean("IsFrontCamera",isCameraFront);

        frPreview.setArguments(args);

        fr.addToBackStack(null);
        fr.setCustomAnimations(R.anim.move_in_left, R.anim.move_out_left, R.anim.move_in_left, R.anim.move_out_left);
        fr.replace(R.id.container_fragment, frPreview);


        fr.commit();

    }
    /**
     * Installs the camera fragment with the frame path under the key PathFile, without adding it
     * to the back stack.
     */
    public void OpenPhoto (String pathFile) {

        Fragment frPhoto = new IOCeroPhotoFragment();

        Bundle args = new Bundle();
        args.putString("PathFile", pathFile);
        frPhoto.setArguments(args);


        FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
        fr.setCustomAnimations(R.anim.move_in_left, R.anim.move_out_left, R.anim.move_in_left, R.anim.move_out_left);
        fr.replace(R.id.container_fragment, frPhoto);
        // commitAllowingStateLoss lets this run from the thread's completion callback even after
        // the activity state has been saved, where commit would throw.
        fr.commitAllowingStateLoss();
    }

    /**
     * Gives a 150 ms fade from half to full opacity as tap feedback; the animation is returned so
     * callers can attach a listener that acts when it ends.
     */
    public static AlphaAnimation animateTap(View button){
        AlphaAnimation buttonClick = new AlphaAnimation(0.5f, 1.0f);
        buttonClick.setDuration(150);
        button.startAnimation(buttonClick);
        return buttonClick;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        if(enableAnimations) overridePendingTransition(R.anim.move_out_right, R.anim.move_out_right);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
