package com.belrafen.choicemobile.presentation.privacy

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Stand-in for the consent platform's first consent dialog and its model (the platform is not
 * served by any registry). Here the app opens only the options screen, which closes this dialog,
 * found by its tag, when one is shown.
 */
class PrivacyDialog : DialogFragment() {
    companion object {
        val TAG: String = PrivacyDialog::class.java.name
    }
}

class PrivacyViewModel : ViewModel()

class PrivacyViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PrivacyViewModel() as T
}
