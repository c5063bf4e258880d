/*
 * Plays a radio stream from a foreground service, with an optional audio preroll ad. Each start
 * command first posts an ongoing notification and enters the foreground. If the intent carries a
 * StreamingObj, the service asks the application for a preroll URL and builds a fresh ExoPlayer,
 * wired to an IMA ad loader and a GfK S2S measurement extension. A play/pause extra then toggles
 * whichever player exists. The player and the ad loader are shared state, created together in
 * initializePlayer and released together there and in onDestroy.
 */
package it.taldalor.services

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build

import androidx.lifecycle.LifecycleService
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import com.gfk.s2s.exoplayer.Exoplayer3Extension

import it.taldalor.ApplicationDS
import it.taldalor.handlers.response.AdvObj
import it.taldalor.handlers.response.StreamingObj
import it.taldalor.radioitaliaand.MainActivity
import it.taldalor.radioitaliaand.R
import it.taldalor.radioitaliaand.section.fragment.onairradio.AudioAdPlayerController
import it.taldalor.utility.GfkConst
import it.taldalor.utility.GfkUtils

/**
 * Foreground service that plays the radio stream, with optional audio ads.
 */
class RadioForegroundService : LifecycleService() {

    /**
     * Callers put these keys and values on the intent that starts the service; onStartCommand
     * reads them back.
     */
    companion object {
        /**
         * The ID passed to startForeground must be nonzero, and the same ID is reused on every
         * start so the notification is replaced rather than duplicated.
         */
        const val RADIO_NOTIFICATION_ID = 667
        const val PLAYER_CHANNEL_ID = "PlayerChannel"

        const val STREAMING_OBJ_EXTRA_KEY = "streamingObj"
        const val PLAY_PAUSE_COMMAND_EXTRA_KEY = "play_pause_command"
        const val ADS_OPTIN_EXTRA_KEY = "optin"
        const val CHANNEL_EXTRA_KEY = "channel"
        const val FORMAT_EXTRA_KEY = "format"
        const val TYPE_EXTRA_KEY = "type"

        /**
         * Check if Radio is playing in background
         */
        fun isPlaying(context: Context) : Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Returns true if ActivityManager lists a running service with this class name. This
            // reports whether the service is alive, not whether audio is actually sounding.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (service.service.className == RadioForegroundService::class.java.name) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Media player
     */
    private var mediaPlayer: ExoPlayer? = null

    /**
     * Always false here; it is only passed to getAudioPreroll.
     */
    val isWebRadio = false

    //Adv
    private lateinit var adsLoader: ImaAdsLoader
    /**
     * A null advUrl means the MediaItem gets no ads configuration. contentUrl is assigned in
     * onStartCommand just before initializePlayer reads it.
     */
    private var adPlayerController: AudioAdPlayerController? = null
    private var advUrl: String? = null
    var isAdvPlaying = false
        private set
    private lateinit var contentUrl:String

    var onAirPlaying = PlayProgress.STOP
        /**
         * Every assignment broadcasts, even when the value is unchanged. The broadcast stays in the
         * app's package, where MainActivity and WebChildActivity listen for it.
         */
        private set(value) {
            // The field is written before broadcasting, so receivers that read onAirPlaying see
            // the new value.
            field = value
            val intent = Intent(ApplicationDS.RELOAD_ONAIR_PLAY)
            intent.setPackage(this.applicationContext.packageName)
            sendBroadcast(intent)
        }

    override fun onCreate() {
        super.onCreate()
        // The channel must exist on Android O and later before showNotification builds a
        // notification for PLAYER_CHANNEL_ID.
        createNotificationChannel()
    }

    @SuppressLint("ForegroundServiceType")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start command, including the null intent of a sticky restart, so
        // startForeground is called each time the service is started.
        showNotification()

        // After a sticky restart the intent is null, so streamingObj is null and no player is
        // built.
        val streamingObj = intent?.getSerializableExtra(STREAMING_OBJ_EXTRA_KEY) as StreamingObj?
        if (streamingObj != null) {
            // The preroll URL may be null, and initializePlayer then plays the content without
            // ads.
            advUrl = ApplicationDS.getApplication().getAudioPreroll(this, AdvObj.Adv.CONFIG_TYPE_AUDIO_LIVE, streamingObj.stream_url_android, isWebRadio)
            contentUrl = streamingObj.stream_url_android

            // Missing extras fall back to false and empty strings. An empty channel takes the
            // final else branch in initializePlayer.
            val adsOptin = intent.getBooleanExtra(ADS_OPTIN_EXTRA_KEY, false)
            val channel = intent.getStringExtra(CHANNEL_EXTRA_KEY) ?: ""
            val format = intent.getStringExtra(FORMAT_EXTRA_KEY) ?: ""
            val type = intent.getStringExtra(TYPE_EXTRA_KEY) ?: ""

            initializePlayer(advUrl,contentUrl, adsOptin, channel, format, type)
        }

        // This runs after any player setup, so an intent carrying both a stream and this flag
        // builds the player first and then toggles it.
        if(intent != null && intent.getBooleanExtra(PLAY_PAUSE_COMMAND_EXTRA_KEY, false))
            playPausePlayer()

        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed, redelivering a
        // null intent.
        return START_STICKY
    }


