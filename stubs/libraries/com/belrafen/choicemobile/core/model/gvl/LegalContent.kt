package com.belrafen.choicemobile.core.model.gvl

/**
 * Stand-in for the consent platform's purpose or feature text (the platform is not served by any
 * registry): its TCF id, name, plain description and legal description.
 */
class LegalContent(val id: Int, val name: String, val description: String, val descriptionLegal: String)
