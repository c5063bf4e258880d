/*
 * Callbacks for a parsed result object or a failed download.
 */
package it.taldalor.handlers.downloader;

public interface IParser {

    void pCompleted(Object obj);
    void pError();

}
