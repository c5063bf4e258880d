/*
 * Runs the IOCero activity against DeviceCamera, a shadow camera whose static fields set and flash
 * are shared between the shadow and the tests. Before each test, FileProvider's cache is cleared,
 * HTTP is sent through the stub server as a proxy, and a single back camera with a flash is
 * registered. The main path downloads the frame, shows the photo fragment, takes a black 640x480
 * shot, composes it under the frame in the preview fragment, and shares the result through a
 * FileProvider URI. Other tests cover flash handling, the permission request, reuse of an
 * unchanged frame, failed downloads and IOCeroUtility.downloadFile called directly.
 */
package it.taldalor.radioitaliaand.section.iocero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import it.taldalor.AppTest;
import it.taldalor.AppHost;
import it.taldalor.MainLooper;
import it.taldalor.StubServer;
import it.taldalor.radioitaliaand.R;

/** "Io c'ero" frames a photo from the camera and shares it with a text. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IOCeroTest.DeviceCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IOCeroTest extends AppTest {

    /**
     * The device's cameras: each has a flash unless a test says not, one in use after release throws,
     * and a shot gives a 640x480 JPEG, as a phone's does.
     */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /** What the app last set on a camera. */
        static Camera.Parameters set;
        /**
         * Read only when a camera first builds its parameters. It is set true before each test, so
         * a test wanting no flash must clear it before starting the activity.
         */
        static boolean flash;
        @RealObject private Camera camera;
        /**
         * Built once per camera and then handed back on every call, so the app's edits persist
         * between getParameters calls.
         */
        private Camera.Parameters parameters;

        @Implementation
        protected Camera.Parameters getParameters() {
            // Any parameter access on a released camera throws, so code that touches the camera
            // after release fails the test.
            if (isReleased()) {
                throw new RuntimeException("Camera is being used after Camera.release() was called");
            }
            if (parameters == null) {
                parameters = super.getParameters();
                if (flash) {
                    // The camera offers off and on and starts off, so any other mode seen later
                    // was set by the app.
                    shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON);
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                } else {
                    // Without these keys, getFlashMode and getSupportedFlashModes return null, as
                    // on a camera with no flash.
                    parameters.remove("flash-mode-values");
                    parameters.remove("flash-mode");
                }
            }
            return parameters;
        }

        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            super.setParameters(parameters);
            // Records the last parameters the app applied, on whichever camera it applied them to.
            set = parameters;
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            try {
                ByteArrayOutputStream shot = new ByteArrayOutputStream();
                // A new BufferedImage is all zeros, so the shot is entirely black.
                ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", shot);
                // The shutter callback fires before the JPEG callback. Both must be non-null; the
                // raw callback is never called.
                shutter.onShutter();
                jpeg.onPictureTaken(shot.toByteArray(), camera);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The frame's hosts are fixed: the run reaches them through stubs/server as a proxy. A back camera with a
     * flash. FileProvider forgets the roots it read in an earlier test's files folder.
     */
    @Before
    public void proxyAndCamera() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        System.setProperty("http.proxyHost", "localhost");
        // The port the stub server listens on becomes the proxy port, so requests to the frame's
        // fixed hosts reach the stub.
        System.setProperty("http.proxyPort", Integer.toString(StubServer.start()));
        ShadowCamera.clearCameraInfo();
        // Camera id 0 is the only camera unless a test adds another one.
        ShadowCamera.addCameraInfo(0, camera(Camera.CameraInfo.CAMERA_FACING_BACK));
        DeviceCamera.flash = true;
    }

    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static Camera.CameraInfo camera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        return info;
    }

    private static IOCero start() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so the activity starts without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (IOCero) AppHost.start(new Intent(app, IOCero.class)).get();
    }

    private static Fragment shown(IOCero iocero) {
        return iocero.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    private static IOCero startUntilThePhotoScreen() {
        IOCero iocero = start();
        MainLooper.idleUntil(() -> shown(iocero) instanceof IOCeroPhotoFragment);
        return iocero;
    }

    /** An app that takes pictures, to share to. */
    private static ComponentName shareTarget() throws Exception {
        // Not a real installed app: the shadow package manager is given this activity and an
        // ACTION_SEND filter for image/jpeg, so the share menu offers it.
        ComponentName target = new ComponentName("org.example.gallery", "org.example.gallery.Receive");
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packages).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/jpeg");
        shadowOf(packages).addIntentFilterForActivity(target, filter);
        return target;
    }

    private static Menu actionBarMenu(IOCero iocero) {
        return ((Toolbar) iocero.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    /** Shares from the action bar to the first app offered; what it started. */
    private static Intent share(IOCero iocero) {
        Menu menu = actionBarMenu(iocero);
        // Opening the share item fills its submenu; only then can an entry of the submenu be
        // performed.
        menu.performIdentifierAction(R.id.menu_item_share, 0);
        menu.findItem(R.id.menu_item_share).getSubMenu().performIdentifierAction(0, 0);
        return shadowOf(iocero).getNextStartedActivity();
    }

    @Test
    public void framesAPhotoSharesItWithTheTextAndBackReturnsToTheCamera() throws Exception {
        ComponentName target = shareTarget();
        IOCero iocero = startUntilThePhotoScreen();
        File frame = new File(iocero.getFilesDir(), "IOCero/frame.png");
        // The stored frame matches the stub server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/cornice/frame.png")), Files.readAllBytes(frame.toPath()));
        assertNotNull(((ImageView) iocero.findViewById(R.id.image_cornice)).getDrawable());
        assertEquals(View.GONE, iocero.findViewById(R.id.progressUpdater).getVisibility());

        // The device makes the preview's surface, then the user shoots, types and shares from the action bar.
        SurfaceView surface = iocero.findViewById(R.id.camera_surface);
        // Robolectric never creates the surface by itself, so each registered callback is told the
        // surface exists. Only then can the preview run.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        iocero.findViewById(R.id.btn_foto).performClick();
        // The progress view turning INVISIBLE marks the end of composing in the preview fragment.
        MainLooper.idleUntil(() -> shown(iocero) instanceof IOCeroPreviewFragment
                && iocero.findViewById(R.id.progressImage).getVisibility() == View.INVISIBLE);
        ((EditText) iocero.findViewById(R.id.edit_text_share)).setText("Io c'ero!");

        Intent shared = share(iocero);
        assertEquals(target, shared.getComponent());
        assertEquals("Io c'ero!", shared.getStringExtra(Intent.EXTRA_TEXT));
        Uri picture = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is built from the app's FileProvider authority and the iocero path.
        assertEquals("content://it.taldalor.radioitaliaand.myFileProvider/iocero/FrameCam.jpg", picture.toString());
        Bitmap composed;
        try (InputStream in = iocero.getContentResolver().openInputStream(picture)) {
            composed = BitmapFactory.decodeStream(in);
        }
        // The black shot, cut square, under the red frame.
        assertEquals(480, composed.getWidth());
        assertEquals(480, composed.getHeight());
        // Pixel (2, 2) lies on the red frame, while the centre (240, 240) shows the black shot
        // through it.
        assertTrue(Color.red(composed.getPixel(2, 2)) > 150 && Color.green(composed.getPixel(2, 2)) < 60);
        assertTrue(Color.red(composed.getPixel(240, 240)) < 60);

        // Back leaves the preview for the camera; back there closes the screen.
        iocero.onBackPressed();
        assertTrue(shown(iocero) instanceof IOCeroPhotoFragment);
        assertFalse(iocero.isFinishing());
        iocero.onBackPressed();
        assertTrue(iocero.isFinishing());
    }

    @Test
    public void textTypedBeforeTheMenuComesIsSharedWithThePhoto() throws Exception {
        ComponentName target = shareTarget();
        IOCero iocero = startUntilThePhotoScreen();
        File shot = new File(iocero.getFilesDir(), "IOCero/shot.jpg");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        // The shot is written by the test and passed straight to the preview, bypassing the
        // camera.
        iocero.OpenPreview(shot.getPath(), new File(iocero.getFilesDir(), "IOCero/frame.png").getPath(), false);
        iocero.getSupportFragmentManager().executePendingTransactions();

        // The photo is composed and the text typed before the main looper has run to bring the menu.
        ((Thread) ReflectionHelpers.getField(shown(iocero), "thread")).join(10_000);
        // The share item is still absent because the main looper has not yet run to build the
        // menu.
        assertNull(actionBarMenu(iocero).findItem(R.id.menu_item_share));
        ((EditText) iocero.findViewById(R.id.edit_text_share)).setText("Io c'ero!");
        // The share only works once the main looper has caught up and the menu has been built.
        MainLooper.idleUntil(() -> iocero.findViewById(R.id.progressImage).getVisibility() == View.INVISIBLE);
        Intent shared = share(iocero);
        assertEquals(target, shared.getComponent());
        assertEquals("Io c'ero!", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("content://it.taldalor.radioitaliaand.myFileProvider/iocero/FrameCam.jpg", shared.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void asksForTheCameraAgainAfterARefusal() {
        Application app = RuntimeEnvironment.getApplication();
        // With a rationale due for the camera and no permission granted, starting the activity
        // requests the camera permission again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        IOCero iocero = (IOCero) AppHost.start(new Intent(app, IOCero.class)).get();
        // Only the camera permission is requested in this case.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(iocero).getLastRequestedPermission().requestedPermissions);
        MainLooper.idleUntil(() -> shown(iocero) instanceof IOCeroPhotoFragment);
    }

    @Test
    public void flashStartsOnTogglesAndStaysOffOnTheFrontCamera() {
        ShadowCamera.addCameraInfo(1, camera(Camera.CameraInfo.CAMERA_FACING_FRONT));
        IOCero iocero = startUntilThePhotoScreen();
        // The switch-camera button shows because two cameras are registered.
        assertEquals(View.VISIBLE, iocero.findViewById(R.id.btn_camera).getVisibility());
        // The camera comes up with its flash OFF, and the app itself turns it on.
        assertEquals(Camera.Parameters.FLASH_MODE_ON, DeviceCamera.set.getFlashMode());

        iocero.findViewById(R.id.btn_flash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, DeviceCamera.set.getFlashMode());
        iocero.findViewById(R.id.btn_camera).performClick();
        // Switching opens camera id 1, the front camera, where the flash stays off.
        MainLooper.idleUntil(() -> ShadowCamera.getLastOpenedCameraId() == 1);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, DeviceCamera.set.getFlashMode());
    }

    @Test
    public void aCameraWithoutFlashKeepsNoFlashMode() {
        DeviceCamera.flash = false;
        CameraPreview preview = new CameraPreview(startUntilThePhotoScreen());
        preview.startPreview();
        preview.toggleFlash();
        // With no flash modes, toggling leaves no flash mode set.
        assertNull(DeviceCamera.set.getFlashMode());
    }

    @Test
    public void aStoppedPreviewLeavesFlashAndShotAlone() {
        CameraPreview preview = new CameraPreview(startUntilThePhotoScreen());
        preview.startPreview();
        preview.stopPreview();
        // The test passes by not throwing: after stopPreview the flash count is 0, and toggling or
        // shooting must not touch the released camera.
        assertEquals(0, preview.getFlashCount());
        preview.toggleFlash();
        preview.getPicture();
    }

    @Test
    public void anUnchangedFrameIsNotDownloadedAgain() {
        File frame = new File(startUntilThePhotoScreen().getFilesDir(), "IOCero/frame.png");
        // A fixed modification time is stamped on the file; finding it unchanged after a second
        // start shows the file was not rewritten.
        assertTrue(frame.setLastModified(1_000_000_000_000L));
        startUntilThePhotoScreen();
        assertEquals(1_000_000_000_000L, frame.lastModified());
    }

    @Test
    public void leavingWhileTheFrameLoadsShowsThePhotoScreenOnReturn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The activity is paused and stopped before the frame finishes loading.
        ActivityController<? extends Activity> controller = AppHost.start(new Intent(app, IOCero.class)).pause().stop();
        IOCero iocero = (IOCero) controller.get();
        MainLooper.idleUntil(() -> shown(iocero) instanceof IOCeroPhotoFragment);
        // Coming back must still show the frame in the photo screen.
        controller.start().resume();
        assertNotNull(((ImageView) iocero.findViewById(R.id.image_cornice)).getDrawable());
    }

    @Test
    public void frameServerDownOrAFailedDownloadKeepsTheLastFrameOrCloses() {
        startUntilThePhotoScreen();
        StubServer.stop();
        try {
            IOCero again = startUntilThePhotoScreen();
            // With the server down, the frame from the earlier run is still shown.
            assertNotNull(((ImageView) again.findViewById(R.id.image_cornice)).getDrawable());

            Application app = RuntimeEnvironment.getApplication();
            // Clearing the preferences file named after the application makes the next start look
            // like a first run. With no frame record and no server, the activity closes.
            app.getSharedPreferences(app.getApplicationInfo().name, 0).edit().clear().commit();
            IOCero first = start();
            MainLooper.idleUntil(first::isFinishing);
        } finally {
            StubServer.start();
        }

        // The first run (nothing stored) with a folder in the frame's place: the download cannot write it.
        File frame = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IOCero/frame.png");
        // A folder where the frame file belongs makes the write fail, and the activity closes.
        assertTrue(frame.delete() && frame.mkdir());
        IOCero first = start();
        MainLooper.idleUntil(first::isFinishing);
    }

    @Test
    public void downloadReportsProgressToTheLengthRewritesAndFailsOnAMissingFile() throws IOException {
        String base = "http://localhost:" + StubServer.start() + "/cornice/";
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "frame.png");
        List<int[]> updates = new ArrayList<>();
        // Two downloads to the same path: the second overwrites the file rather than appending, so
        // its length equals the stub file's length.
        for (int i = 0; i < 2; i++) {
            IOCeroUtility.downloadFile(app, base + "frame.png", file.getPath(), (progress, max) -> updates.add(new int[]{progress, max}), false);
        }
        int length = (int) Files.size(Paths.get("stubs/server/data/cornice/frame.png"));
        assertEquals(length, file.length());
        // The last progress report is (length, length).
        assertArrayEquals(new int[]{length, length}, updates.get(updates.size() - 1));
        // A file missing on the server makes downloadFile throw IOException.
        assertThrows(IOException.class, () -> IOCeroUtility.downloadFile(app, base + "none.png", file.getPath(), (progress, max) -> { }, false));
    }
}
