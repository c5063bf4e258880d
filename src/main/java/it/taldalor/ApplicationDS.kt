/*
 * Runs as the process-wide application object. At startup it begins a self-repeating download of
 * on-air JSON, starts the consent dialog and registers itself as the static IWebRadio used to
 * switch stations. Consent callbacks write purposes and the consent string into default shared
 * preferences, and the companion reads them back to fill the optin and consent values of preroll
 * ad URLs and to decide whether ads may be shown. Playback goes through intents to
 * RadioForegroundService, and two nullable flags record whether that service is on the main
 * channel and whether it is playing. getApplication works only after onCreate has stored the
 * instance.
 */
package it.taldalor

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.inmobi.choice.ChoiceCmp
import com.inmobi.choice.ChoiceCmpCallback
import com.inmobi.choice.core.model.ACData
import com.inmobi.choice.core.model.TCData
import com.inmobi.choice.data.model.ChoiceStylesResources
import com.inmobi.choice.model.ChoiceError
import com.inmobi.choice.model.NonIABData
import com.inmobi.choice.model.PingReturn

import it.taldalor.handlers.Config
import it.taldalor.handlers.downloader.DownloadJSON
import it.taldalor.handlers.downloader.IParser
import it.taldalor.handlers.media.MediaControllerHandler
import it.taldalor.handlers.response.AdvObj
import it.taldalor.handlers.response.AdvObj.Adv
import it.taldalor.handlers.response.MenuObj
import it.taldalor.handlers.response.OnAirObj
import it.taldalor.handlers.response.StreamingObj
import it.taldalor.radioitaliaand.IWebRadio
import it.taldalor.radioitaliaand.R
import it.taldalor.services.RadioForegroundService
import it.taldalor.utility.GfkConst.Values.Channel
import it.taldalor.utility.GfkConst.Values.Format
import it.taldalor.utility.GfkConst.Values.Type
import it.taldalor.utility.GfkUtils
import it.taldalor.utility.Utility
import it.taldalor.webtrekk.WebtrekkHandler

import java.util.Random
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

class ApplicationDS : Application(), IWebRadio, ChoiceCmpCallback, LifecycleObserver {

    /**
     * The stream most recently passed to setStreamingObj, sent to the service whenever
     * restartLiveRadio is false.
     */
    private var streamingObj: StreamingObj? = null
    /**
     * Changes only when setStreamingObj is called with isFromLiveRadio true, so it keeps the live
     * stream even after other content replaces streamingObj.
     */
    var liveRadioObj: StreamingObj? = null

    var menuObj : MenuObj? = null
    /**
     * Replaced by each successful on-air parse, just before RELOAD_ONAIR is broadcast.
     */
    var onAirObj : OnAirObj? = null

    /**
     * Created in onCreate before initOnAir, because the parser callbacks post reloads on it and
     * dereference it with !!.
     */
    private var handler : Handler? = null

    /**
     * Null means no service was started here, or stopOnAir ran since then. Otherwise it is true
     * when the last start used Channel.RadioItalia.
     */
    private var isRadioServiceRunningRadioItaliaChannel: Boolean? = null
    /**
     * Set to true only by a start on Channel.RadioItalia, flipped by playPauseOnAirRadio and
     * cleared to null by stopOnAir.
     */
    private var isRadioItaliaChannelPlaying: Boolean? = null

