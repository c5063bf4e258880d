/*
 * Callbacks for a raw response body or a failed download.
 */
package it.taldalor.handlers.downloader;

public interface IDownloader {

    void parse(String response);
    void error();
}
