/*
 * Shows the splash layout, binds the statistics service and, unless MainActivity is already
 * active, downloads the menu and ad configuration before opening MainActivity. On the first launch
 * (the "primoAvvio" flag in default shared preferences) it asks for fine location permission
 * first, and the menu download follows whether the permission is granted or denied. The
 * downloaders report back through the IParser fields, which hop to the UI thread with
 * runOnUiThread. A successful menu download stores the MenuObj in ApplicationDS and calls
 * splashscreenCompleted, which waits out the rest of WAITING_TIME and then forwards deep-link ids
 * and the alarm flag to MainActivity. A download error shows a dialog whose retry restarts the
 * downloads and whose cancel closes the activity.
 */
package it.taldalor.radioitaliaand;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.taldalor.ApplicationDS;
import it.taldalor.handlers.Config;
import it.taldalor.handlers.downloader.DownloadJSON;
import it.taldalor.handlers.downloader.IParser;
import it.taldalor.handlers.response.AdvObj;
import it.taldalor.handlers.response.MenuObj;
import it.taldalor.handlers.response.StreamingObj;
import it.taldalor.utility.Utility;
import it.taldalor.webtrekk.RWebTrekk;
import it.taldalor.webtrekk.WebtrekkHandler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class Splashscreen extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_LOCATION = 0;
    /**
     * Holds the last downloader started by startDownloadMenu or startDownloadAdvConfig; each of
     * those calls replaces the previous reference.
     */
    private DownloadJSON downloaderMenu;
    private DownloadJSON audioStreaming;
    /**
     * Wall-clock ms at which the downloads began. startDownloadMenu sets it and then calls
     * startDownloadAdvConfig, which sets it again, so splashscreenCompleted measures from the
     * second value.
     */
    private long starting_time;
    /**
     * Minimum time in ms the splash stays on screen, counted from starting_time.
     */
    private static final long WAITING_TIME = 3000;
    public SharedPreferences permissionRegister;
    /**
     * Intent extra key read in onCreate and passed unchanged to MainActivity on both routes there.
     */
    public static final String CHECK_ALARM = "startFromAlarm";
    private boolean startFromAlarm = false;
    private IParser audioParser = new IParser() {

        @Override
        public void pCompleted(Object obj) {

            // Cast to StreamingObj, matching the prototype object handed to DownloadJSON in
            // startDownloadStreaming.
            StreamingObj streamingObj = (StreamingObj) obj;
            ApplicationDS.getApplication().setStreamingObj(streamingObj,false);
            // splashscreenCompleted creates a Handler on the calling thread's looper and starts an
            // activity, so it must run on the main thread, not on the downloader's callback
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    splashscreenCompleted();
                }
            });

        }

        @Override
        public void pError() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog();
                }
            });

        }
    };

    /**
     * Menu download results; success is what leads to MainActivity in the avviaApp flow, failure
     * to the retry dialog.
     */
    private IParser menuParser = new IParser() {
        @Override
        public void pCompleted(Object obj) {

            MenuObj menuObj = (MenuObj) obj;
            ApplicationDS.getApplication().setMenuObj(menuObj);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    splashscreenCompleted();
                }
            });
        }

        @Override
        public void pError() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog();
                }
            });

        }
    };

    /**
     * Ad configuration results, which never trigger navigation or the error dialog; a failed
     * download falls back to the bundled adv.json asset.
     */
    private IParser advParser = new IParser() {
        @Override
        public void pCompleted(Object obj) {

            AdvObj advObj = (AdvObj) obj;
            ApplicationDS.getApplication().setAdvObj(advObj);
            // commit writes synchronously on the callback's thread, storing the object's toString
            // under "advObj".
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putString("advObj", advObj.toString()).commit();

        }

        @Override
        public void pError() {

            // Parses the packaged asset instead; loadAdvConfigurationsFromAssets returns null if
            // the asset cannot be read.
            AdvObj advObj = (AdvObj) new AdvObj().parse(loadAdvConfigurationsFromAssets());
            ApplicationDS.getApplication().setAdvObj(advObj);

        }
    };

    /**
     * Static so other classes can reach the statistics service; it is null until
     * onServiceConnected runs and again after a disconnect, so readers must check for null.
     */
    public static RWebTrekk mWebTrekk;

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // asInterface turns the raw IBinder into the AIDL interface for calls into the
            // service.
            mWebTrekk = RWebTrekk.Stub.asInterface(service);
            Log.d("WEBTREKK", "Avviato processo statistiche.");
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mWebTrekk = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splashscreen);

        startFromAlarm = getIntent().getBooleanExtra(CHECK_ALARM, false);

        // The service is addressed by the interface's class name plus an explicit package. Binding
        // through the application context keeps the connection alive after this activity calls
        // finish().
        Intent intent = new Intent(RWebTrekk.class.getName());
        intent.setPackage("it.taldalor.radioitaliaand");
        getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

        WebtrekkHandler.startSession(this);
        WebtrekkHandler.open_app();

        // When MainActivity is already running, downloads are skipped and the splash forwards at
        // once. Unlike splashscreenCompleted, missing ids are still put as null extras: for
        // "?sectionId=5" SECTION_ID is "5" and MENU_ID is null.
        if (MainActivity.ACTIVE) {

            Intent i = new Intent(this, MainActivity.class);

            if (getIntent() != null && getIntent().getData() != null) {

                Uri uri = getIntent().getData();

                // estraggo i parametri dall'intent
                String sectionId = uri.getQueryParameter("sectionId");
                String menuId = uri.getQueryParameter("menuId");

                i.putExtra(MainActivity.SECTION_ID, sectionId);
                i.putExtra(MainActivity.MENU_ID, menuId);
            }

            i.putExtra(CHECK_ALARM, startFromAlarm);
            startActivity(i);
            finish();
        }
        else {

            avviaApp(this, getApplicationContext());
        }
    }

    /**
     * Reads the whole asset into a buffer sized by available() with a single read and decodes it
     * as UTF-8; returns null on any IOException.
     */
    private String loadAdvConfigurationsFromAssets() {

        String json = null;

        try {

            InputStream is = getAssets().open("adv.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Stores the list as a Gson JSON string under key; apply writes asynchronously.
     */
    public void saveArrayList(ArrayList<String> list, String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Reverses saveArrayList; when the key is absent, json is null and Gson returns null rather
     * than an empty list.
     */
    public  ArrayList<String> getArrayList(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Gson gson = new Gson();
        String json = prefs.getString(key,null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    private void splashscreenCompleted(){

        // attesa residua per mostrare lo splash almeno WAITING_TIME ms
        long remainingWait = WAITING_TIME - (System.currentTimeMillis() - starting_time);
        long delay = remainingWait>0?remainingWait:0;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent i = new Intent(Splashscreen.this, MainActivity.class);

                if (getIntent() != null && getIntent().getData() != null) {

                    Uri uri = getIntent().getData();

                    // estraggo i parametri dall'intent
                    String sectionId = uri.getQueryParameter("sectionId");
                    String menuId = uri.getQueryParameter("menuId");

                    // Here both ids must be present before either is forwarded; one alone is
                    // dropped.
                    if (sectionId != null && menuId != null) {
                        i.putExtra(MainActivity.SECTION_ID, sectionId);
                        i.putExtra(MainActivity.MENU_ID, menuId);
                    }
                }

                i.putExtra(CHECK_ALARM, startFromAlarm);

                startActivity(i);
                finish();
            }
        },delay);

    }

    /**
     * Builds the menu URL from the base, the app version and a platform parameter. It then starts
     * the ad configuration download right away, without waiting for the menu result.
     */
    private void startDownloadMenu(){

        this.starting_time = System.currentTimeMillis();
        String menuUrl = Config.URL_MENU + Utility.getAppVersion(this) + Config.URL_MENU_PLATFORM_PARAM;
        downloaderMenu = new DownloadJSON(this, menuUrl, new MenuObj(), false);
        downloaderMenu.setiParser(menuParser);
        downloaderMenu.start();

        /*
            all'avvio dell'applicazione parte la configurazione delle pubblicità
         */
        startDownloadAdvConfig();
    }

    private void startDownloadAdvConfig(){

        this.starting_time = System.currentTimeMillis();
        downloaderMenu = new DownloadJSON(this, Config.ADV_URL, new AdvObj(), true);
        downloaderMenu.setiParser(advParser);
        downloaderMenu.start();

    }

    /**
     * On success audioParser stores the StreamingObj and proceeds to MainActivity; on failure it
     * shows the retry dialog.
     */
    private void startDownloadStreaming(){

        audioStreaming = new DownloadJSON(this,Config.URL_AUDIO_STREAMING,new StreamingObj(),true);
        audioStreaming.setiParser(audioParser);
        audioStreaming.start();
    }

    /**
     * Retry calls startDownloadMenu, which restarts both the menu and ad downloads and resets
     * starting_time. Cancelling (back key or outside tap) finishes the splash without opening
     * MainActivity.
     */
    private void showErrorDialog(){

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle(getString(R.string.app_name));
        dialog.setMessage(getString(R.string.splash_error));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.splash_retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startDownloadMenu();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_splashscreen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delegates every item to the superclass; the id is read but not acted on.
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both branches continue to the menu download; the permission outcome changes only the
        // toast. An interrupted request yields an empty grantResults array, which takes the else
        // branch.
        if(requestCode == PERMISSION_REQUEST_LOCATION) {

            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Localizzazione autorizzata
                Toast.makeText(this,"Localizzazione autorizzata.",Toast.LENGTH_SHORT).show();
                startDownloadMenu();
            }else{

                Toast.makeText(this,"Localizzazione non autorizzata.",Toast.LENGTH_SHORT).show();
                startDownloadMenu();
            }
        }
    }

    private void showLocationPermission(Activity activity){

        // If the permission was already granted, downloading starts without prompting.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            startDownloadMenu();
        }else{

            requestLocationPermission(activity);
        }

    }

    private void requestLocationPermission(Activity activity){

        // shouldShowRequestPermissionRationale is true after an earlier denial; either way the
        // permission is requested, and the answer arrives in onRequestPermissionsResult, which
        // starts the download.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.ACCESS_FINE_LOCATION);

        if(showRationale){

            ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},PERMISSION_REQUEST_LOCATION);
        }else{

            Toast.makeText(this,"Localizzazione non autorizzata.",Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},PERMISSION_REQUEST_LOCATION);
        }
    }

    /**
     * The first-launch flag defaults to true and is committed as false right after prompting, so
     * the permission path runs only once until preferences are cleared; later launches go straight
     * to startDownloadMenu.
     */
    public void avviaApp(Activity activity, Context context){

        permissionRegister =  PreferenceManager.getDefaultSharedPreferences(context);

        boolean primoAvvio = permissionRegister.getBoolean("primoAvvio",true);
        if(primoAvvio){
            showLocationPermission(activity);
            permissionRegister.edit().putBoolean("primoAvvio",false).commit();
        }else{
            startDownloadMenu();
        }

    }

    /**
     * Only calls super without setIntent, so getIntent() keeps returning the launching intent and
     * its deep-link data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

}
