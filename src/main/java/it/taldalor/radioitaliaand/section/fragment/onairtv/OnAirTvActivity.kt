/*
 * Plays a video stream whose address arrives in an intent extra, with an optional preroll ad and
 * GfK measurement. onCreate reads the extra; when it is present, loadVideo stops the application's
 * on-air playback, fetches a preroll tag and builds an ExoPlayer whose media sources insert ads
 * through the IMA loader made earlier in onCreate. Orientation changes hide or show the layout
 * around the video container. onDestroy releases the ads loader and the player. Subclasses change
 * the layout, extra, ad type and measurement values through the open properties.
 */
package it.taldalor.radioitaliaand.section.fragment.onairtv

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.ui.PlayerView

import com.gfk.s2s.exoplayer.Exoplayer3Extension

import it.taldalor.ApplicationDS
import it.taldalor.handlers.response.AdvObj
import it.taldalor.radioitaliaand.R
import it.taldalor.radioitaliaand.section.fragment.OnAirTv
import it.taldalor.utility.GfkConst
import it.taldalor.utility.GfkUtils

open class OnAirTvActivity : AppCompatActivity() {
    // What a subclass plays differently: its layout, the extra with the address, its ads and measurement.
    protected open val layoutId = R.layout.fragment_section_onairtv_exoplayer
    protected open val urlExtra = OnAirTv.STREAMING_ONAIR
    protected open val advConfigType: String = AdvObj.Adv.CONFIG_TYPE_VIDEO_LIVE
    protected open val gfkType = GfkConst.Values.Type.Live.value
    protected open val gfkChannel: String? = GfkConst.Values.Channel.RadioItaliaTv.value
    /**
     * Built in initializePlayer and set back to null by releasePlayer. It stays null if the intent
     * carries no address, so every lifecycle use goes through a safe call.
     */
    private var mediaPlayer: ExoPlayer? = null
    private var adsLoader: ImaAdsLoader? = null
    private var exoPlayerView: PlayerView? = null
    private var streamingUrl : String?= null
    private var mVideoExampleLayout: LinearLayout ?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        exoPlayerView = findViewById(R.id.exoPlayerVIew)

        // Created before loadVideo runs, because the ads loader provider in initializePlayer hands
        // out this field.
        this.adsLoader = ImaAdsLoader.Builder(this).build()

        this.streamingUrl = this.intent.getStringExtra(urlExtra)
        // Every layoutId must contain this LinearLayout, since the cast throws on a missing view.
        // It must be set before orientAppUi, which dereferences it with !!.
        mVideoExampleLayout = this.findViewById<View>(R.id.videoExampleLayout) as LinearLayout
        orientAppUi()
        this.streamingUrl?.let {
            this.loadVideo(it)
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientAppUi()
    }

    fun loadVideo(videoUrl : String){
        ApplicationDS.getApplication().stopOnAir()
        // The preroll tag may be null; initializePlayer then builds a media item with no ads
        // configuration.
        val advURL = ApplicationDS.getApplication().getVideoPreroll(
            this, advConfigType, videoUrl)
        initializePlayer(advURL, videoUrl)
    }

