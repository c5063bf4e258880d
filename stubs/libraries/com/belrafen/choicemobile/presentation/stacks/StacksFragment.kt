package com.belrafen.choicemobile.presentation.stacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.belrafen.choicemobile.presentation.components.BaseFragment
import com.belrafen.choicemobile.presentation.options.OptionsViewModel

/**
 * Stand-in for the consent platform's stack screen (the platform is not served by any registry):
 * the stack with the given id, its description and the purposes it groups.
 */
class StacksFragment : BaseFragment() {

    companion object {
        val TAG: String = StacksFragment::class.java.name

        fun newInstance(id: Int) = StacksFragment().apply { arguments = bundleOf("id" to id) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val model = optionsViewModel
        val stack = model.stackInfoList.first { it.id == requireArguments().getInt("id") }
        val purposes = OptionsViewModel.PURPOSES.filter { it.id in stack.purposes }.map { it.name }
        return page(stack.name, listOf(stack.description) + purposes, model.optionsScreenTexts.closeLabel)
    }
}
