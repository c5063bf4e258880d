/*
 * Runs an HTTP request on a worker thread, turns the body into an object through an IObjParser,
 * and hands the result or a failure to an optional IParser listener on the main thread. The
 * inherited run() fetches the body and calls parse or error, which dynamic dispatch sends to the
 * overrides here.
 */
package it.taldalor.handlers.downloader;

import android.content.Context;
import android.os.Handler;

import it.taldalor.handlers.response.IObjParser;

public class DownloadJSON extends Downloader implements IDownloader, IParser {


    /**
     * The listener is read only when the posted task runs, so it must be set by then or the result
     * is dropped.
     */
    private IParser iParser;
    public void setiParser(IParser iParser) {
        this.iParser = iParser;
    }

    private IObjParser iObjParser;

    public DownloadJSON(Context context, String url, IObjParser iObjParser, boolean get) {
        super(context, url);
        this.get = get;
        setiDownloader(this);
        this.iObjParser = iObjParser;
    }

    /**
     * base is a format pattern filled with token, e.g. "/list/%s" with "abc" gives "/list/abc";
     * get stays false, so run() sends a POST.
     */
    public DownloadJSON(Context context, String base, String token, IObjParser iObjParser) {
        super(context, base, token);
        setiDownloader(this);
        this.iObjParser = iObjParser;
    }

    public DownloadJSON(Context context, String url, IObjParser iObjParser) {
        super(context, url);
        this.iObjParser = iObjParser;
        setiDownloader(this);
    }

    @Override
    public void parse(String response) {
        // Parsing runs on the worker thread; a null from the parser, as on malformed JSON, is
        // still posted on to pCompleted.
        final Object finalResponseObj = this.iObjParser.parse(response);

        // Posting to the main looper makes pCompleted run on the main thread rather than the
        // download thread.
        new Handler(this.context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DownloadJSON.this.pCompleted(finalResponseObj);
            }
        });
    }

    @Override
    public void error() {
        new Handler(this.context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DownloadJSON.this.pError();
            }
        });
    }

    //IParser
    @Override
    public void pCompleted(Object obj) {
        if (this.iParser != null) {
            this.iParser.pCompleted(obj);
        }
    }

    @Override
    public void pError() {
        if (this.iParser != null) {
            this.iParser.pError();
        }
    }

}
