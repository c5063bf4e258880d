/*
 * Builds GfK S2S configuration, agent and content metadata objects from a fixed media id and
 * config URL. getCustomParametersMap keys format, type and an optional channel by the GfkConst key
 * strings. getContentMetaData wraps that map and sets the content id. getS2SAgentCustomInstance
 * picks its agent constructor by whether a position callback was given.
 */
package it.taldalor.utility

import android.content.Context
import android.util.Log

import com.gfk.s2s.s2sExtension.ContentMetadata
import com.gfk.s2s.s2sagent.S2SAgent
import com.gfk.s2s.s2sagent.S2SConfig
import com.gfk.s2s.s2sagent.StreamPositionCallback

object GfkUtils {
  private val LOG_TAG = "PlayerGFK_track"
  private val mediaId = "YOUR_GFK_MEDIA_ID"
  private val configUrl: String
    get() = "https://it-config.sensic.net/s2s-android.json"

  fun logEvent(className: String, event: String) {
    Log.d(LOG_TAG, "$className ---------- $event")
  }

  /**
   * S2SConfig takes mediaId first, while S2SAgent takes configUrl first; keep each constructor's
   * own order.
   */
  fun getS2sConfig(optin: Boolean): S2SConfig {
    return S2SConfig(mediaId, configUrl, optin)
  }

  /**
   * The content id is "ad" when isAd is true and "default" otherwise. For example, (false,
   * "audio", "live") yields the map {format=audio, type=live} and the id "default".
   */
  fun getContentMetaData(isAd: Boolean, format: String, type: String, channel: String? = null): ContentMetadata {
    val metaData = ContentMetadata(getCustomParametersMap(format, type, channel))
    metaData.setContentId(if (isAd) "ad" else "default")
    return metaData
  }

  fun getS2SAgentCustomInstance(context: Context, optIn: Boolean, positionCallback: StreamPositionCallback?): S2SAgent {
    // A null callback selects the constructor without that parameter, rather than passing null
    // through.
    return if (positionCallback != null) S2SAgent(configUrl, mediaId, optIn, positionCallback, context) else S2SAgent(configUrl, mediaId, optIn, context)
  }



  fun getCustomParametersMap(format: String, type: String, channel: String? = null): HashMap<String, String> {
    val map: HashMap<String, String> = hashMapOf(GfkConst.Keys.Format.value to format, GfkConst.Keys.Type.value to type)
    // A null channel leaves the key out entirely, so the map only ever holds non-null strings.
    if (channel != null) map[GfkConst.Keys.Channel.value] = channel
    return map
  }

}
