/*
 * Runs a camera preview with the legacy android.hardware.Camera API on a SurfaceView taken from
 * the activity. The front-or-back choice and the flash choice are stored in SharedPreferences.
 * Captured images are saved as JPEG files named after the current millisecond, in the folder from
 * IOCeroUtility.getApplicationFolder. Surface creation resizes the view to 4:3 of the screen width
 * and starts the preview, and startPreview always releases the current camera first. getPicture
 * saves a full picture and getPicturePreview saves a single preview frame. After a successful
 * save, either one fades in the overlay view and, when the fade ends, hides the surface and
 * reports the file path through OnCameraEvent.
 */
package it.taldalor.radioitaliaand.section.iocero;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import it.taldalor.radioitaliaand.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraPreview implements SurfaceHolder.Callback{

    private Activity activity;
    private SharedPreferences sharedPreferences;
    private final String TAG = "CameraPreview";
    private final String SHARED_CAMERA = "SHARED_CAMERA";
    private final String SHARED_FLASH = "SHARED_FLASH";

    /**
     * Default flash choice, which the constructor replaces with the stored choice if there is one.
     */
    private boolean flashEnabled = true;
    private boolean frontCamera = false;

    private SurfaceView surfaceView;
    private View surfaceOver;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private String imagePath;

    /**
     * Index of the camera last chosen by open or openFrontFacingCameraGingerbread. It stays -1
     * until one is found, and setCameraOrientation uses it to look up that camera's mounting
     * angle.
     */
    private int cameraID = -1;

    private OnCameraEvent onCameraChanged;

    /**
     * At the start of the fade the overlay becomes visible. At the end the surface is removed from
     * layout and the last saved path is reported.
     */
    private Animation.AnimationListener surfaceFade = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            surfaceOver.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            surfaceView.setVisibility(View.GONE);
            if (onCameraChanged != null){
                onCameraChanged.pictureTaken(imagePath);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Fades the overlay from transparent to opaque over 250 ms. setFillAfter keeps it opaque once
     * the animation ends.
     */
    private void HideSurface() {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setAnimationListener(surfaceFade);
        anim.setDuration(250);
        anim.setFillAfter(true);
        surfaceOver.startAnimation(anim);
    }

    /**
     * Writes the JPEG bytes of a full picture to a new file. An exception skips HideSurface, so
     * the listener only hears about files that were written. The finally block closes the stream
     * when a write fails part-way.
     */
    Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            FileOutputStream outStream = null;
            try {
                String applicationFolder = IOCeroUtility.getApplicationFolder(activity);

                // The file is named after the current time in milliseconds. Example: at 1234 ms
                // the path is the folder followed by "/1234.jpg".
                imagePath = String.format(applicationFolder + "/%d.jpg", System.currentTimeMillis());
                outStream = new FileOutputStream(imagePath);
                outStream.write(data);
                outStream.close();

                HideSurface();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outStream != null) outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        public void onShutter() {
            Log.d(TAG, "onShutter'd");
        }
    };
    Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.d(TAG, "onPictureTaken - raw");
        }
    };




    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public OnCameraEvent getOnCameraChanged() {
        return onCameraChanged;
    }

    public void setOnCameraChanged(OnCameraEvent onCameraChanged) {
        this.onCameraChanged = onCameraChanged;
    }

    /**
     * Must be built after the activity's layout is set, because both the surface and the overlay
     * are looked up by id in it.
     */
    public CameraPreview(Activity activity){
        this.activity = activity;

        // Stored camera and flash choices override the field defaults.
        sharedPreferences = activity.getSharedPreferences(activity.getApplicationInfo().name, Context.MODE_PRIVATE);
        // Stored values override the field defaults. With nothing stored, the defaults apply: back
        // camera and flash on.
        frontCamera = sharedPreferences.getBoolean(SHARED_CAMERA, frontCamera);
        flashEnabled = sharedPreferences.getBoolean(SHARED_FLASH, flashEnabled);

        surfaceView = (SurfaceView) activity.findViewById(R.id.camera_surface);
        surfaceOver = activity.findViewById(R.id.camera_surface_over);
        imagePath = null;

        surfaceHolder = surfaceView.getHolder();
        // Registering as callback makes surfaceCreated start the preview once the surface exists.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    public void surfaceCreated(SurfaceHolder holder) {
        // The cast requires the surface's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        double largeurEcran =
                activity.getWindowManager().getDefaultDisplay().getWidth();

        // The height is set to 4:3 of the screen width, truncated to an int. Example: a width of
        // 1080 gives 1440.
        int h = (int) ((largeurEcran * 4) / 3);
        params.height = h;
        surfaceView.setLayoutParams(params);
        surfaceView.requestLayout();

        if (onCameraChanged != null){
            // The listener gets the new size before the camera is opened.
            onCameraChanged.surfaceCreated((int)largeurEcran, h);
        }

        startPreview();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    //cambia camera
    public void toggleCamera(){
        // startPreview stores the flipped choice and reopens with the other camera.
        frontCamera = !frontCamera;
        startPreview();
    }

    /**
     * Tries each front-facing camera in index order and returns the first one that opens. A failed
     * open is logged and the loop moves on. Returns null when no front camera opens.
     */
    public Camera openFrontFacingCameraGingerbread()
    {
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
            Camera.getCameraInfo( camIdx, cameraInfo );
            if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ) {
                try {
                    cameraID = camIdx;
                    return Camera.open( camIdx );
                } catch (RuntimeException e) {
                    Log.e(TAG,"Camera failed to open: " + e.getLocalizedMessage());
                }
            }
        }
        return null;
    }

    private Camera open(){
        int numCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            // Camera.open with no argument opens the first back-facing camera, which is the index
            // recorded here. With no back camera it falls back to the front camera or null.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraID = i;
                return Camera.open();
            }
        }
        return openFrontFacingCameraGingerbread();
    }

    // gets the number of cameras the device has
    public int getCameraNumber(){
        return Camera.getNumberOfCameras();
    }

    // Set the camera orientation based on its camera id and device orientation. Defaults to 90 degrees when no camera id is known
    private void setCameraOrientation(){
        if (cameraID != -1) {
            int result;
            Camera.CameraInfo info = new Camera.CameraInfo();

            Camera.getCameraInfo(cameraID, info);
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getOrientation();
            int degrees = 0;

            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // For a front camera the sum is negated to undo the mirror. Example: mounting 270
                // and rotation 0 give 270, then (360-270)%360 = 90.
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                // Example: a back camera mounted at 90 with the display at ROTATION_90 gives
                // (90-90+360)%360 = 0.
                result = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(result);
        } else {
            // Reached only when no camera index has been recorded yet.
            camera.setDisplayOrientation(90);
        }
    }

    //avvia il preview della camera
    public void startPreview(){
        // Releases any open camera first, so only one camera is held at a time.
        stopPreview();

        // The choice is stored before opening, so it is kept even if the open then fails.
        sharedPreferences.edit().putBoolean(SHARED_CAMERA, this.frontCamera).commit();

        try {
            if (this.frontCamera) {
                camera = openFrontFacingCameraGingerbread();
            } else {
                camera = open();
            }

            setCameraOrientation();
        } catch (RuntimeException e) {
            Log.e(TAG, "StartPreview: " + e);
            return;
        }
        // setto la gestione del flash e la dimensione del preview
        Camera.Parameters parameters = camera.getParameters();
        // The flash mode is only set when the camera reports a current flash mode.
        if (parameters.getFlashMode() != null) {
            parameters.setFlashMode(getFlash(parameters));
        }

        setRatio(parameters);

        camera.setParameters(parameters);

        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();

            // The listener is told about the switch only after the preview has started without an
            // exception.
            if (onCameraChanged != null)
                onCameraChanged.cameraChanged(frontCamera);

        } catch (Exception e){
            Log.e(TAG, "StartPreview: " + e);
        }
    }



    /**
     * The choice is stored even when no camera is open, and startPreview applies it later.
     */
    private void setFlash(){
        sharedPreferences.edit().putBoolean(SHARED_FLASH, flashEnabled).commit();
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getFlashMode() != null) {
            parameters.setFlashMode(getFlash(parameters));
        }
        camera.setParameters(parameters);

    }

    /**
     * Returns 0 when no camera is open or when the camera reports no supported flash modes.
     */
    public int getFlashCount(){
       if (camera != null){
            Camera.Parameters p = camera.getParameters();
            if (p != null){
                List<String> flashes = p.getSupportedFlashModes();
                if (flashes != null){
                    return flashes.size();
                }
            }
        }

        return 0;
    }

    /**
     * When flash is enabled it prefers ON, then TORCH. When disabled it prefers OFF. If none of
     * these is supported it returns the first supported mode.
     */
    private String getFlash(Camera.Parameters parameters){

        List<String> flashModes = parameters.getSupportedFlashModes();

        if (flashEnabled){
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_ON)){
                return Camera.Parameters.FLASH_MODE_ON;
            } else if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)){
                return Camera.Parameters.FLASH_MODE_TORCH;
            }
        } else {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)){
                return Camera.Parameters.FLASH_MODE_OFF;
            }
        }
        return flashModes.get(0);
    }

    public void toggleFlash(){
        flashEnabled = !flashEnabled;
        setFlash();
    }

    public void getPicturePreview(){
        if (camera == null) return;
        // Takes the next preview frame only once. The image is saved only for the NV21, YUY2 and
        // NV16 formats, and any other format is skipped without a callback.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            public void onPreviewFrame(byte[] data, Camera camera) {

                FileOutputStream outStream = null;
                Camera.Parameters parameters = camera.getParameters();
                int previewFormat = parameters.getPreviewFormat();

                if(previewFormat == ImageFormat.NV21 || previewFormat == ImageFormat.YUY2  || previewFormat == ImageFormat.NV16){

                    int w = parameters.getPreviewSize().width;
                    int h = parameters.getPreviewSize().height;

                    YuvImage yuvImage = new YuvImage(data, previewFormat, w, h, null);
                    Rect rect = new Rect(0, 0, w, h);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // The whole frame is compressed to JPEG at quality 100 in memory before it is
                    // written to a file.
                    yuvImage.compressToJpeg(rect, 100, outputStream);
                    byte[] imageBytes = outputStream.toByteArray();


                    String applicationFolder = IOCeroUtility.getApplicationFolder(activity);
                    imagePath = String.format(applicationFolder + "/%d.jpg", System.currentTimeMillis());

                    try {
                        outStream = new FileOutputStream(imagePath);
                        outStream.write(imageBytes);
                        outStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        try {
                            if (outStream != null) outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Reached only after a successful write, so pictureTaken receives a path that holds the frame.
                    HideSurface();
                }
            }
        });
    }

    public void getPicture(){
        // The saved result arrives in jpegCallback. With no camera open there is nothing to take.
        if (camera == null) return;
        // The shutter and raw callbacks only log. The saved file comes from jpegCallback.
        camera.takePicture(shutterCallback, rawCallback, jpegCallback);
    }


    public void stopPreview(){
        try {
            if (camera != null) {
                // The camera is stopped, released and set to null, so later calls see that no
                // camera is open. Exceptions are logged and not rethrown.
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e){
            Log.e(TAG, "StopPreview: " + e);
        }
    }

    //sceglie una dimensione di preview 4:3, altrimenti la prima supportata
    public void setRatio(Camera.Parameters params){
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        for(int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            // Example: 640x480 gives 480/640 = 0.75 and is taken, while 1280x720 gives 0.5625 and
            // is skipped. The first match in list order wins.
            if((double) size.height / (double)(size.width) == 0.75) {
                params.setPreviewSize(size.width, size.height);
                return;
            }
        }

        Camera.Size size = sizes.get(0);
        params.setPreviewSize(size.width, size.height);
    }






    /**
     * Callbacks for a camera switch, for a saved picture path once the overlay fade ends, and for
     * the surface size set in surfaceCreated.
     */
    public interface OnCameraEvent{
        void cameraChanged(boolean front);
        void pictureTaken(String path);
        void surfaceCreated(int width, int height);
    }
}