    private fun initializePlayer(
        advUrl: String?, contentUrl: String?
    ) {
        val dataSourceFactory = DefaultDataSource.Factory(
            this, DefaultHttpDataSource.Factory().setUserAgent(
                Util.getUserAgent(this, getString(R.string.app_name))
            )
        )

        // Both providers ignore their argument: every ad-enabled item uses the one IMA loader, and
        // ads are drawn over exoPlayerView.
        val adsLoaderProvider: AdsLoader.Provider = AdsLoader.Provider {
            adsLoader
        }

        val adViewProvider = AdViewProvider {
            exoPlayerView
        }

        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
            .setLocalAdInsertionComponents(adsLoaderProvider, adViewProvider)

        this.mediaPlayer = ExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()

        // The measurement config follows the user's opt-in flag, and the metadata is tagged as
        // video with this class's type and channel.
        val configuration = GfkUtils.getS2sConfig(ApplicationDS.isOptinEnabled())
        val metaData = GfkUtils.getContentMetaData(
            false,
            GfkConst.Values.Format.Video.value,
            gfkType,
            gfkChannel
        )

        val gfk: Exoplayer3Extension = Exoplayer3Extension(
            mediaPlayer!!, configuration, metaData, this, this
        )
        // If IMA's inner loader already exists, GfK ad tracking is switched on for each ads
        // manager as it loads. Otherwise native ad tracking is used.
        if(adsLoader?.adsLoader != null){
            adsLoader?.adsLoader?.addAdsLoadedListener { adsManagerLoadedEvent ->
                gfk.activateGoogleIMASupport(adsManagerLoadedEvent.adsManager)
            }
        }else{
            gfk.activateNativeAdSupport()
        }

        exoPlayerView?.setPlayer(mediaPlayer)
        // The ads loader is given the player before prepare, which IMA local ad insertion expects.
        adsLoader?.setPlayer(mediaPlayer)

        val contentUri = if (contentUrl != null) Uri.parse(contentUrl) else null
        val adTagUri = if (advUrl != null) Uri.parse(advUrl) else null

        val mediaItemBuilder = MediaItem.Builder()
        mediaItemBuilder.setUri(contentUri)
        val adsConfiguration = if (adTagUri == null) null else MediaItem.AdsConfiguration.Builder(adTagUri).build()
        if (adsConfiguration != null) {
            mediaItemBuilder.setAdsConfiguration(adsConfiguration)
        }
        val newItem = mediaItemBuilder.build()
        mediaPlayer?.setMediaItem(newItem)
        mediaPlayer?.prepare()
        // Playback starts as soon as preparation completes.
        mediaPlayer?.playWhenReady = true
    }

    private fun orientAppUi() {
        makeFullscreen(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * In landscape, every child of videoExampleLayout except videoContainer becomes GONE, leaving
     * only the video. In portrait, all of them become VISIBLE again. Calling this before onCreate
     * sets the layout throws.
     */
    fun makeFullscreen(isFullscreen: Boolean) {
        for (i in 0 until mVideoExampleLayout!!.childCount) {
            val v = mVideoExampleLayout!!.getChildAt(i)
            if (v.id == R.id.videoContainer) continue
            if (isFullscreen) {
                v.visibility = View.GONE
            } else {
                v.visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        exoPlayerView?.let {
            it.onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        exoPlayerView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        exoPlayerView?.onPause()
        // Playback is paused here, and no callback resumes it, so returning to the activity leaves
        // the video paused.
        mediaPlayer?.pause()
    }

    override fun onStop() {
        super.onStop()
        exoPlayerView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayerView?.onPause()
        // The ads loader is released before the player is detached and released.
        adsLoader?.release()
        releasePlayer()
    }

    private fun releasePlayer() {
        // Detaches the player from the ads loader and the view before releasing it, then clears
        // the field so later safe calls do nothing.
        adsLoader?.setPlayer(null)
        exoPlayerView?.player = null
        mediaPlayer?.run {
            release()
            mediaPlayer = null
        }
    }

    companion object {
        /**
         * JvmOverloads also gives Java callers a version without current_position, which defaults
         * to 0. The intent always targets OnAirTvActivity, not a subclass.
         */
        @JvmOverloads
        fun openActivity(context: Context?, name:String?, url: String?, current_position: Int = 0): Intent {
            // onCreate reads only the STREAMING_ONAIR extra.
            val intent = Intent(context, OnAirTvActivity::class.java)
            intent.putExtra(OnAirTv.STREAMING_ONAIR_NAME, name)
            intent.putExtra(OnAirTv.STREAMING_ONAIR, url)
            intent.putExtra(OnAirTv.STREAMING_ONAIR_STARTING_POSITION, current_position)
            return intent
        }
    }
}
