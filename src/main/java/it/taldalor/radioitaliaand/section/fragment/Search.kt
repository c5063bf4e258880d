/*
 * Runs a media text search and lists the results. doSearch combines the typed text with the base
 * URL held in searchtype into mUrlChiamata, then initview clears the list and downloadView starts
 * a DownloadJSON request. The request's parsed VideoObj comes back through iParser, which stores
 * it in videoObj and calls updateView to fill MediaAdapter. The three filter buttons change
 * searchtype and repeat the search with the current text. A click on a result reads that same
 * videoObj to open a video player, a news detail or a photo gallery, chosen by tipomedia.
 */
package it.taldalor.radioitaliaand.section.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import it.taldalor.adv.VideoActivity
import it.taldalor.handlers.Config
import it.taldalor.handlers.downloader.DownloadJSON
import it.taldalor.handlers.downloader.IParser
import it.taldalor.handlers.response.VideoObj
import it.taldalor.handlers.response.VideoObj.Item
import it.taldalor.radioitaliaand.MainActivity
import it.taldalor.radioitaliaand.R
import it.taldalor.radioitaliaand.databinding.FragmentSectionSearchBinding
import it.taldalor.radioitaliaand.section.SectionContainer
import it.taldalor.radioitaliaand.section.fragment.livelist.FragmentLiveDetail
import it.taldalor.radioitaliaand.section.fragment.medialist.FragmentMediaDetail
import it.taldalor.radioitaliaand.section.fragment.medialist.MediaAdapter
import it.taldalor.utility.AnimationUtils
import it.taldalor.utility.Utility

import java.net.URLEncoder

import kotlin.jvm.JvmStatic

/**
 * Fragment di ricerca dei media
 */
class Search : Fragment() {
    /**
     * Full request URL built by doSearch; downloadView reads it, so it must be set before initview
     * runs.
     */
    private var mUrlChiamata: String? = null
    private lateinit var videoAdapter: MediaAdapter
    private lateinit var listVideo: ListView
    private var sectionDetail: String? = null
    /**
     * Last parsed result; it is reset to null at the start of each search and is indexed by
     * position in openDetail.
     */
    private var videoObj: VideoObj? = null

    private lateinit var binding: FragmentSectionSearchBinding
    private lateinit var searchEditext: EditText
    private lateinit var searchtype: String
    private var searchString: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding= FragmentSectionSearchBinding.inflate(inflater,container,false)
        // onItemListClickListener is declared further down, but it is initialised when the
        // fragment is constructed, so it is already non-null here.
        videoAdapter = MediaAdapter().apply { setOnItemClickListener(onItemListClickListener) }
        listVideo = binding.mediavideoSearchedList
        searchEditext = binding.searchEditext
        listVideo.adapter = videoAdapter
        // requireArguments throws IllegalStateException if the fragment was created without an
        // arguments Bundle.
        sectionDetail = requireArguments().getString(SectionContainer.SECTION_DETAIL, null)