    override fun onCreate() {
        super.onCreate()

        // Set first so that getApplication and the preference readers in the companion can be used
        // by everything started below.
        mApplication = this

        FirebaseApp.initializeApp(this)

        ApplicationDS.changewebradio = this
        handler = Handler()

        // Starts the polling loop. Each completion or error of the download schedules reloadOnAir,
        // which downloads again.
        initOnAir(Config.URL_ONAIR)
        startCMP()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Fetches on-air data for the new station through the shared parser, stops any running
     * playback, then starts the service on the requested channel with streamingObj.
     */
    override fun changeWebRadio(url: String, webRadio: Boolean, channel : Channel) {

        GfkUtils.logEvent("ApplicationDS", "changeWebRadio($url, $webRadio)")

        val downloadJSON = DownloadJSON(applicationContext, url, OnAirObj(), false)
        downloadJSON.setiParser(onAirParser)
        downloadJSON.start()

        // Stopping first makes the service start again with the new channel extras. The pause
        // event is logged only when something was playing.
        if(RadioForegroundService.isPlaying(this)) {
            WebtrekkHandler.onair_click("pause")
            stopOnAir()
        }

        WebtrekkHandler.onair_click("play")

        startOnAirService(channel = channel)
    }

    // Fired when the app is terminated
    override fun onTerminate() {
        WebtrekkHandler.stopSession()
        stopOnAir()
        super.onTerminate()
    }

    override fun onIABVendorConsentGiven(tcData: TCData) {
        Log.e("", tcData.toString())
        // The purpose consents are stored as JSON text. getOptin and getConsentList parse that
        // text back.
        val consentList = JSONObject(tcData.purpose.consents)
        // commit writes synchronously, so a preroll URL built right after consent already sees the
        // new value.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(CONSENTS_LIST, consentList.toString()).commit()

        // The raw consent string is stored as is and later substituted into the consent parameter
        // by getTcData.
        val consentMetadata = tcData.tcString
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(CONSENTS_METADATA, consentMetadata).commit()
    }

    override fun onGoogleVendorConsentGiven(acData: ACData) {
        Log.e("", acData.toString())
    }

    override fun onNonIABVendorConsentGiven(nonIABData: NonIABData) {
        Log.e("", nonIABData.toString())
    }

    override fun onCCPAConsentGiven(consentString: String) {
        Log.e("", consentString)
    }

    override fun onCmpError(choiceError: ChoiceError) {
        Log.e("", choiceError.toString())
    }

    override fun onCmpLoaded(pingReturn: PingReturn) {
        Log.e("", pingReturn.toString())
    }

    override fun onCmpUIShown(pingReturn: PingReturn) {
        Log.e("", pingReturn.toString())
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed right after the base context is attached and before onCreate runs.
        MultiDex.install(this)
    }

    fun setStreamingObj(obj: StreamingObj, isFromLiveRadio : Boolean = false) {
        this.streamingObj = obj

        if(isFromLiveRadio)
            this.liveRadioObj = obj
    }

    fun startCMP() {
        val cmpTheme = ChoiceStylesResources()
        // The dialog styling comes from a raw resource. This object is passed both as the
        // application and as the callback that receives the consent results.
        cmpTheme.styleId = R.raw.cmp_style

        ChoiceCmp.startChoice(
            this,
            "it.taldalor.radioitaliaand",
            "CHOICE_P_CODE_PLACEHOLDER",
            this,
            cmpTheme
        );
    }


    /**
     * A non-ondemand request from a web radio is redirected to the Sanremo or trend config. For
     * example, "X" with isWebRadio true and radioSanRemoIsActive false becomes
     * CONFIG_TYPE_AUDIO_TREND. Ondemand requests and non-web-radio requests keep the type passed
     * in. Returns null when no matching Adv exists.
     */
    fun getAudioPreroll(
        context: Context,
        advConfigType: String,
        descriptionUrl: String,
        isWebRadio: Boolean
    ): String? {
        var advConfigType = advConfigType
        if (!advConfigType.equals(Adv.CONFIG_TYPE_AUDIO_ONDEMAND, ignoreCase = true)) {
            if (isWebRadio) {
                advConfigType = if(radioSanRemoIsActive)
                    Adv.CONFIG_TYPE_AUDIO_SANREMO
                else
                    Adv.CONFIG_TYPE_AUDIO_TREND
            }
        }

        val adv =
            getAdvConfigByType(Adv.AUDIO_TYPE, advConfigType)
        // Every bracketed token is replaced in getAdvUrl by the matching Adv placeholder constant.
        // A token with no matching constant stays literally in the URL.
        val baseString =
            "[base_url]s=[s]&type=[type]&vmap=[vmap]&rnd=[rnd]&ang_plrw=[ang_plrw]&ang_plrh=[ang_plrh]&ang_ref=[ang_ref]&consent=[consent]&optin=[optin]&ang_devset=[ang_devset]&ang_conlen=[ang_conlen]&omidpn=[omidpn]&ang_contitle=[ang_contitle]&ang_congenre=[ang_congenre]&ang_bundle=[ang_bundle]&ang_storeurl=[ang_storeurl]&ang_ifa=[ang_ifa]&ifa_type=[ifa_type]&fwd_app=[fwd_app]"
        val url =
            getAdvUrl(context, descriptionUrl, adv, baseString)

        Log.d("getAudioPreroll", url ?: "null")

        return url
    }

    /**
     * Unlike the audio variant, the config type is used unchanged for the lookup.
     */
    fun getVideoPreroll(context: Context,
        advConfigType: String,
        descriptionUrl: String): String?
    {
        val adv =
            getAdvConfigByType(Adv.VIDEO_TYPE, advConfigType)
        val baseString =
            "[base_url]s=[s]&type=[type]&vmap=[vmap]&rnd=[rnd]&ang_plrw=[ang_plrw]&ang_plrh=[ang_plrh]&ang_ref=[ang_ref]&consent=[consent]&optin=[optin]&ang_devset=[ang_devset]&ang_conlen=[ang_conlen]&omidpn=[omidpn]&ang_contitle=[ang_contitle]&ang_congenre=[ang_congenre]&ang_bundle=[ang_bundle]&ang_storeurl=[ang_storeurl]&ang_ifa=[ang_ifa]&ifa_type=[ifa_type]&fwd_app=[fwd_app]"
        val url =
            getAdvUrl(context, descriptionUrl, adv, baseString)

        Log.d("getVideoPreroll", url ?: "null")

        return url
    }

    /**
     * The play icon appears only when the service is playing on the main channel and the playing
     * flag is true. Every other state shows the playing icon, and the progress bar is hidden in
     * both branches.
     */
    fun setOnAirIcon(onAirPlay: ImageView, progressBar: ProgressBar) {

        if(RadioForegroundService.isPlaying(this) && isRadioServiceRunningRadioItaliaChannel == true && isRadioItaliaChannelPlaying==true) {
            onAirPlay.setImageResource(R.drawable.ic_live_play)
            progressBar.visibility = View.INVISIBLE
            return
        }
        onAirPlay.setImageResource(R.drawable.ic_live_playing)
        progressBar.visibility = View.INVISIBLE
    }

    companion object {

        /**
         * Broadcast action sent after every successful on-air parse.
         */
        const val RELOAD_ONAIR = "RELOAD_ON_AIR"
        const val RELOAD_ONAIR_PLAY = "RELOAD_ON_AIR_PLAY"
        /**
         * Shared-preference keys written by onIABVendorConsentGiven and read by the consent
         * helpers below.
         */
        const val CONSENTS_LIST = "CONSENTS_LIST"
        const val CONSENTS_METADATA = "CONSENTS_METADATA"

        var changewebradio : IWebRadio? = null
        private var mApplication : ApplicationDS? = null

        /**
         * Set by startOnAirService from the chosen channel. It decides the audio preroll config
         * and which on-air URL reloadOnAir polls.
         */
        @JvmStatic
        var radioSanRemoIsActive = false
        @JvmField
        var sezione = "onair"

        /**
         * Throws if called before onCreate has run.
         */
        @JvmStatic
        fun getApplication(): ApplicationDS {
            return mApplication!!
        }

        /**
         * While null, every getAdvConfigByType lookup returns null, so no preroll URL can be
         * built.
         */
        @JvmStatic
        var advObj : AdvObj? = null

        // Add GET parameter
        @JvmStatic
        fun getAdvUrl(
            context: Context,
            descriptionUrl: String,
            adv: Adv?, url: String
        ): String? {
            if(adv == null)
                return null

            // String.replace substitutes every occurrence of a placeholder, not just the first.
            var url: String? = url
            url = url?.replace(Adv.BASE_URL_PLACEHOLDER, adv.baseURL)
            url = url?.replace(Adv.TYPE_PLACEHOLDER, adv.type)
            url = url?.replace(Adv.VMAP_PLACEHOLDER, adv.vmap)
            url = url?.replace(Adv.ANG_PLRH_PLACEHOLDER, adv.angPlrh.toString())
            url = url?.replace(Adv.ANG_PLRW_PLACEHOLDER, adv.angPlrw.toString())
            url = url?.replace(Adv.DEV_SET_PLACEHOLDER, adv.devSet)
            url = url?.replace(Adv.OMIDPN_PLACEHOLDER, adv.omidpn)
            url = url?.replace(Adv.ANG_STOREURL_PLACEHOLDER, Config.STORE_URL)
            url = url?.replace(Adv.FWD_APP_PLACEHOLDER, adv.fwdApp)
            url = url?.replace(Adv.S_PLACEHOLDER, adv.s)
            url = url?.replace(Adv.ANG_BUNDLE_PLACEHOLDER, "it.taldalor.radioitaliaand")
            url = url?.replace(Adv.ANG_CONGENRE_PLACEHOLDER, "4.10.0")
            // The content URL is percent-encoded so that its own query characters do not split
            // this URL's parameters.
            url = url?.replace(Adv.ANG_REF_PLACEHOLDER, Uri.encode(descriptionUrl))
            // The device ANDROID_ID fills the ifa value, and ifa_type is fixed on the next line.
            url = url?.replace(
                Adv.ANG_IFA_PLACEHOLDER,
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            )

            url = url?.replace(Adv.IFA_TYPE_PLACEHOLDER, "adid")

            // The value depends on Utility.isTablet for this context.
            if (Utility.isTablet(context)) {
                url = url?.replace(Adv.ANG_CONTITLE_PLACEHOLDER, "andtb")
            } else {
                url = url?.replace(Adv.ANG_CONTITLE_PLACEHOLDER, "andsp")
            }

            //GDPR
            url = url?.replace(
                Adv.OPTIN_PLACEHOLDER,
                getOptin()
            )
            // An empty string is substituted when no consent string has been stored yet.
            url = url?.replace(Adv.CONSENT_PLACEHOLDER, getTcData())

            // Gives a value from 0 to 999,999,999, which changes the URL on each call.
            val rnd = Random().nextInt(1_000_000_000)
            url = url?.replace(Adv.RND_PLACEHOLDER, rnd.toString())

            //ang_conlen
            if (descriptionUrl.endsWith(".mp3") || descriptionUrl.endsWith(".mp4")) {
                val duration = getMediaDuration(descriptionUrl)
                val seconds =
                    TimeUnit.MILLISECONDS.toSeconds(duration)
                url = url?.replace(Adv.ANG_CONLEN_PLACEHOLDER, seconds.toString())
            } else {
                url = url?.replace(Adv.ANG_CONLEN_PLACEHOLDER, "")
            }

            // fwd_test is appended only when the Adv carries a non-empty value, so the template
            // has no token for it.
            if(!adv.fwdTest.isNullOrEmpty())
                url += "&fwd_test=${adv.fwdTest}"

            return url
        }

        /**
         * Returns the stored consent string, or an empty string when none was saved.
         */
        private fun getTcData(): String {
            return PreferenceManager.getDefaultSharedPreferences(getApplication())
                .getString(CONSENTS_METADATA, "")!!
        }

        /**
         * Returns "1" only when consents are stored and none of them is false. For example,
         * {"1":true,"2":false} gives "0" and {"1":true,"2":true} gives "1". An empty JSON object
         * also gives "1". Malformed text or a non-boolean value throws JSONException, because
         * nothing here catches it.
         */
        fun getOptin(): String {
            var optin = "0"
            val map: LinkedHashMap<String, Boolean> =
                LinkedHashMap()

            val consents =
                PreferenceManager.getDefaultSharedPreferences(getApplication()).getString(
                    CONSENTS_LIST,
                    ""
                )
            // With no stored consents, optin stays "0".
            if (consents.isNullOrEmpty()) {
                return optin
            }

            val consentList = JSONObject(
                consents
            )

            val keys = consentList.keys()
            while (keys.hasNext()) {
                val currentKey = keys.next()
                val currentValue = consentList.getBoolean(currentKey)
                map[currentKey] = currentValue
            }

            if (!map.containsValue(false)) {
                optin = "1"
            }
            return optin
        }

        /**
         * The result is passed to the playback service as ADS_OPTIN_EXTRA_KEY.
         */
        fun isOptinEnabled(): Boolean {
            return getOptin() == "1"
        }

        fun getMediaDuration(uri: String): Long {
            val retriever = MediaMetadataRetriever()
            // A source that cannot be read or reports no duration gives 0. The retriever is
            // released either way.
            try {
                // The empty map means no request headers are sent when the source is remote.
                retriever.setDataSource(uri, HashMap())
                val time =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // The duration metadata is a millisecond string, so a missing value falls back to
                // 0.
                return time?.toLong() ?: 0
            } catch (e: RuntimeException) {
                return 0
            } finally {
                retriever.release()
            }
        }

        /**
         * An item matches when its adType starts with type and its s equals advConfigType, both
         * ignoring case. The loop does not stop at the first match, so with two matching items the
         * later one is returned.
         */
        @JvmStatic
        fun getAdvConfigByType(
            type: String,
            advConfigType: String
        ): Adv? {
            var response: Adv? = null
            val adv = advObj
            if (adv != null) {
                val advs = adv.items
                if (advs != null) {
                    for (item in advs) {
                        if (item.adType.startsWith(type, ignoreCase = true) && item.s.equals(advConfigType, ignoreCase = true)
                        ) {
                            response = item
                        }
                    }
                }
            }
            return response
        }

        /**
         * Returns null when nothing is stored or the stored text is not valid JSON. Otherwise it
         * returns the purpose-number-to-boolean map parsed through Gson.
         */
        fun getConsentList(context: Context?): HashMap<*, *>? {
            val consent = PreferenceManager.getDefaultSharedPreferences(context).getString(
                CONSENTS_LIST, null
            )
            if (consent != null) {
                try {
                    val consentList = JSONObject(consent)
                    return Gson().fromJson(consentList.toString(), HashMap::class.java)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return null
        }

        /**
         * Returns an empty string when no consent string is stored.
         */
        fun getConsentMetadata(context: Context?): String {
            val consentMetadata = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(CONSENTS_METADATA, null)
            return consentMetadata ?: ""
        }

        /**
         * Looks up the purpose number as a string key. A missing key counts as not consented.
         */
        private fun isOkConsent(consentList: HashMap<*, *>, consent: Int): Boolean {
            val purpose = consentList[consent.toString()]
            return purpose != null && purpose as Boolean
        }

        /**
         * Ads are allowed only when the stored list exists and purposes 1, 2, 3, 4, 7, 9 and 10
         * are all true. One missing or false purpose gives false.
         */
        fun canShowAd(context: Context?): Boolean {
            val consentList =
                getConsentList(context)
            return consentList != null && isOkConsent(
                consentList,
                1
            ) && isOkConsent(
                consentList,
                2
            ) && isOkConsent(
                consentList,
                3
            ) && isOkConsent(
                consentList,
                4
            ) && isOkConsent(
                consentList,
                7
            ) && isOkConsent(
                consentList,
                9
            ) && isOkConsent(
                consentList,
                10
            )
        }
    }

    /**
     * There are three paths. A running main-channel service is toggled in place. A service on
     * another channel is stopped and the live stream restarted. With nothing playing, remote
     * playback is stopped and the live stream started.
     */
    fun onOnAirToggleClick() {
        GfkUtils.logEvent("ApplicationDS", "onAirToggleClick()")

        if (RadioForegroundService.isPlaying(this)) {
            if (isRadioServiceRunningRadioItaliaChannel == true) {
                playPauseOnAirRadio()
            } else {
                stopOnAir()
                startOnAirService(restartLiveRadio = true)
            }
        } else {
            // Remote media playback is told to stop before local live playback begins.
            MediaControllerHandler.notifyRemoteStop()
            startOnAirService(restartLiveRadio = true)
        }
    }

    fun stopOnAir() {
        GfkUtils.logEvent("ApplicationDS", "stopOnAir()")
        stopService(Intent(this, RadioForegroundService::class.java))
        // Resetting both flags to null makes setOnAirIcon and onOnAirToggleClick treat the service
        // as not running the main channel.
        isRadioServiceRunningRadioItaliaChannel = null
        isRadioItaliaChannelPlaying = null
    }

    /*
     * ON AIR PARSERS
     */

    private fun initOnAir(url: String) {
        GfkUtils.logEvent("ApplicationDS", "initOnAir()")
        val downloadJSON = DownloadJSON(applicationContext, url, OnAirObj(), false)
        downloadJSON.setiParser(onAirParser)
        downloadJSON.start()
    }

    /**
     * The URL is chosen on each run, so a change of radioSanRemoIsActive applies from the next
     * poll.
     */
    private val reloadOnAir = Runnable {
        initOnAir(
            if(radioSanRemoIsActive) Config.URL_ONAIR_SAN_REMO else Config.URL_ONAIR
        )
    }

    /**
     * These callbacks close the polling loop: initOnAir downloads, then a completion reschedules
     * reloadOnAir after 15 s and an error after 2.5 s.
     */
    private val onAirParser : IParser = object : IParser {
        override fun pCompleted(obj: Any) {
            // Publishes the new data before the broadcast, so receivers of RELOAD_ONAIR read the
            // fresh onAirObj.
            onAirObj = obj as OnAirObj

            applicationContext.sendBroadcast(Intent(RELOAD_ONAIR))

            handler!!.postDelayed(reloadOnAir, 15000)
        }

        override fun pError() {
            handler!!.postDelayed(reloadOnAir, 2500)
        }
    }


    /*
 * ON AIR CONTROLLER
 */

    private fun startOnAirService(channel: Channel = Channel.RadioItalia, format: Format = Format.Audio,type: Type = Type.Live, restartLiveRadio : Boolean = false) {
        GfkUtils.logEvent("ApplicationDS", "playOnAir()")

        // restartLiveRadio picks liveRadioObj, which can be null if no live stream was ever
        // stored. Otherwise the most recent streamingObj is used.
        val obj = if(restartLiveRadio) liveRadioObj else streamingObj

        val serviceIntent = Intent(this, RadioForegroundService::class.java)

        serviceIntent.putExtra(RadioForegroundService.STREAMING_OBJ_EXTRA_KEY, obj)
        serviceIntent.putExtra(RadioForegroundService.ADS_OPTIN_EXTRA_KEY, isOptinEnabled())
        serviceIntent.putExtra(RadioForegroundService.CHANNEL_EXTRA_KEY, channel.value)
        serviceIntent.putExtra(RadioForegroundService.FORMAT_EXTRA_KEY, format.value)
        serviceIntent.putExtra(RadioForegroundService.TYPE_EXTRA_KEY, type.value)

        // From Android O onward the service must be started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }

        // The flags are updated after the start request. For example, Channel.RadioItaliaSanRemo
        // sets radioSanRemoIsActive to true and the running flag to false, and leaves the playing
        // flag unchanged.
        radioSanRemoIsActive = channel == Channel.RadioItaliaSanRemo
        isRadioServiceRunningRadioItaliaChannel = channel == Channel.RadioItalia
        if(isRadioServiceRunningRadioItaliaChannel==true)
            isRadioItaliaChannelPlaying = true
    }

    private fun playPauseOnAirRadio() {
        GfkUtils.logEvent("ApplicationDS", "playPauseOnAirRadio()")
        val serviceIntent = Intent(this, RadioForegroundService::class.java)
        // This command extra makes the running service toggle playback instead of loading a
        // stream.
        serviceIntent.putExtra(RadioForegroundService.PLAY_PAUSE_COMMAND_EXTRA_KEY, true)
        startService(serviceIntent)
        // The !! holds on the only path that calls this method, because the running flag is true
        // only after a start that also set this flag to true.
        isRadioItaliaChannelPlaying = !isRadioItaliaChannelPlaying!!
    }

}
