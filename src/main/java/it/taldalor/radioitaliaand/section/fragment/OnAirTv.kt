/*
 * Shows the on-air TV channel. It downloads the channel's JSON, shows its logo, and lets the user
 * tap the play button to open a separate player screen. The view is inflated, then the download
 * starts, and iParser receives the result. On success, the result is stored in streamingOnAirObj,
 * the click listener is attached and the logo is loaded. On failure, the listener is removed and
 * the download is tried again 1.5 s later. Tapping stops the app's on-air audio and refreshes
 * MainActivity before it opens OnAirTvActivity.
 */
package it.taldalor.radioitaliaand.section.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import it.taldalor.ApplicationDS
import it.taldalor.handlers.Config
import it.taldalor.handlers.downloader.DownloadJSON
import it.taldalor.handlers.downloader.IParser
import it.taldalor.handlers.response.StreamingOnAirObj
import it.taldalor.radioitaliaand.MainActivity
import it.taldalor.radioitaliaand.R
import it.taldalor.radioitaliaand.section.fragment.onairtv.OnAirTvActivity
import it.taldalor.utility.AnimationUtils

class OnAirTv : Fragment() {
    private lateinit var webradioCover: ImageView
    private lateinit var playButton: TextView
    /**
     * This is set only in pCompleted, just before the click listener is attached, so the
     * listener's non-null assertions hold whenever a tap is possible.
     */
    private var streamingOnAirObj: StreamingOnAirObj? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The web radio section's layout is reused here, and onViewCreated relabels its play
        // button.
        val view = inflater.inflate(R.layout.fragment_section_onairwebradio, null)
        playButton = view.findViewById(R.id.play_button)
        webradioCover = view.findViewById(R.id.webradio_cover)

        // A new download starts each time the view is rebuilt, and its result may arrive well
        // after this returns.
        startDownload()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playButton.text = "GUARDA"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun startDownload() {
        DownloadJSON(
            requireContext(),
            Config.URL_ONAIR_TV,
            StreamingOnAirObj()
        ).apply {
            // The callback is registered before start() so that the result reaches iParser.
            setiParser(iParser)
        }.start()
    }

    /**
     * onClickListener is declared later, but it is read only when pCompleted runs, after
     * construction, so it is already set by then.
     */
    private val iParser = object : IParser {
        override fun pCompleted(obj: Any) {
            // A download that lands after the page left its activity is dropped.
            if (!isAdded) return
            streamingOnAirObj = obj as StreamingOnAirObj
            playButton.setOnClickListener(onClickListener)

            Glide
                .with(webradioCover.context)
                .load(streamingOnAirObj!!.logo)
                .error(R.drawable.logo_appbar)
                .into(webradioCover)
        }

        override fun pError() {
            // Until a retry succeeds, taps do nothing, even if an earlier result is still stored.
            playButton.setOnClickListener(null)
            // Retry the download after a short delay, unless the page has been left by then
            playButton.postDelayed({
                if (!isAdded) return@postDelayed
                Toast.makeText(requireContext(), "Errore durante la lettura dello streaming", Toast.LENGTH_SHORT).show()
                startDownload()
            }, 1500)
        }
    }

    /**
     * The order matters: the on-air audio is stopped and MainActivity's play state refreshed
     * before the player opens. The cast throws if the host is not MainActivity.
     */
    private val onClickListener = View.OnClickListener { view ->
        AnimationUtils.fadeIn(view)

        ApplicationDS.getApplication().stopOnAir()
        (requireActivity() as MainActivity).refreshOnAirPlay()
        startActivity(
            OnAirTvActivity.openActivity(
                activity,
                streamingOnAirObj!!.name,
                streamingOnAirObj!!.stream_url
            ))
    }

    companion object {
        const val STREAMING_ONAIR = "STREAMING_ONAIR_TV"
        const val STREAMING_ONAIR_NAME = "STREAMING_ONAIR_TV_NAME"
        const val STREAMING_ONAIR_STARTING_POSITION = "STREAMING_ONAIR_STARTING_POSITION"
    }
}
