package com.belrafen.choicemobile.presentation.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.belrafen.choicemobile.presentation.components.switchlist.SwitchItemData

/**
 * Stand-in for the consent platform's purpose detail (the platform is not served by any registry):
 * the given purpose or feature with its description and legal description.
 */
class LegalDetailDialog : BaseFragment() {

    companion object {
        val TAG: String = LegalDetailDialog::class.java.name

        fun newInstance(
            name: String,
            description: String,
            descriptionLegal: String,
            legalDescriptionLabel: String,
            closeLabel: String,
            id: Int,
            itemType: SwitchItemData.ItemType,
        ) = LegalDetailDialog().apply {
            arguments = bundleOf(
                "title" to "${itemType.label} $id: $name",
                "lines" to arrayListOf(description, legalDescriptionLabel, descriptionLegal),
                "close" to closeLabel,
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        return page(args.getString("title")!!, args.getStringArrayList("lines")!!, args.getString("close")!!)
    }
}
