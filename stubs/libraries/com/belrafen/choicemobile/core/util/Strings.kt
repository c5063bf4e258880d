package com.belrafen.choicemobile.core.util

/** Stand-in for the consent platform's text helper (the platform is not served by any registry). */
fun String.capitalized(): String = replaceFirstChar { it.uppercase() }
