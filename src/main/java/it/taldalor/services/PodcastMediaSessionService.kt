/*
 * Runs podcast playback in a background media service: onCreate builds an ExoPlayer whose media
 * sources support IMA ad insertion, wraps it in a MediaSession and attaches a measurement
 * collector built from Exoplayer3Extension. Controllers reach that one session through
 * onGetSession, and the inner callback decides which commands each gets, hiding skip commands from
 * the media notification. The player, session and ads loader sit in nullable fields set in
 * onCreate and cleared in onDestroy, after the coroutine job is cancelled. Removing the app task
 * or disconnecting any controller stops the service.
 */
package it.taldalor.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player.COMMAND_SEEK_TO_NEXT
import androidx.media3.common.Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM
import androidx.media3.common.Player.COMMAND_SEEK_TO_PREVIOUS
import androidx.media3.common.Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.gfk.s2s.exoplayer.Exoplayer3Extension
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.common.util.concurrent.ListenableFuture
import it.taldalor.ApplicationDS
import it.taldalor.radioitaliaand.MainActivity
import it.taldalor.radioitaliaand.R
import it.taldalor.utility.GfkConst.Values.Format.Audio
import it.taldalor.utility.GfkConst.Values.Type.Podcast
import it.taldalor.utility.GfkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PodcastMediaSessionService : MediaSessionLifecycleService() {
    /**
     * Tag for every Log call here, taken from the runtime class's simple name.
     */
    internal val LOG_TAG = this::class.java.simpleName
    private val fastForwardIncrement: Long by lazy { 15_000L }
    private val fastBackwardIncrement: Long by lazy { 15_000L }
    private val parentJob by lazy { Job() }
    /**
     * Main-thread scope tied to parentJob, so cancelling that job in onDestroy drops anything
     * still queued from the session callback.
     */
    internal val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main + parentJob) }
    private val mediaSessionCallback by lazy { MediaSessionCallback() }
    private var player: ExoPlayer? = null
    private var mediaSession: MediaSession? = null
    /**
     * Kept so releaseSession can release the same IMA loader that the media source factory hands
     * out.
     */
    private var adsLoader: ImaAdsLoader? = null

    override fun onCreate() {
        super.onCreate()
        // Setup is synchronous here, so a session already exists when the first controller
        // connects.
        initPlayerAndMediaSession(this)
    }

    /**
     * Every controller gets the same session; once releaseSession has run this returns null, which
     * rejects the connection.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.d(LOG_TAG, "Service.onDestroy")
        // Closing the app from recents stops the service, which then runs through onDestroy and
        // frees the player.
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        Log.d(LOG_TAG, "Service.onDestroy")
        // The job is cancelled before teardown, so a stopSelf still queued from onDisconnected
        // does not run after the session is released.
        releaseCoroutineJob()
        releaseSession()
        super.onDestroy()
    }

    //região SETUP
    private fun initPlayerAndMediaSession(context: Context)
    {
        //IMA Setup
        val imaAdsLoader: ImaAdsLoader = ImaAdsLoader.Builder(context).build()
        adsLoader = imaAdsLoader
        // The user agent is built from the app name and sent with HTTP media requests made through
        // this factory.
        val userAgent = Util.getUserAgent(context, getString(R.string.app_name))
        val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        val defaultDataSourceFactory = DefaultDataSource.Factory(context, defaultHttpDataSourceFactory)
        // The provider returns this one loader for every ad-enabled media item, and the view
        // provider supplies no ad view group.
        val adsLoaderProvider = AdsLoader.Provider { imaAdsLoader }
        val adViewProvider = AdViewProvider { null }
        // Ads are inserted locally inside the media source, so the player must be built with this
        // factory for ad tags to take effect.
        val defaultMediaSourceFactory = DefaultMediaSourceFactory(defaultDataSourceFactory).setLocalAdInsertionComponents(adsLoaderProvider, adViewProvider)
        //ExoPlayer, MediaSession, Callback Setup
        player = ExoPlayer.Builder(context).apply { setMediaSourceFactory(defaultMediaSourceFactory) }.build()
        // The session activity opens MainActivity when the user taps the media notification.
        mediaSession = MediaSession.Builder(context, player!!)
            .setCallback(mediaSessionCallback)
            .setSessionActivity(getNotificationPendingIntent(this))
            .build()
        //GFK Setup
        val gfkCollector = Exoplayer3Extension(player!!, GfkUtils.getS2sConfig(ApplicationDS.isOptinEnabled()), GfkUtils.getContentMetaData(false, Audio.value, Podcast.value, null), context, this@PodcastMediaSessionService)
        // If the IMA SDK loader is present, each loaded ads manager is passed to the collector;
        // otherwise the collector is switched to native ad support.
        if(imaAdsLoader.adsLoader != null) { //IMA Activated
            imaAdsLoader.adsLoader!!.addAdsLoadedListener { adsManagerLoadedEvent: AdsManagerLoadedEvent -> gfkCollector.activateGoogleIMASupport(adsManagerLoadedEvent.adsManager) }
        } else {
            gfkCollector.activateNativeAdSupport()
        }
        // The ads loader must know the player before any ad-enabled source is prepared.
        imaAdsLoader.setPlayer(player!!)
    }

    private fun getNotificationPendingIntent(context: Context): PendingIntent {
        val mainActivityIntent = Intent(context, MainActivity::class.java)
        // Request code 0 with the same intent matches one PendingIntent on each call; an explicit
        // mutability flag is required on newer Android versions.
        return PendingIntent.getActivity(context, 0, mainActivityIntent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun releaseCoroutineJob() = parentJob.cancel()

    private fun releaseSession() {
        // The field is cleared first, yet inside run the name player binds to the session's own
        // player property, so the same ExoPlayer is still released before the session.
        player = null
        mediaSession?.run {
            player.release()
            release()
            mediaSession = null
        }
        // The null check makes a second release, or one before setup, do nothing.
        adsLoader?.release()
        adsLoader = null
    }
    //endregion

    private inner class MediaSessionCallback : MediaSession.Callback {
        /**
         * Any controller disconnecting, the notification included, ends the service; stopSelf is
         * posted to the main scope so it runs after this callback returns.
         */
        override fun onDisconnected(session: MediaSession, controller: MediaSession.ControllerInfo) {
            Log.d(LOG_TAG, "MediaSession.Callback.onDisconnected(${session.token.uid}, ${controller.connectionHints}")
            scope.launch { stopSelf() }
            super.onDisconnected(session, controller)
        }

        override fun onMediaButtonEvent(session: MediaSession, controllerInfo: MediaSession.ControllerInfo, intent: Intent): Boolean {
            // Default media button handling is kept; the result is logged and returned so
            // unhandled events go back to the system.
            val onMediaButtonEvent = super.onMediaButtonEvent(session, controllerInfo, intent)
            Log.d(LOG_TAG, "MediaSession.Callback.onMediaButtonEvent(${session.token.uid}, ${controllerInfo.connectionHints}, ${intent.data}, ${intent.action}) $onMediaButtonEvent")
            return onMediaButtonEvent  //RELEASE to system
        }

        override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
            Log.d(LOG_TAG, "MediaSession.Callback.onConnect(${session.token.uid})")
            // Only the media notification's controller gets a trimmed command set.
            val isMediaNotificationController = session.isMediaNotificationController(controller)

            if (isMediaNotificationController) {
                //Gestione del collegamento tra MediaSession e MediaNotification UI.

                val availableSessionCommands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon().build()
                // Next and previous commands are removed so the notification offers no skip
                // actions for a podcast, while other default commands stay available.
                val availablePlayerCommands = MediaSession
                    .ConnectionResult
                    .DEFAULT_PLAYER_COMMANDS
                    .buildUpon()
                    .remove(COMMAND_SEEK_TO_NEXT)
                    .remove(COMMAND_SEEK_TO_PREVIOUS)
                    .remove(COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                    .remove(COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                    .build()

                return MediaSession.ConnectionResult
                    .AcceptedResultBuilder(session)
                    .setAvailablePlayerCommands(availablePlayerCommands)
                    .setAvailableSessionCommands(availableSessionCommands)
                    .build()

            } else
                return MediaSession.ConnectionResult.AcceptedResultBuilder(session).build()
        }

        override fun onPostConnect(session: MediaSession, controller: MediaSession.ControllerInfo) {
            super.onPostConnect(session, controller)
        }

        override fun onAddMediaItems(mediaSession: MediaSession, controller: MediaSession.ControllerInfo, mediaItems: MutableList<MediaItem>): ListenableFuture<MutableList<MediaItem>> {
            Log.d(LOG_TAG, "MediaSession.Callback.onAddMediaItems()")
            return super.onAddMediaItems(mediaSession, controller, mediaItems)
        }

        override fun onSetMediaItems(mediaSession: MediaSession, controller: MediaSession.ControllerInfo, mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
            Log.d(LOG_TAG, "MediaSession.Callback.onSetMediaItems()")
            return super.onSetMediaItems(mediaSession, controller, mediaItems, startIndex, startPositionMs)
        }

        /**
         * Custom commands keep the default handling, which this callback only logs.
         */
        override fun onCustomCommand(session: MediaSession, controller: MediaSession.ControllerInfo, customCommand: SessionCommand, args: Bundle): ListenableFuture<SessionResult> {
            Log.d(LOG_TAG, "MediaSession.Callback.OnCustomCommand(${customCommand.customAction})")
            return super.onCustomCommand(session, controller, customCommand, args)
        }
    }
}
