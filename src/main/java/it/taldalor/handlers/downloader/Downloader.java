/*
 * Worker thread that fetches a URL by GET or POST and routes a non-empty body to parse and an
 * empty one to error. Subclasses either override those two methods or register a delegate through
 * setiDownloader; calling start() on the thread triggers run().
 */
package it.taldalor.handlers.downloader;

import android.content.Context;

import it.taldalor.utility.DSLog;
import it.taldalor.utility.NetworkUtility;

import java.util.Locale;

public class Downloader extends Thread implements Runnable, IDownloader {

    private static final String TAG = "Downloader";

    private String url;

    private IDownloader iDownloader;
    void setiDownloader(IDownloader iDownloader) {
        this.iDownloader = iDownloader;
    }

    Downloader(Context context, String url,String token) {
        // url is a format pattern; the token fills its first specifier.
        this.url = String.format(Locale.ENGLISH, url,token);
        this.context = context;
    }
    Downloader(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    protected boolean get;
    Context context;

    @Override
    public void run() {
        DSLog.d(TAG, String.format("URL [%s]", this.url));

        String response = "";

        // get defaults to false, so POST is used unless a constructor or subclass sets it.
        if (this.get) {
            response = NetworkUtility.getResponseFromUrl(this.url);

        } else {

            response = NetworkUtility.post(this.url);
        }


        // An empty body counts as a failure and goes to error instead of parse.
        if (response.length() > 0) {
            this.parse(response);

        } else {
            this.error();
        }
    }

    @Override
    public void error() {
        if (this.iDownloader != null) {
            this.iDownloader.error();
        }
    }

    @Override
    public void parse(String response) {
        if (this.iDownloader != null) {
            this.iDownloader.parse(response);
        }
    }
}
