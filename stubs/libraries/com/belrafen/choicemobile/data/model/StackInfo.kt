package com.belrafen.choicemobile.data.model

/**
 * Stand-in for the consent platform's stack (the platform is not served by any registry): a TCF
 * stack, which groups purposes under one name.
 */
class StackInfo(val id: Int, val name: String, val description: String, val purposes: List<Int>)
