package com.belrafen.choicemobile.presentation.partners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrafen.choicemobile.core.util.capitalized
import com.belrafen.choicemobile.presentation.components.BaseFragment

/**
 * Stand-in for the consent platform's partners screen (the platform is not served by any
 * registry): the purposes the partners ask consent for, each with the choice made.
 */
class PartnersFragment : BaseFragment() {

    companion object {
        val TAG: String = PartnersFragment::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val model = optionsViewModel
        val texts = model.optionsScreenTexts
        val lines = model.purposesAndSpecialFeaturesList.map { "${it.value.name}: ${if (it.state) "sì" else "no"}" }
        return page(texts.consentLabel.capitalized(), lines, texts.closeLabel)
    }
}
