package com.belrafen.choicemobile.presentation.components.switchlist

import com.belrafen.choicemobile.core.model.gvl.LegalContent

/**
 * Stand-in for the consent platform's list row (the platform is not served by any registry): a
 * purpose or special feature and whether its switch is on.
 */
class SwitchItemData(val value: LegalContent, val itemType: ItemType, var state: Boolean) {

    enum class ItemType(val label: String) {
        PURPOSE("Finalità"),
        SPECIAL_FEATURE("Funzionalità speciale"),
    }
}
