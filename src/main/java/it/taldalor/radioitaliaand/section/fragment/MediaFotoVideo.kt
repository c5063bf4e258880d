/*
 * Shows a list of photo or video media downloaded as JSON from the URL in the fragment's
 * arguments, and opens whichever item the user taps. onCreateView wires the adapter to the list,
 * reads the arguments and then calls initview, which reuses videoObj if it is already set and
 * otherwise starts a DownloadJSON whose iParser callback stores the result, refreshes the adapter
 * and stops the swipe spinner. Pull-to-refresh calls onRefresh, which downloads again. A tap on a
 * photo item pushes FragmentMediaDetail; any other type calls stopOnAir and starts VideoActivity.
 */
package it.taldalor.radioitaliaand.section.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import androidx.fragment.app.Fragment
import it.taldalor.ApplicationDS
import it.taldalor.adv.VideoActivity
import it.taldalor.handlers.RefreshFragment
import it.taldalor.handlers.downloader.DownloadJSON
import it.taldalor.handlers.downloader.IParser
import it.taldalor.handlers.response.VideoObj
import it.taldalor.radioitaliaand.MainActivity
import it.taldalor.radioitaliaand.R
import it.taldalor.radioitaliaand.section.SectionContainer
import it.taldalor.radioitaliaand.section.fragment.medialist.FragmentMediaDetail
import it.taldalor.radioitaliaand.section.fragment.medialist.MediaAdapter
import it.taldalor.utility.AnimationUtils
import kotlin.jvm.JvmStatic

class MediaFotoVideo : RefreshFragment() {


    private var listVideo: ListView? = null
    private var videoAdapter: MediaAdapter? = null
    private var mUrlChiamata: String? = null
    private var mediaType: String? = null
    /**
     * Last parsed payload: null until the first pCompleted, and initview uses that to choose
     * between reusing and downloading.
     */
    private var videoObj: VideoObj? = null
    /**
     * id_media of an item to open automatically after loading; cleared after a single attempt.
     */
    private var sectionDetail : String? = null

    /**
     * Only the position is forwarded; openDetail reads the item from videoObj rather than from the
     * clicked obj.
     */
    private val onItemListClickListener = MediaAdapter.OnItemListClickListener { position, obj -> openDetail(position) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_section_mediafotovideo, null)
        videoAdapter = MediaAdapter()
        videoAdapter!!.setOnItemClickListener(onItemListClickListener)
        listVideo = view.findViewById(R.id.mediavideo_listvideo)
        listVideo!!.adapter = videoAdapter
        mUrlChiamata = requireArguments().getString(URL_CHIAMATA)
        mediaType = requireArguments().getString(TYPE)
        // SECTION_DETAIL is read with a null default because getFragment never puts it in the
        // bundle.
        sectionDetail = requireArguments().getString(SectionContainer.SECTION_DETAIL,null)
        // Must run after the list and arguments are set, since downloadView reads listVideo's
        // context and mUrlChiamata.
        initview()
        initSwipeLayout(this, view)
        return view
    }

    private fun openDetail(position: Int) {

        // Any other value, including a null mediaType, takes the video branch.
        if(mediaType == ITEM_FOTO) {
            val detail = FragmentMediaDetail()
            val arg = Bundle()
            arg.putInt(FragmentMediaDetail.ITEM_DETAIL, position)
            arg.putSerializable(TYPE, mediaType)
            // The detail receives the tapped index together with the whole parent object.
            arg.putSerializable(FragmentMediaDetail.ITEM_PARENT, videoObj)
            detail.arguments = arg
            (activity as MainActivity).openChildFragment(detail)
        }else{
            ApplicationDS.getApplication().stopOnAir()
            val i = Intent(activity, VideoActivity::class.java)
            // The position indexes videoObj.items directly, so it has to match the adapter's row
            // order.
            i.putExtra("VIDEO_URL_KEY", videoObj!!.items[position].url)
            i.putExtra("VIDEO_THUMB_KEY", videoObj!!.items[position].thumb_media)
            val activity = requireActivity()
            (activity as MainActivity).refreshOnAirPlay()
            activity.startActivity(i)
        }
    }

    private fun initview() {
        if (videoObj != null) {
            updateView(true)
        } else {
            downloadView()
        }
    }

    private fun updateView(animate: Boolean) {
       videoAdapter!!.setVideoObj(videoObj)
        videoAdapter!!.notifyDataSetChanged()
        // For example, a payload with no items gives a count of 0, so the toast is shown and the
        // list stays empty.
        if (videoAdapter!!.count == 0) {
            Toast.makeText(listVideo!!.context, "Nessun risultato trovato.", Toast.LENGTH_SHORT).show()
        }
        // Only the cached path in initview passes true; updates after a download pass false.
        if (animate) {
            AnimationUtils.fadeIn(listVideo)
        }
    }

    private fun downloadView() {
        // A new DownloadJSON is built on every call, including each pull-to-refresh.
        val jsonVideo = DownloadJSON(listVideo!!.context, mUrlChiamata, VideoObj())
        jsonVideo.setiParser(iParser)
        jsonVideo.start()
    }

    override fun onRefresh() {
        downloadView()
    }

    private val iParser: IParser = object : IParser {
        // Order: store the payload, rebind the list, stop the spinner, then try the one-off
        // auto-open.
        override fun pCompleted(obj: Any) {
            videoObj = obj as VideoObj
            updateView(false)
            setRefreshing(false)
            openDetailFotoVideo()
        }

        // Opens the item requested by the section, if any, once the list is loaded
        private fun openDetailFotoVideo() {
            if(sectionDetail != null){
                val iterator = videoObj!!.items.iterator()
                var i = 0
                while(iterator.hasNext()) {
                    // With sectionDetail equal to the third item's id_media, i reaches 2, so
                    // detail index 2 opens and the list scrolls to row 2.
                    if(iterator.next()!!.id_media == sectionDetail){
                        openDetail(i)
                        listVideo!!.smoothScrollToPosition(i)
                        break
                    }else{
                        i++
                    }
                }
                // Cleared even when nothing matched, so later refreshes never reopen an item.
                sectionDetail = null
            }
        }

        override fun pError() {
            // On failure the list keeps showing whatever data it had before.
            setRefreshing(false)
        }
    }

    companion object {
        /**
         * These keys are mutable vars; TYPE is also the key for the media type in the detail
         * bundle.
         */
        var URL_CHIAMATA = "URL_CHIAMATA"
        @JvmField
        var TYPE = "MediaTYPE"
        const val ITEM_FOTO = "ITEM_FOTO"
        const val ITEM_VIDEO = "ITEM_VIDEO"

        @JvmStatic
        fun getFragment(url_chiamata: String?,type:String?): Fragment {
            val video = MediaFotoVideo()
            val arg = Bundle()
            arg.putString(URL_CHIAMATA, url_chiamata)
            arg.putString(TYPE,type)
            video.arguments = arg
            return video
        }
    }
}
