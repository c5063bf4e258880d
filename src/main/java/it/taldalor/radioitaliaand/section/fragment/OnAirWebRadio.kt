/*
 * Shows one web radio and lets the user switch the app's streaming to it. onCreateView starts the
 * info download, and webRadioInfo receives the parsed WebradioObj and stores it in mWebradioObj.
 * It then posts reloadViewInfo to the UI thread to load the logo and calls startDownloadLive,
 * which only arms the play button. A tap stores a new StreamingObj on the application, asks the
 * changewebradio service to switch stations, sets the on-air and San Remo flags and refreshes
 * MainActivity.
 */
package it.taldalor.radioitaliaand.section.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import it.taldalor.ApplicationDS
import it.taldalor.handlers.Config
import it.taldalor.handlers.downloader.DownloadJSON
import it.taldalor.handlers.downloader.IParser
import it.taldalor.handlers.response.MenuObj
import it.taldalor.handlers.response.StreamingObj
import it.taldalor.handlers.response.WebradioObj
import it.taldalor.radioitaliaand.MainActivity
import it.taldalor.radioitaliaand.R
import it.taldalor.radioitaliaand.databinding.FragmentSectionOnairwebradioBinding
import it.taldalor.utility.GfkConst
import it.taldalor.utility.Utility

import kotlin.text.contains

class OnAirWebRadio @JvmOverloads constructor(private var webradioItem: MenuObj.Item? = null) :
    Fragment() {
    private lateinit var webradioCover: ImageView


    /**
     * This is written by pCompleted, then read by reloadViewInfo and, through its fields, by the
     * click listener.
     */
    private var mWebradioObj: WebradioObj? = null

    private lateinit var binding: FragmentSectionOnairwebradioBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSectionOnairwebradioBinding.inflate(inflater, container, false)
        // webradioCover is assigned in onViewCreated, which runs right after this returns;
        // reloadViewInfo depends on it.
        startDownloadInfo()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webradioCover = view.findViewById(R.id.webradio_cover)
    }

    private fun startDownloadInfo() {
        // When a menu item was given, its local value goes into the request object.
        val response: WebradioObj = if (webradioItem != null) {
            WebradioObj(webradioItem!!.local)
        } else {
            WebradioObj()
        }
        DownloadJSON(context, Config.URL_WEBRADIO, response).apply {
            setiParser(webRadioInfo)
        }.start()
    }

    /**
     * Nothing plays here; this only installs the play button's listener, and each call replaces
     * the previous one.
     */
    private fun startDownloadLive(
        params: String,
        streamUrl: String?,
        channel: GfkConst.Values.Channel
    ) {
        binding.playButton.setOnClickListener {

            // Aggiorna l'oggetto streaming
            val streamingObj = StreamingObj().also {
                // Only the Android stream URL is filled in before the object is handed to the
                // application.
                it.stream_url_android = streamUrl
            }
            val activity = requireActivity()
            (activity.application as ApplicationDS).setStreamingObj(streamingObj)

            // If no service is registered, the switch is skipped, but the flags and the view are
            // still updated.
            ApplicationDS.changewebradio?.let { service ->
                val onAirUrl = "${Config.URL_ONAIR_WEBRADIO}?$params"
                service.changeWebRadio(onAirUrl, true, channel)
            }

            // L'utente ha attivato la riproduzione
            MainActivity.isPlayingOnAir = false

            // Verifichiamo se è la radio italia san remo
            ApplicationDS.radioSanRemoIsActive = params.contains("san")

            // Aggiorniamo la view
            if (activity is MainActivity) {
                activity.refreshOnAirPlay()
            }
        }
    }

    private val webRadioInfo = object : IParser {
        override fun pCompleted(result: Any) {
            if (!isAdded) return
            mWebradioObj = result as WebradioObj
            // Only the logo update is posted to the UI thread; the listener is installed on
            // whichever thread delivers this callback.
            requireActivity().runOnUiThread { reloadViewInfo() }

            /*
             * Avviamo il download e diamo la possibilità di riprodurre
             * lo streaming da web radio
             */
            val channel = when (mWebradioObj?.webradioId) {
                GfkConst.Values.Channel.RadioItaliaTrend.getWebRadioId() -> GfkConst.Values.Channel.RadioItaliaTrend
                GfkConst.Values.Channel.RadioItaliaSanRemo.getWebRadioId() -> GfkConst.Values.Channel.RadioItaliaSanRemo
                else -> GfkConst.Values.Channel.RadioItalia
            }

            startDownloadLive(
                mWebradioObj!!.onairParam,
                mWebradioObj!!.streamWrUrl,
                channel
            )
        }

        // On failure nothing is retried, and the play button stays without a listener.
        override fun pError() {

        }
    }

    private fun reloadViewInfo() {
        if (mWebradioObj != null) {
            // Large screens load the T logo URL and others the S URL; both fall back to the app
            // bar logo if loading fails.
            if(Utility.isLargeScreen(webradioCover.context)) {
                Glide
                    .with(webradioCover.context)
                    .load(mWebradioObj!!.webradioLogoTUrl)
                    .error(R.drawable.logo_appbar)
                    .into(webradioCover)
            } else {
                Glide
                    .with(webradioCover.context)
                    .load(mWebradioObj!!.webradioLogoSUrl)
                    .error(R.drawable.logo_appbar)
                    .into(webradioCover)
            }
        }
    }
}
