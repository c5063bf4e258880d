/*
 * Holds the fixed GfK parameter key names and their allowed values as singleton objects inside
 * sealed classes, each carrying the string that is actually sent. Keys names the parameters, and
 * Values groups the channel, format and type strings.
 */
package it.taldalor.utility

final class GfkConst {

  sealed class Keys(val value: String) {
    object Channel: Keys("channel")
    object Format: Keys("format")
    object Type: Keys("type")
  }

  sealed class Values(val value: String) {
    sealed class Channel(val v: String): Values(v) {

      object RadioItalia: Channel("radioitalia")

      object RadioItaliaSanRemo: Channel("radioitaliasanremo"), WebRadio {
        override fun getWebRadioId(): String {
          return "webradio1"
        }
      }

      object RadioItaliaTrend: Channel("radioitaliatrend"), WebRadio {
        override fun getWebRadioId(): String {
          return "webradio2"
        }
      }

      object RadioItaliaTv: Channel("radioitaliatv")


    }

    sealed class Format(val v: String): Values(v) {
      object Audio: Format("audio")
      object Video: Format("video")
    }

    sealed class Type(val v: String): Values(v) {
      object Live: Type("live")
      object Podcast: Type("podcast")
      object Video: Type("video")
    }
  }

  /**
   * Only the two web radio channels implement this, so each one returns its own web radio id.
   */
  interface WebRadio {
    fun getWebRadioId(): String
  }
}
