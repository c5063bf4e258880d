/*
 * Shows the on-air page: an image carousel with page dots and a play button that switches the web
 * radio to the on-air stream. onViewCreated starts the carousel download. On success,
 * carouselParser starts a second download for streaming data and then, on the UI thread, binds the
 * adapter, registers this fragment as its callback and builds the dots. The streaming result is
 * handed to ApplicationDS. The adapter calls back into onChange to move the highlighted dot and
 * into onClick to open an item's link. onResume shows or hides the play button from the shared
 * MainActivity.isPlayingOnAir flag.
 */
package it.taldalor.radioitaliaand.section.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import it.taldalor.ApplicationDS
import it.taldalor.handlers.Config
import it.taldalor.handlers.downloader.DownloadJSON
import it.taldalor.handlers.downloader.IParser
import it.taldalor.handlers.response.CarouselObj
import it.taldalor.handlers.response.LiveListObj
import it.taldalor.handlers.response.StreamingObj
import it.taldalor.radioitaliaand.MainActivity
import it.taldalor.radioitaliaand.R
import it.taldalor.radioitaliaand.section.fragment.livelist.FragmentLiveDetail
import it.taldalor.radioitaliaand.section.fragment.onairradio.Carousel
import it.taldalor.radioitaliaand.section.fragment.onairradio.CarouselAdapter
import it.taldalor.utility.GfkConst
import it.taldalor.webtrekk.WebtrekkHandler

class OnAirRadio : Fragment(), CarouselAdapter.OnItemCarousel {

    private var mCarousel: Carousel? = null
    private var mCarouselAdapter: CarouselAdapter? = null
    private var audioStreaming: DownloadJSON? = null
    private lateinit var playImg:TextView
    private lateinit var dotsLayout: LinearLayout
    private var idContenuto : String? = "0"

    /**
     * One indicator per carousel page, in adapter order, so onChange can index it by page
     * position.
     */
    private val dots: MutableList<ImageView?> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_section_onairradio, null)
        mCarousel = view.findViewById(R.id.onairradio_carousel)
        playImg = view.findViewById(R.id.play_button)
        dotsLayout = view.findViewById(R.id.dots)
        mCarouselAdapter = CarouselAdapter()
        mCarouselAdapter!!.setInfinite(false)
        // The adapter is only set after the carousel download, so on a fresh view this is normally
        // null and the dots are added by carouselParser.
        if(mCarousel!!.adapter != null){
            addDots(mCarousel!!.adapter!!.count)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume because the shared flag can change while this fragment is in the
        // background.
        if(MainActivity.isPlayingOnAir) {
            playImg.visibility = View.GONE
        }else{
            playImg.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both downloads need a context, and requireContext throws when the fragment is not
        // attached.
        if (isAdded) {
            val jsonCarouselObj = DownloadJSON(requireContext(), Config.URL_ONAIR_CAROUSEL, CarouselObj())
            jsonCarouselObj.setiParser(carouselParser)
            jsonCarouselObj.start()
            WebtrekkHandler.open_onair()
            playImg.setOnClickListener {
                // With a null changewebradio no switch happens, but the flags below are still set.
                ApplicationDS.changewebradio?.changeWebRadio(Config.URL_ONAIR, false, GfkConst.Values.Channel.RadioItalia)
                ApplicationDS.radioSanRemoIsActive = false
                // Setting the shared flag keeps the button hidden on later onResume calls.
                MainActivity.isPlayingOnAir = true
                playImg.visibility = View.GONE
                val activity = requireActivity()
                if(activity is MainActivity) {
                    activity.refreshOnAirPlay()
                }
            }
        }


    }

    /**
     * For a count of 3, three default dots are added and the first is switched to selected; a
     * count of 0 adds none.
     */
    fun addDots(dotsNumber:Int){
        dots.clear()
        for (i in 0 until dotsNumber) {
            val dot = ImageView(requireContext())
            dot.setImageDrawable(this.resources.getDrawable(R.drawable.tab_indicator_default))
            val params = LinearLayout.LayoutParams( 70, LinearLayout.LayoutParams.WRAP_CONTENT)
            dotsLayout.addView(dot, params)
            dots.add(dot)
        }
        if (dots.isNotEmpty()) {
            dots[0]!!.setImageDrawable(this.resources.getDrawable(R.drawable.tab_indicator_selected))
        }
    }

    private val carouselParser: IParser = object : IParser {
        override fun pCompleted(obj: Any) {
            // The callback can arrive after the fragment has been detached, when requireActivity
            // would throw.
            if (isAdded) {
                // The streaming download is started before the adapter is bound, from the callback
                // itself.
                startDownloadStreaming()
                // Every change to the carousel and dots views is posted to the activity's UI
                // thread.
                requireActivity().runOnUiThread {
                    mCarouselAdapter!!.setCarouselObj(obj as CarouselObj)
                    mCarouselAdapter!!.setCallback(this@OnAirRadio)
                    mCarousel!!.setAdapter(mCarouselAdapter)
                    addDots(mCarousel!!.adapter!!.count)
                }
            }
        }

        // Errors are ignored: the carousel stays without an adapter, no dots are shown and
        // streaming data is never requested.
        override fun pError() {}
    }

    private fun startDownloadStreaming() {
        if (isAdded) {
            audioStreaming = DownloadJSON(requireContext(), Config.URL_AUDIO_STREAMING, StreamingObj(), true)
            audioStreaming!!.setiParser(audioParser)
            audioStreaming!!.start()
        }
    }

    private val audioParser: IParser = object : IParser {
        override fun pCompleted(obj: Any) {
            if (isAdded) {
                (requireActivity().application as ApplicationDS).setStreamingObj(obj as StreamingObj, true)
            }
        }

        override fun pError() {}
    }



    override fun onClick(view: View, item: CarouselObj.Item, position: Int) {
        // Items with a null or empty link do nothing when tapped.
        if (item.link != null && item.link != "") {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(item.link))
            startActivity(browserIntent)
        }
    }

    private fun downloadList(){
        val jsonListLive = DownloadJSON(requireContext(), Config.URL_MONDO_RADIOITALIA, LiveListObj())
        jsonListLive.setiParser(parseList)
        jsonListLive.start()
    }

    private val parseList: IParser = object : IParser {
        override fun pCompleted(result: Any) {
            val liveListObj = result as LiveListObj
            val fragment = FragmentLiveDetail()
            val args = Bundle()
            args.putSerializable(FragmentLiveDetail.LIVE_OBJ, liveListObj)
            args.putString(FragmentLiveDetail.LIST_URL, Config.URL_MONDO_RADIOITALIA_DET)
            // Position of the current content in the list, -1 when it is missing
            val currentPosition = liveListObj.items.indexOfFirst { it!!.id == idContenuto }
            args.putInt(FragmentLiveDetail.CURRENT_POSITION, currentPosition)
            fragment.arguments = args
            if (currentPosition != -1) {
                (requireActivity() as MainActivity).openChildFragment(fragment)
            }
        }

        override fun pError() {}
    }

    override fun onChange(position: Int) {
        var i = 0
        val size = dots.size
        while (i < size) {
            // For position 1 with three dots, dot 1 is set to selected and dots 0 and 2 to
            // default; a position outside 0 until size leaves every dot at default.
            val drawable: Drawable = this@OnAirRadio.resources.getDrawable(if (i == position) R.drawable.tab_indicator_selected else R.drawable.tab_indicator_default)
            dots[i]!!.setImageDrawable(drawable)
            i++
        }
    }
}
