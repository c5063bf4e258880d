/*
 * Shows the episode list of one podcast and plays a chosen episode. The podcast entry comes in as
 * a serialized argument and fills a list header; its episode list is downloaded as JSON into an
 * adapter, and pull-to-refresh downloads it again. A click stops the on-air stream and plays the
 * episode through a media controller handler, created on first use and reused for later clicks. A
 * shared player listener turns playback events into the adapter's current-item state. The
 * controller is released, and the highlighted row cleared, on playback end, player error, a remote
 * stop or fragment destruction.
 */
package it.taldalor.radioitaliaand.section.fragment.podcast

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.bumptech.glide.Glide
import it.taldalor.ApplicationDS
import it.taldalor.handlers.Config
import it.taldalor.handlers.RefreshFragment
import it.taldalor.handlers.downloader.DownloadJSON
import it.taldalor.handlers.downloader.IParser
import it.taldalor.handlers.media.MediaControllerHandler
import it.taldalor.handlers.response.AdvObj
import it.taldalor.handlers.response.PodCastListObj
import it.taldalor.handlers.response.PodCastObj
import it.taldalor.radioitaliaand.MainActivity
import it.taldalor.radioitaliaand.R
import it.taldalor.utility.AnimationUtils
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PodCastList : RefreshFragment() {
    private val LOG_TAG = "PODCAST_LIST"

    /**
     * Stays null until a download completes; initview downloads only while it is null, and
     * otherwise reuses it when the view is created again.
     */
    private var podcastList: PodCastListObj? = null
    private var podcastItem: PodCastObj.Item? = null
    private var podCastListAdapter: PodCastListAdapter? = null
    private var listPodcast: ListView? = null
    private var listHeader: View? = null
    private var headerText: TextView? = null
    private var headerImage: ImageView? = null
    /**
     * Null means no controller exists: the next click creates one, and releaseMediaController sets
     * it back to null.
     */
    private var playerController: MediaControllerHandler? = null

    /**
     * One listener instance, so the attach check and the removal on release both refer to the same
     * object.
     */
    private var controllerPlayerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val message =
                when (playbackState) {
                    Player.STATE_IDLE -> "idle"
                    Player.STATE_BUFFERING -> "buffering"
                    Player.STATE_READY -> "ready"
                    Player.STATE_ENDED -> "ended"
                    else -> "else - $playbackState"
                }
            Log.d(LOG_TAG, "onPlaybackStateChanged($message)")
            onPlayerPlaybackStateChanged(playbackState)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            Log.d(LOG_TAG, "onIsPlayingChanged($isPlaying)")
            onPlayerIsPlayingChanged(isPlaying)
        }

        override fun onPlayerError(error: PlaybackException) {
            // Any playback error drops the controller and clears the highlighted row, so the next
            // click starts from a new controller.
            releaseMediaController(true)
            super.onPlayerError(error)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(
            R.layout.fragment_section_mediafotovideo, null
        )
        // The arguments must hold ITEM_DETAIL as getFragment stores it; podcastItem is
        // dereferenced with !! below and in downloadView.
        podcastItem = requireArguments().getSerializable(ITEM_DETAIL) as PodCastObj.Item?
        podCastListAdapter = PodCastListAdapter()
        podCastListAdapter!!.setOnItemClickListener(onItemListClickListener)
        listPodcast = v.findViewById(R.id.mediavideo_listvideo)
        // Each new list view gets its own header, once; headerText and headerImage follow the
        // header of the list shown.
        if (listPodcast!!.headerViewsCount == 0) {
            listHeader =
                inflater.inflate(R.layout.fragment_section_podcastlist_header, null)
            headerText = listHeader?.findViewById(R.id.podcastlist_text)
            headerImage = listHeader?.findViewById(R.id.podcastlist_image)
            listPodcast!!.addHeaderView(listHeader)
        }
        listPodcast!!.setAdapter(podCastListAdapter)
        headerText!!.text = podcastItem!!.nome_programma
        // The podcast icon goes into the header; if it fails to load, logo_appbar is shown
        // instead.
        Glide.with(headerImage!!.context)
            .load(podcastItem!!.icona)
            .error(R.drawable.logo_appbar)
            .into(headerImage!!)
        // The swipe layout is bound to this fragment, so a pull calls onRefresh.
        initSwipeLayout(this, v)
        initview()
        return v
    }

    override fun onRefresh() {
        downloadView()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseMediaController(true)
    }

    private fun updateAdapterCurrentItemState(state: PodCastListAdapter.CurrentItem.State) {
        // The state changes on the adapter's current item, then the whole list is redrawn to show
        // it.
        podCastListAdapter?.setCurrentItemState(state)
        podCastListAdapter?.notifyDataSetChanged()
        Log.d(LOG_TAG, "updateAdapterCurrentItemState($state)")
    }

    private fun setAdapterCurrentItem(newItem: PodCastListObj.Item) {
        // A newly chosen row always starts as Loading, until the player listener reports Playing
        // or Pause.
        podCastListAdapter?.setCurrentItem(
            PodCastListAdapter.CurrentItem(
                newItem,
                PodCastListAdapter.CurrentItem.State.Loading
            )
        )
        podCastListAdapter?.notifyDataSetChanged()
        Log.d(LOG_TAG, "setAdapterCurrentItem(${newItem.file})")
    }

    private fun resetAdapterCurrentItem() {
        podCastListAdapter?.setCurrentItem(null)
        podCastListAdapter?.notifyDataSetChanged()
        Log.d(LOG_TAG, "resetAdapterCurrentItem()")
    }

    private val onItemListClickListener : PodCastListAdapter.OnItemListClickListener =
        object : PodCastListAdapter.OnItemListClickListener {
            override fun itemClick(position: Int, obj: Any?) {
                onPodcastItemClick(obj as PodCastListObj.Item)
        }
    }

    /**
     * Three cases: with no controller, one is created and the item starts once it is ready.
     * Clicking the item already loaded toggles pause and play. Any other item replaces the source
     * on the existing controller. For example, clicking episode A twice pauses it, and clicking B
     * next starts B and moves the highlight to B.
     */
    private fun onPodcastItemClick(item: PodCastListObj.Item) {
        // stop onAIR
        ApplicationDS.getApplication().stopOnAir()
        (requireActivity() as MainActivity).refreshOnAirPlay()
        Log.d(LOG_TAG, "onPodcastItemClick(${item.file})")
        if (playerController == null) {
            initMediaController(item)
        } else if (playerController?.isPlayingItemEqualTo(item)!!) {
            if (playerController?.isPlaying()!!) {
                playerController?.pause()
            } else {
                playerController?.play()
            }
        } else {
            startPodcast(item)
        }
    }

    private fun initMediaController(item: PodCastListObj.Item) {
        Log.d(LOG_TAG, "initMediaController(${item.file})")
        playerController = MediaControllerHandler.newInstance(requireContext())
        // The controller may already be ready, so the item starts at once; otherwise the readiness
        // flow is collected until it turns true.
        if (playerController?.isControllerReady!!.value) {
            attachControllerCallback()
            startPodcast(item)
        } else {
            // wait for the controller to become ready, then start once
            lifecycleScope.launch {
                playerController!!.isControllerReady.collect { ready ->
                    if (ready) {
                        attachControllerCallback()
                        startPodcast(item)
                        // Cancelling after the first true value stops the collection, so later
                        // emissions do not start the item again.
                        this.cancel()
                    }
                }
            }
        }
        // The remote-stop observer is attached right away, whether or not the controller is ready
        // yet.
        attachHandlerObserver()
    }

    private fun attachHandlerObserver() {
        lifecycleScope.launch {
            // A true value from the handler releases the controller and clears the row, then ends
            // this coroutine.
            playerController?.notifyRemoteStop?.collect { notify ->
                if (notify) {
                    releaseMediaController(true)
                    this.cancel()
                }
            }
        }
    }

    internal fun startPodcast(item: PodCastListObj.Item) {
        Log.d(LOG_TAG, "startPodcast(${item.file})")
        // A preroll for on-demand audio is requested for this episode file and passed to the
        // controller together with the titles and the podcast icon.
        val preroll = ApplicationDS.getApplication().getAudioPreroll(requireContext(), AdvObj.Adv.CONFIG_TYPE_AUDIO_ONDEMAND, item.file, true)
        playerController?.playWhenReady(item.file, preroll, item.titolo, item.podcast_titolo, podcastItem?.icona)
        setAdapterCurrentItem(item)
    }

    internal fun attachControllerCallback() {
        Log.d(LOG_TAG, "attachControllerCallback()")
        // The check prevents the same listener from being registered twice, which would double
        // every state update.
        if (playerController != null && !playerController!!.isPlayerListenerAttached(controllerPlayerListener)) {
            playerController?.addPlayerListener(controllerPlayerListener)
        }
    }

    private fun detachControllerCallback() {
        playerController?.removePlayerListener(controllerPlayerListener)
    }

    internal fun releaseMediaController(resetUI : Boolean = false) {
        Log.d(LOG_TAG, "releaseMediaController()")
        // The controller is released before the reference is cleared; every call in this class
        // passes true, so the highlighted row is also reset.
        playerController?.release(requireContext(), true)
        detachControllerCallback()
        playerController = null
        if (resetUI)
            resetAdapterCurrentItem()
    }

    private fun onPlayerPlaybackStateChanged(playbackState: Int) {
        // READY is not handled here: Playing or Pause comes from onIsPlayingChanged. ENDED drops
        // the controller, so the next click creates a new one.
        when (playbackState) {
            Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                updateAdapterCurrentItemState(PodCastListAdapter.CurrentItem.State.Loading)
            }
            Player.STATE_ENDED -> {
                releaseMediaController(true)
            }
        }
    }

    private fun onPlayerIsPlayingChanged(isPlaying: Boolean) {
        // For example, a player that is ready but paused reports false here and the row shows
        // Pause.
        if (isPlaying)
            updateAdapterCurrentItemState(PodCastListAdapter.CurrentItem.State.Playing)
        else
            updateAdapterCurrentItemState(PodCastListAdapter.CurrentItem.State.Pause)
    }

    private fun initview() {
        // A list kept from an earlier view creation is shown again with a fade-in; otherwise the
        // spinner is shown and a download starts.
        if (podcastList != null) {
            updateView(true)
        } else {
            isRefreshing = true
            downloadView()
        }
    }

    private fun updateView(animate: Boolean) {
        podCastListAdapter!!.setPodCastListObj(podcastList)
        podCastListAdapter!!.notifyDataSetChanged()
        // Only initview passes true; refresh results appear without animation.
        if (animate) AnimationUtils.fadeIn(listPodcast)
    }

    private fun downloadView() {
        // The list view's context is used, so this needs onCreateView to have run.
        val context = listPodcast!!.context
        val downloadJS = DownloadJSON(
            context,
            String.format(Config.URL_PODCAST_DETAIL, podcastItem!!.id_podcast),
            PodCastListObj()
        )
        downloadJS.setiParser(iParser)
        downloadJS.start()
    }

    private val iParser: IParser = object : IParser {
        override fun pCompleted(obj: Any?) {
            // A null result is passed to the adapter as is; the spinner is stopped in either case.
            podcastList = obj as PodCastListObj?
            podCastListAdapter!!.setPodCastListObj(podcastList)
            updateView(false)
            isRefreshing = false
        }

        override fun pError() {
            // On failure the current list stays as it was and only the spinner is stopped.
            isRefreshing = false
        }

    }

    companion object {
        /**
         * The same key is used to store the argument in getFragment and to read it in
         * onCreateView.
         */
        var ITEM_DETAIL: String = "ITEM_DETAIL"

        @JvmStatic
        fun getFragment(podcastItem: PodCastObj.Item?): Fragment {
            // Arguments are set on a new instance so that the podcast item is available again when
            // the fragment is recreated.
            val fragment: Fragment = PodCastList()
            val b = Bundle()
            b.putSerializable(ITEM_DETAIL, podcastItem)
            fragment.arguments = b
            return fragment
        }
    }
}
