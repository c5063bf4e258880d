package it.taldalor.radioitaliaand.section.iocero;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import it.taldalor.utility.NetworkUtility;

/**
 * Files of "Io c'ero": the frame's download and the photos, all in the app's IOCero folder, which
 * the FileProvider shares (xml/provider_path).
 */
public final class IOCeroUtility {

    private static final int TIMEOUT = 15000;

    public interface DownloadListener {
        void update(int progress, int maxProgress);
    }

    private IOCeroUtility() {
    }

    /**
     * The body of a POST to the address, or "" when it fails.
     */
    public static String post(String url) throws IOException {
        return NetworkUtility.post(url);
    }

    /**
     * Writes what the address serves to destPath (after what is there when append is set),
     * telling the listener the bytes read so far and the expected total.
     */
    public static void downloadFile(Context context, String url, String destPath, DownloadListener listener, boolean append) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destPath, append)) {
            int total = connection.getContentLength();
            int done = 0;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                listener.update(done, Math.max(total, done));
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Where the file at that address is kept: the app's folder, under the address's file name. */
    public static String getPathFile(Context context, String url) {
        return getApplicationFolder(context) + "/" + Uri.parse(url).getLastPathSegment();
    }

    /** files/IOCero, made when missing; no trailing "/". */
    public static String getApplicationFolder(Context context) {
        File folder = new File(context.getFilesDir(), "IOCero");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /** Saves the picture as name.jpg in the app's folder; returns its path. */
    public static String SaveBitmap(Context context, Bitmap bitmap, String name) {
        String path = getApplicationFolder(context) + "/" + name + ".jpg";
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }
}