        // The search starts in "all" mode, which matches playButton4, the button the all filter
        // turns orange.
        searchtype = Config.URL_SEARCH_ALL
        return binding.root
    }
    private fun doSearch() {
        // If the editor has no text object, nothing is searched and the keyboard stays open.
        val txtSearch = searchEditext.text ?: return
        Utility.hideSoftKeyboard(requireActivity())
        searchString = txtSearch.toString()
        // The query is encoded as UTF-8 form data, so "café bar" becomes "caf%C3%A9+bar" and is
        // appended to the base URL after "&txt=".
        mUrlChiamata = searchtype + "&txt=" + URLEncoder.encode(searchString, "UTF-8")
        initview()
    }

    /**
     * Imposta i listener dei pulsanti di ricerca e della tastiera
     * @param view View
     * @param savedInstanceState Bundle?
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter row stays hidden until a first search is made, from either this button or the
        // keyboard's Done action.
        binding.searchButton.setOnClickListener{ doSearch()
            binding.linearLayoutButtons.visibility=View.VISIBLE}
        // Each filter button first stores its base URL, then reruns doSearch with whatever text is
        // in the field. It then paints itself orange and the other two grey, so exactly one filter
        // looks selected.
        binding.playButton4.setOnClickListener { searchtype=Config.URL_SEARCH_ALL
            doSearch()
            binding.playButton4.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_style_orange)
            binding.playButton3.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_style_grey)
            binding.playButton2.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_style_grey)
        }
        binding.playButton3.setOnClickListener { searchtype=Config.URL_VIDEO
            doSearch()
            binding.playButton4.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_style_grey)
            binding.playButton3.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_style_orange)
            binding.playButton2.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_style_grey)
        }
        binding.playButton2.setOnClickListener { searchtype=Config.URL_FOTO
            doSearch()
            binding.playButton4.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_style_grey)
            binding.playButton3.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_style_grey)
            binding.playButton2.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_style_orange)
        }

        // Only IME_ACTION_DONE starts a search, and returning true consumes it. Any other action
        // returns false and keeps its default handling.
        binding.searchEditext.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                doSearch()
                binding.linearLayoutButtons.visibility=View.VISIBLE
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Listener dei click sulla lista del MediaAdapter
     */
    private val onItemListClickListener = MediaAdapter.OnItemListClickListener { position, item -> openDetail(position, item as Item) }

    /**
     * Apre la pagina di dettaglio con i dati di media contenuti in VideoObj.Item
     * @param position Int
     * @param item Item
     */
    private fun openDetail(position: Int, item: Item) {
        // A tipomedia value other than "V", "N" or "G" matches no branch, so the click does
        // nothing.
        when (item.tipomedia) {
            "V" -> {
                val intent = Intent(activity, VideoActivity::class.java)
                // position indexes videoObj, the same object updateView gave the adapter, so the
                // row and the item read here refer to the same entry.
                intent.putExtra("VIDEO_URL_KEY", videoObj!!.items[position].url)
                intent.putExtra("VIDEO_THUMB_KEY", videoObj!!.items[position].thumb_media)
                requireActivity().startActivity(intent)
            }
            "N" -> {
                val newsDetail = FragmentLiveDetail()
                val bundle = Bundle()
                bundle.putString(FragmentLiveDetail.LIST_URL, Config.URL_NEWS_DET)
                val id = videoObj!!.items[position].id_media
                // id_media must be a decimal integer string, for example "123" gives 123; parseInt
                // throws NumberFormatException otherwise.
                val idInt = Integer.parseInt(id)
                bundle.putInt(FragmentLiveDetail.CURRENT_POSITION, idInt)
                newsDetail.arguments = bundle
                (activity as MainActivity).openChildFragment(newsDetail)
            }
            "G" -> {
                val mediaDetail = FragmentMediaDetail()
                val args = Bundle()
                args.putInt(FragmentMediaDetail.ITEM_DETAIL, position)
                args.putSerializable(TYPE, ITEM_FOTO)
                // The whole VideoObj goes into the Bundle as a Serializable, together with the
                // clicked index, so the gallery can page through every result.
                args.putSerializable(FragmentMediaDetail.ITEM_PARENT, videoObj)
                mediaDetail.arguments = args
                (activity as MainActivity).openChildFragment(mediaDetail)
            }
        }
    }

    /**
     * Inizializza le view per un nuovo search press nuovo button
     */
    private fun initview() {
        // Emptying the adapter and dropping videoObj before downloading means the previous results
        // are not shown while the new request is running.
        videoAdapter.clearList()
        videoObj = null
        downloadView()
    }

    /**
     * Aggiorna la view dopo l'arrivo del nuovo oggetto
     * @param anim Boolean
     */
    private fun updateView(anim: Boolean) {
        videoAdapter.setVideoObj(videoObj)
        videoAdapter.notifyDataSetChanged()
        Utility.setListViewHeightBasedOnChildren(binding.mediavideoSearchedList)
        // The empty-result toast appears only after a real search, because searchString stays null
        // until doSearch runs.
        if (videoAdapter.count == 0 && searchString != null) Toast.makeText(binding.mediavideoSearchedList.context, "Nessun risultato trovato.", Toast.LENGTH_SHORT).show()
        AnimationUtils.fadeIn(binding.mediavideoSearchedList)
    }

    /**
     * pCompleted casts the result to VideoObj, the type downloadView passes to DownloadJSON.
     * pError does nothing, so after a failure the list remains empty from initview.
     */
    private val iParser: IParser = object : IParser {
        override fun pCompleted(obj: Any) {
            videoObj = obj as VideoObj
            updateView(false)
        }

        override fun pError() {}
    }

    /**
     * Scarica i risultati della ricerca
     */
    private fun downloadView() {
        val json = DownloadJSON(binding.mediavideoSearchedList.context, mUrlChiamata, VideoObj())
        // The parser is attached before start() so that the completion callback has a receiver.
        json.setiParser(iParser)
        json.start()
    }

    companion object {
        const val ITEM_FOTO = "ITEM_FOTO"
        const val ITEM_VIDEO = "ITEM_VIDEO"

        /**
         * Key under which getFragment stores the call URL in the new fragment's arguments.
         */
        var URL_CHIAMATA = "URL_CHIAMATA"

        @JvmField
        var TYPE = "MediaTYPE"

        /**
         * Istanzia un MediaFotoVideo
         * @param url_chiamata String
         * @param type String id dell media : ITEM_FOTO - ITEM_VIDEO
         * @return Fragment
         */
        @JvmStatic
        fun getFragment(url_chiamata: String?, type: String?): Fragment {
            // Builds a MediaFotoVideo rather than a Search and passes the URL and type under the
            // URL_CHIAMATA and TYPE keys. type is expected to be ITEM_FOTO or ITEM_VIDEO.
            val mediaObj = MediaFotoVideo()
            val args = Bundle()
            args.putString(URL_CHIAMATA, url_chiamata)
            args.putString(TYPE, type)
            mediaObj.arguments = args
            return mediaObj
        }
    }
}
