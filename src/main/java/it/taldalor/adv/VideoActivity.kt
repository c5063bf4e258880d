package it.taldalor.adv

import it.taldalor.handlers.response.AdvObj
import it.taldalor.radioitaliaand.R
import it.taldalor.radioitaliaand.section.fragment.onairtv.OnAirTvActivity
import it.taldalor.utility.GfkConst

/**
 * Plays the on-demand video in the VIDEO_URL_KEY extra, after its video preroll when one is
 * configured: the TV player on the fragment_video layout.
 */
class VideoActivity : OnAirTvActivity() {
    override val layoutId = R.layout.fragment_video
    override val urlExtra = "VIDEO_URL_KEY"
    override val advConfigType: String = AdvObj.Adv.CONFIG_TYPE_VIDEO_ONDEMAND
    override val gfkType = GfkConst.Values.Type.Video.value
    override val gfkChannel: String? = null
}
