package it.taldalor.radioitaliaand.section.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import it.taldalor.handlers.Config
import it.taldalor.radioitaliaand.R

/**
 * WebFragment semplice
 */
class WebHome : Fragment() {
    companion object {
        /**
         * URL_WEB is the argument key for the page to open. WEBVIEW_COMPLETED is the broadcast
         * action sent when a page finishes loading.
         */
        const val URL_WEB = "LINK_WEBHOME"
        const val WEBVIEW_COMPLETED = "WebViewPlayerCompleted"
    }

    /**
     * Both views are nullable because findViewById may not find them, and every use below checks
     * for null first.
     */
    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_section_webhome, null)
        progressBar = view.findViewById(R.id.progressBar_webhome)
        var url = if (arguments != null) arguments!!.getString(URL_WEB, Config.URL_HOME) else Config.URL_HOME
        if (!url.startsWith("http")) {
            url = "http://$url"
        }
        webView = view.findViewById(R.id.webview_home)
        if (webView != null) {
            // JavaScript and DOM storage are turned on. Wide viewport with overview mode fits the
            // page to the screen width, and pinch zoom works without showing the on-screen zoom
            // buttons.
            webView!!.settings.javaScriptEnabled = true
            webView!!.settings.domStorageEnabled = true
            webView!!.settings.useWideViewPort = true
            webView!!.settings.loadWithOverviewMode = true
            webView!!.settings.builtInZoomControls = true
            webView!!.settings.displayZoomControls = false
            webView!!.webChromeClient = WebChromeClient()
            webView!!.loadUrl(url)
            webView!!.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    if (progressBar != null) progressBar!!.visibility = View.GONE
                    try {
                        // The fragment may already be detached when a load finishes, so the
                        // activity is read once and checked for null before sending.
                        val activity = activity
                        if (activity != null) {
                            // Every finished page, including later navigations, sends
                            // WEBVIEW_COMPLETED to the receivers of the app's own package.
                            val i = Intent(WEBVIEW_COMPLETED)
                            i.setPackage(activity.packageName)
                            activity.sendBroadcast(i)
                        }
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    // The bar reappears for every new navigation, including links followed inside
                    // the page.
                    if (progressBar != null) progressBar!!.visibility = View.VISIBLE
                    super.onPageStarted(view, url, favicon)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Every link is loaded into this same WebView, and returning true stops the
                    // system from handing it to another app.
                    view.loadUrl(url)
                    return true
                }
            }
        }
        return view
    }

    /**
     * Verifica se è possibile spostarsi indietro sulla history della webview
     * richiamare questo metodo nell'activity che contine un fragment con webview
     * @param view View dell'activity contenitore
     * @return Boolean: true se è possibile spostarsi indietro, false altrimenti
     */
    fun goBack(view: View): Boolean {
        // The WebView is looked up again in the view the caller passes and stored in the field.
        // The method returns false, so the caller handles back itself, when no webview_home is
        // found or there is no history.
        webView = view.findViewById(R.id.webview_home)
        return if (webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
            true
        } else false
    }
}
