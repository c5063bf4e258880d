/*
 * One-method contract taking a URL, a flag and a channel that defaults to RadioItalia.
 */
package it.taldalor.radioitaliaand

import it.taldalor.utility.GfkConst

interface IWebRadio {
    fun changeWebRadio (url:String, withShowOnAirContainer:Boolean, channel: GfkConst.Values.Channel = GfkConst.Values.Channel.RadioItalia)
}
