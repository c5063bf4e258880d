package it.taldalor.handlers.media

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

import it.taldalor.handlers.response.PodCastListObj
import it.taldalor.services.PodcastMediaSessionService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Wraps a media3 MediaController connected to PodcastMediaSessionService. The controller is built
 * asynchronously, so until it connects every call here does nothing, and the getters return null,
 * false or -1.
 */
class MediaControllerHandler private constructor(context: Context) {

    companion object {
        private var instance: MediaControllerHandler? = null
        /**
         * Each call builds a new handler and makes it the one that notifyRemoteStop reaches. An
         * earlier handler is no longer reachable from here.
         */
        fun newInstance(context: Context) = MediaControllerHandler(context).also { instance = it }
        /**
         * Flags the latest handler, then forgets it. A second call before the next newInstance
         * does nothing.
         */
        fun notifyRemoteStop() {
            instance?.let {
                it._notifyRemoteStop.value = true
                instance = null
            }
        }
    }

    private var controller: MediaController? = null
    private val LOG_TAG = this::class.java.simpleName

    private val playerListeners = mutableListOf<Player.Listener>()

    val isControllerReady: StateFlow<Boolean> get() = _isControllerReady.asStateFlow()
    private val _isControllerReady = MutableStateFlow(false)

    val notifyRemoteStop: StateFlow<Boolean> get() = _notifyRemoteStop.asStateFlow()
    private val _notifyRemoteStop = MutableStateFlow(false)

    /**
     * -1 means there is no connected controller, either before it connects or after release.
     */
    val currentPosition: Long get() = controller?.currentPosition ?: -1

    /**
     * False while buffering, idle or ended, and before the controller connects.
     */
    fun isPlaying() = controller?.let {
        it.playbackState == Player.STATE_READY && controller?.isPlaying == true
    } ?: false

    fun isPlayerReady() = controller?.let {
        it.playbackState == Player.STATE_READY
    } ?: false

    val currentMediaItem: MediaItem? get() = controller?.currentMediaItem
    val currentMediaItemDuration: Long? get() = controller?.duration
    val playlistQueueCount: Int? get() = controller?.mediaItemCount


    private var futureController: ListenableFuture<MediaController>? = null

    init {
        val sessionToken = SessionToken(
            context,
            ComponentName(context, PodcastMediaSessionService::class.java)
        )

        // directExecutor runs the callback on the thread that completes the future. The controller
        // is assigned, and the listeners added so far attached to it, before isControllerReady
        // turns true, so a collector that sees true finds it set.
        futureController = MediaController.Builder(context, sessionToken).buildAsync().also {
            it.addListener({
                if (it.isDone) {
                    controller = it.get()
                    playerListeners.forEach { listener -> controller?.addListener(listener) }
                    Log.d(
                        LOG_TAG,
                        "build controller finished good ${sessionToken.uid}"
                    )
                    _isControllerReady.value = true
                }
            }, MoreExecutors.directExecutor())
        }
    }


    /**
     * Does nothing until the controller connects. contentUrl doubles as the media ID, and
     * isPlayingItemEqualTo compares it against item.file.
     */
    fun playWhenReady(
        contentUrl: String, advUrl: String?,
        mediaTitle: String, mediaArtist: String? = null, mediaPicture: String? = null
    ) {
        controller?.let {
            val mediaItem = MediaItem.Builder().apply {
                // Set the ID, which is used to identify the media item in the playlist
                // of the player.
                setMediaId(contentUrl)
                // URI of the media to play, this URI could point to a local file or an
                // internet resource, e.g., over HTTPS.
                val contentUri = Uri.parse(contentUrl)
                // The ads configuration is attached only when advUrl is non-null.
                val adsUri = advUrl?.let { Uri.parse(it) }
                setUri(contentUri)
                //add advertisement
                adsUri?.let {
                    setAdsConfiguration(MediaItem.AdsConfiguration.Builder(it).build())
                }

                // Add metadata to the media item such as the title,
                // the artist and an image URI used as artwork.
                setMediaMetadata(
                    MediaMetadata.Builder().apply {
                        // Set the title of the media item here:
                        setTitle(mediaTitle)
                        // Set the artist here.
                        mediaArtist?.let { artist ->
                            setArtist(artist)

                        }

                        mediaPicture?.let { artwork ->
                            setArtworkUri(Uri.parse(artwork))
                        }

                    }.build()
                )
            }.build()


            // set the media item to be played
            it.setMediaItem(mediaItem)
            // Start the playback once prepared.
            // Prepare the player.
            it.playWhenReady = true
            // playWhenReady is set before prepare, so playback starts as soon as the item is
            // ready, with no separate play call.
            it.prepare()

            Log.d(
                LOG_TAG,
                "playWhenReady($contentUrl,$advUrl, $mediaTitle, $mediaPicture)"
            )

        }
    }

    fun pause() {
        controller?.pause()
    }

    fun play() {
        controller?.let {
            if (!it.isPlaying) {
                controller?.play()
            }
        }
    }

    fun seekTo(position: Long) {
        controller?.seekTo(position)
    }

    fun seekFastForward() {
        controller?.seekForward()
    }

    fun seekFastBackward() {
        controller?.seekBack()
    }

    fun isPlayingItemEqualTo(item: PodCastListObj.Item): Boolean {
        return currentMediaItem?.mediaId == item.file
    }

    /**
     * Without a connected controller the listener is only recorded, and attached once the
     * controller connects.
     */
    fun addPlayerListener(listener: Player.Listener) {
        playerListeners.add(listener)
        controller?.addListener(listener)
    }

    fun removePlayerListener(listener: Player.Listener) {
        if (playerListeners.contains(listener)) {
            playerListeners.remove(listener)
            controller?.removeListener(listener)
        }
    }

    fun isPlayerListenerAttached(listener: Player.Listener) =
        playerListeners.contains(listener)

    /**
     * The order matters: listeners are detached while controller is still set, then the controller
     * and the future are released. The service is stopped only when both destroyServiceAsWell and
     * a context are given. Nulling the fields makes later calls no-ops.
     */
    fun release(context: Context? = null, destroyServiceAsWell: Boolean = false) {
        Log.d(LOG_TAG, "release()")
        cleanListeners()
        controller?.release()
        futureController?.let {
            MediaController.releaseFuture(it)
        }
        if (destroyServiceAsWell && context != null) {
            context.stopService(Intent(context, PodcastMediaSessionService::class.java))
        }

        futureController = null
        controller = null
    }

    /**
     * Must run before controller is nulled. Otherwise removeListener is skipped and the list is
     * cleared without detaching anything.
     */
    private fun cleanListeners() {
        playerListeners.forEach { playerListener ->
            controller?.removeListener(playerListener)
        }
        playerListeners.clear()
    }
}
