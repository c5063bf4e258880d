/*
 * Fetches the current frame image on a background thread. It posts to a web endpoint, takes the
 * photo path from the first entry of the JSON array reply, and joins it to the static host to
 * build a full URL. The last URL used is kept in shared preferences: if the new URL differs, the
 * file is downloaded to a path derived from the URL; otherwise the file from the earlier run is
 * reused, and a failed request falls back to the stored URL. Progress, errors and completion reach
 * OnIOCeroEvent through the Runnable fields, each posted to the activity's UI thread, so the
 * listener should be set before start.
 */
package it.taldalor.radioitaliaand.section.iocero;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class IOCeroCoverThread extends Thread implements Runnable {

    private final String URL_IO_CERO = "http://www.radio-host.example/api_webapp/cornice_foto.php";
    private final String DEPLOY_IO_CERO = "http://static.cdn-host.example";
    /**
     * Preferences key for the last frame URL downloaded, used to skip the download when the URL
     * has not changed.
     */
    private final String SHARED_URL = "KEY_SHARED_URL";

    private Activity activity;
    private String UrlDeploy = null;
    /**
     * Read from preferences at the start of run; null on first use.
     */
    private String OldUrlDeploy = null;

    /**
     * Written on the worker thread and read by onProgressUpdate on the UI thread.
     */
    private int progress = 0;
    private int maxProgress = 1;

    public int getProgress() {
        return progress;
    }
    public int getMaxProgress() {
        return maxProgress;
    }
    private Runnable onProgressUpdate = new Runnable() {
        @Override
        public void run() {
            if(onIOCeroEvent!=null) onIOCeroEvent.onProgressUpdate(progress,maxProgress);
        }
    };
    private IOCeroUtility.DownloadListener downloadListener = new IOCeroUtility.DownloadListener() {
        @Override
        public void update(int progress, int maxProgress) {
            // Stores the download's figures and forwards them to the UI thread through
            // onProgressUpdate.
            IOCeroCoverThread.this.progress = progress;
            IOCeroCoverThread.this.maxProgress = maxProgress;

            activity.runOnUiThread(onProgressUpdate);
        }
    };
    private Runnable onErrorEvent = new Runnable() {
        @Override
        public void run() {
            if(onIOCeroEvent!=null) onIOCeroEvent.onError();
        }
    };
    private Runnable onCompletedEvent = new Runnable() {
        @Override
        public void run() {
            SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getApplicationInfo().name, Context.MODE_PRIVATE);
            sharedPreferences.edit().putString(SHARED_URL, UrlDeploy);

           if(onIOCeroEvent!=null) {
                // The path is computed again from UrlDeploy, so it names the file the download
                // just wrote or the one left by an earlier run.
                onIOCeroEvent.onCompleted(IOCeroUtility.getPathFile(activity,UrlDeploy));
            }
        }
    };
    private OnIOCeroEvent onIOCeroEvent;
    public void setOnIOCeroEvent(OnIOCeroEvent event){
        onIOCeroEvent = event;
    }

    public OnIOCeroEvent getOnIOCeroEvent(){
        return onIOCeroEvent;
    }

    public interface OnIOCeroEvent {
        void onCompleted(String fileName);
        void onError();
        void onProgressUpdate(int progress, int maxProgress);
    }
    /**
     * The activity is used for preferences, file paths and posting to its UI thread.
     */
    public IOCeroCoverThread(Activity _activity) {
        activity=_activity;
    }

    @Override
    public void run() {
        // The preferences file is named after the application info name, the same file
        // onCompletedEvent opens.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getApplicationInfo().name, Context.MODE_PRIVATE);
        OldUrlDeploy = sharedPreferences.getString(SHARED_URL,null);
        progress = 0;
        // Reports 0 of 0 first, then 1 of 1 once the listing request returns, whatever its
        // outcome.
        maxProgress = 0;
        activity.runOnUiThread(onProgressUpdate);

        try {
            JSONArray json = new JSONArray(IOCeroUtility.post(URL_IO_CERO));
            // An empty array leaves UrlDeploy null, as do network and JSON errors, which are only
            // logged.
            if(json.length() > 0) {
                UrlDeploy = DEPLOY_IO_CERO + json.getJSONObject(0).getString("foto");
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        progress = 1;
        maxProgress = 1;
        activity.runOnUiThread(onProgressUpdate);
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        // Falls back to the stored URL when the listing gave none.
        if(UrlDeploy == null ) UrlDeploy = OldUrlDeploy;

        // Three outcomes: with no URL at all it reports an error; a new URL, as on a first run, is
        // downloaded; the same URL as last time completes at once with the file already on disk.
        if(UrlDeploy == null && OldUrlDeploy == null) {
            activity.runOnUiThread(onErrorEvent);
        } else if(!UrlDeploy.equals(OldUrlDeploy)){

            String pathFile = IOCeroUtility.getPathFile(activity, UrlDeploy);

            try {
                IOCeroUtility.downloadFile(activity, UrlDeploy, pathFile, downloadListener, false);
            } catch (IOException e) {
                // A failed download falls back to the previous frame if there was one; otherwise
                // it reports an error and stops.
                UrlDeploy = OldUrlDeploy;
                e.printStackTrace();
                if (UrlDeploy == null) {
                    activity.runOnUiThread(onErrorEvent);
                    return;
                }
            }

            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Saved with commit, so the next run sees the URL and skips the download.
            sharedPreferences.edit().putString(SHARED_URL, UrlDeploy).commit();
            activity.runOnUiThread(onCompletedEvent);
        } else if(UrlDeploy.equals(OldUrlDeploy)) {
            activity.runOnUiThread(onCompletedEvent);
        }
    }
}