    /**
     * Runs only when stopService is called through this service object. With no ad playing, the
     * player is released. During an ad it is only paused, and the state is set to STOP either way.
     */
    override fun stopService(name: Intent?): Boolean {
        try {
            mediaPlayer?.let {
                if (!isAdvPlaying) {
                    onAirPlaying = PlayProgress.STOP
                    it.release()
                } else {
                    it.pause()
                    onAirPlaying = PlayProgress.STOP
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // On N and later, STOP_FOREGROUND_REMOVE leaves the foreground and removes the
        // notification; older releases use the boolean overload for the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }

        return super.stopService(name)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the app's task away stops the service, which leads to onDestroy releasing the
        // player.
        this.stopSelf()
    }

    override fun onDestroy() {
        isAdvPlaying = false
        try {
            // mediaPlayer is assigned only after adsLoader in initializePlayer, so a non-null
            // player means the lateinit adsLoader is already initialized and safe to release.
            mediaPlayer?.let {
                stopSelf()
                it.release()
                adsLoader.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    private fun initializePlayer(advUrl: String?, contentUrl:String, adsOptin: Boolean, channel: String, format: String, type: String) {
        // A new stream replaces the player and the ad loader of the previous one, released here.
        mediaPlayer?.let {
            it.release()
            adsLoader.release()
        }
        //create ad player
        adsLoader = ImaAdsLoader.Builder(this).build()
        //create player
        val dataSourceFactory = DefaultDataSource.Factory(
            this,
            DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, getString(R.string.app_name)))
        )

        // The ads view provider returns null, so no ad UI is attached.
        mediaPlayer = ExoPlayer.Builder(this)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(dataSourceFactory).setLocalAdInsertionComponents({ adsLoader }, { null })
            )
            .build()

        //S2S for exoplayer
        val s2sConfig = GfkUtils.getS2sConfig(adsOptin)
        // The first argument is passed as false for every stream started here.
        val contentMetaData = GfkUtils.getContentMetaData(false, format, type, channel)
        // The measurement extension wraps the player just built, and the ad listener below reports
        // to it.
        val extension = mediaPlayer?.let {
            Exoplayer3Extension(
                it,
                s2sConfig,
                contentMetaData,
                this,
                this
            )
        }
        // Use IMA ad tracking when the IMA loader is available, otherwise native ad support
        adsLoader.getAdsLoader()?.addAdsLoadedListener({
            // The listener fires when IMA loads ads for the ad tag and hands over that load's
            // AdsManager.
            extension?.activateGoogleIMASupport(it.adsManager)
        }) ?: extension?.activateNativeAdSupport()

        // Create a MediaItem with the ad tag.
        adsLoader.setPlayer(mediaPlayer)
        // The content URI comes from contentUrl. An ads configuration is added only when a preroll
        // URL was resolved.
        val mediaItemBuilder = MediaItem.Builder()
            .setUri(Uri.parse(contentUrl))
        //add adv if present
        if (advUrl != null){
            mediaItemBuilder.setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(advUrl)).build())
        }
        val mediaItem = mediaItemBuilder.build()


        /**
         * Exoplayer uses MediaSource objects to define media to play
         *
         * To automatically construct the right type of MediaSource based on the format of the media, a DefaultMediaSourceFactory can also be used as demonstrated below.
         * This media source factory is able to construct media sources for the following URI types: dash, ss, m3u8, mp4, mp3, flv, webm, mkv, mka, ts, mpd, ism, ism/manifest.
         */

        //set source audio
        if (channel == GfkConst.Values.Channel.RadioItalia.value) { //StreamType.HLS
            // For the RadioItalia channel, the HLS source is built directly from a plain HTTP data
            // source factory. Every other channel hands the MediaItem to the player's
            // DefaultMediaSourceFactory.
            val hlsMediaSource =  HlsMediaSource.Factory(DefaultHttpDataSource.Factory())
                .createMediaSource(mediaItem)
            mediaPlayer!!.setMediaSource(hlsMediaSource)
        } else if (channel == GfkConst.Values.Channel.RadioItaliaTrend.value) {
            mediaPlayer!!.setMediaItem(mediaItem)
        } else if (channel == GfkConst.Values.Channel.RadioItaliaSanRemo.value) {
            mediaPlayer!!.setMediaItem(mediaItem)
        } else {
            mediaPlayer!!.setMediaItem(mediaItem)
        }

        // Preparing and then setting playWhenReady starts playback as soon as enough data is
        // buffered, with no further call needed.
        mediaPlayer!!.prepare()
        mediaPlayer!!.playWhenReady = true
    }

    /**
     * Toggle play/pause
     */
    private fun playPausePlayer() {
        // Does nothing when no stream has been started yet.
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            } else {
                it.play()
            }
        }
    }

    /**
     * Create the NotificationChannel
     */
    private fun createNotificationChannel() {
        // Notification channels exist only from Android O onward; earlier versions build the
        // notification without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.player_channel_name)
            val descriptionText = getString(R.string.player_channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(PLAYER_CHANNEL_ID, name, importance).apply {
                description = descriptionText
                // A null sound keeps the ongoing playback notification silent.
                setSound(null, null)
            }
            // Register the channel with the system
            val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }


    /**
     * Method used to show notification
     */
    private fun showNotification() {
        // Tapping the notification opens MainActivity. FLAG_IMMUTABLE prevents other apps from
        // altering the wrapped intent.
        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )

        @Suppress("DEPRECATION")
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(this, PLAYER_CHANNEL_ID)
        } else {
            Notification.Builder(this)
        }
            .setContentTitle(getText(R.string.notification_play_background_title))
            .setContentText(getText(R.string.notification_play_background_message))
            .setSmallIcon(com.google.android.gms.cast.framework.R.drawable.cast_ic_expanded_controller_play)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()

        // Notification ID cannot be 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)  {
            // Below Tiramisu, the two-argument overload is used. From Tiramisu on, the media
            // playback foreground service type is passed explicitly.
            startForeground(RADIO_NOTIFICATION_ID, notification)
        } else {
            startForeground(RADIO_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        }
    }
}
