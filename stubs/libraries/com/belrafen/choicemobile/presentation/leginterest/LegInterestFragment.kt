package com.belrafen.choicemobile.presentation.leginterest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrafen.choicemobile.core.util.capitalized
import com.belrafen.choicemobile.presentation.components.BaseFragment
import com.belrafen.choicemobile.presentation.options.OptionsViewModel

/**
 * Stand-in for the consent platform's legitimate interests screen (the platform is not served by
 * any registry): the purposes that partners may pursue by legitimate interest.
 */
class LegInterestFragment : BaseFragment() {

    companion object {
        val TAG: String = LegInterestFragment::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val texts = optionsViewModel.optionsScreenTexts
        val lines = OptionsViewModel.PURPOSES.filter { it.id in OptionsViewModel.LEGITIMATE_INTEREST_PURPOSES }.map { it.name }
        return page(texts.legitimateInterestLink.capitalized(), lines, texts.closeLabel)
    }
}
