/*
 * Holds the consents in two maps keyed by id, all off at start. Each list getter builds fresh rows
 * from those maps, and updateTCModel writes a toggled row back and signals refreshScreen. Saving
 * passes only the purpose map, keyed by id as text, to ChoiceCmp.saveConsents.
 */
package com.belrafen.choicemobile.presentation.options

import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrafen.choicemobile.core.model.gvl.LegalContent
import com.belrafen.choicemobile.data.model.StackInfo
import com.belrafen.choicemobile.presentation.components.switchlist.SwitchItemData
import com.belrafen.choicemobile.presentation.components.switchlist.SwitchItemData.ItemType
import com.inmobi.choice.ChoiceCmp

/**
 * Stand-in for the consent platform's options model (the platform is not served by any registry):
 * the screen's texts, the TCF purposes 1-10, special features and stacks with short Italian names,
 * and the consent model that the switches change. Saving hands the purpose consents to the app's
 * ChoiceCmpCallback through ChoiceCmp.
 */
class OptionsViewModel : ViewModel() {

    object OptionsScreenTexts {
        const val titleText = "Gestisci le tue preferenze"
        const val bodyText = "Scegli a quali finalità tu e i nostri partner date il consenso. Puoi cambiare le scelte in ogni momento da Privacy, Gestisci consensi."
        const val consentLabel = "partner"
        const val legitimateInterestLink = "legittimo interesse"
        const val purposesLabel = "Finalità"
        const val specialPurposesAndFeaturesLabel = "Funzionalità speciali"
        const val otherPreferencesText = "Altre preferenze"
        const val agreeToAllButtonText = "Accetta tutto"
        const val saveAndExitButtonText = "Salva ed esci"
        const val legalDescriptionTextLabel = "Descrizione legale"
        const val closeLabel = "Chiudi"
    }

    companion object {
        val PURPOSES = listOf(
            LegalContent(1, "Archiviare e/o accedere a informazioni su un dispositivo", "Cookie e identificativi possono essere salvati o letti sul dispositivo.", "I fornitori possono archiviare informazioni sul dispositivo o accedervi."),
            LegalContent(2, "Utilizzare dati limitati per selezionare la pubblicità", "Gli annunci possono essere scelti in base a dati limitati, come il contenuto che stai guardando.", "I fornitori possono scegliere annunci senza creare profili."),
            LegalContent(3, "Creare profili per la pubblicità personalizzata", "Le tue attività possono servire a creare un profilo dei tuoi interessi.", "I fornitori possono raccogliere dati per creare profili pubblicitari."),
            LegalContent(4, "Utilizzare profili per selezionare la pubblicità personalizzata", "Gli annunci possono essere scelti in base al tuo profilo.", "I fornitori possono usare i profili per scegliere gli annunci."),
            LegalContent(5, "Creare profili per personalizzare i contenuti", "Le tue attività possono servire a creare un profilo per i contenuti.", "I fornitori possono raccogliere dati per creare profili di contenuti."),
            LegalContent(6, "Utilizzare profili per selezionare contenuti personalizzati", "I contenuti possono essere scelti in base al tuo profilo.", "I fornitori possono usare i profili per scegliere i contenuti."),
            LegalContent(7, "Misurare le prestazioni della pubblicità", "Si possono misurare la visualizzazione e l'efficacia degli annunci.", "I fornitori possono misurare e riferire sugli annunci."),
            LegalContent(8, "Misurare le prestazioni dei contenuti", "Si può misurare come vengono fruiti i contenuti.", "I fornitori possono misurare e riferire sui contenuti."),
            LegalContent(9, "Comprendere il pubblico con statistiche o combinazioni di dati", "Si possono produrre statistiche sul pubblico da più fonti.", "I fornitori possono combinare dati per descrivere il pubblico."),
            LegalContent(10, "Sviluppare e migliorare i servizi", "I dati possono servire a migliorare i prodotti esistenti e a crearne di nuovi.", "I fornitori possono usare i dati per sviluppare i servizi."),
        )
        val SPECIAL_FEATURES = listOf(
            LegalContent(1, "Utilizzare dati di geolocalizzazione precisi", "La tua posizione precisa può essere usata per le finalità scelte.", "I fornitori possono raccogliere la posizione precisa con il tuo consenso."),
            LegalContent(2, "Analizzare le caratteristiche del dispositivo per identificarlo", "Il dispositivo può essere riconosciuto dalle sue caratteristiche.", "I fornitori possono identificare il dispositivo con il tuo consenso."),
        )
        val STACKS = listOf(
            StackInfo(1, "Pubblicità personalizzata e sua misurazione", "Annunci scelti in base al tuo profilo e misura delle loro prestazioni.", listOf(2, 3, 4, 7)),
            StackInfo(2, "Contenuti personalizzati e loro misurazione", "Contenuti scelti in base al tuo profilo e misura del loro uso.", listOf(5, 6, 8)),
        )
        /** The purposes that partners may also pursue by legitimate interest. */
        val LEGITIMATE_INTEREST_PURPOSES = listOf(2, 7, 8, 9, 10)
    }

    val optionsScreenTexts = OptionsScreenTexts
    val refreshScreen = MutableLiveData<Unit>()
    val stackInfoList = STACKS
    val initScreenCustomLinks = listOf("Il quadro TCF per la trasparenza e il consenso" to "https://iabeurope.eu/transparency-consent-framework/")

    private val purposeConsents = PURPOSES.associate { it.id to false }.toMutableMap()
    private val specialFeatureOptins = SPECIAL_FEATURES.associate { it.id to false }.toMutableMap()

    val purposesAndSpecialFeaturesList: List<SwitchItemData>
        get() = PURPOSES.map { SwitchItemData(it, ItemType.PURPOSE, purposeConsents.getValue(it.id)) }
    val specialPurposesAndFeatures: List<SwitchItemData>
        get() = SPECIAL_FEATURES.map { SwitchItemData(it, ItemType.SPECIAL_FEATURE, specialFeatureOptins.getValue(it.id)) }

    fun trackNavigation() {
        Log.d("OptionsViewModel", "options screen shown")
    }

    fun setSectionVisibility(items: List<SwitchItemData>) = if (items.isEmpty()) View.GONE else View.VISIBLE

    fun updateTCModel(item: SwitchItemData) {
        val model = if (item.itemType == ItemType.PURPOSE) purposeConsents else specialFeatureOptins
        model[item.value.id] = item.state
        refreshScreen.value = Unit
    }

    fun agreeToAllButtonClick(): LiveData<Unit> {
        purposeConsents.keys.forEach { purposeConsents[it] = true }
        specialFeatureOptins.keys.forEach { specialFeatureOptins[it] = true }
        return saveAndExitButtonClick()
    }

    fun saveAndExitButtonClick(): LiveData<Unit> {
        // The map keeps the order of PURPOSES, ids 1 to 10, so the consent string that ChoiceCmp
        // builds from its values has one digit for each purpose in that order. Special feature
        // opt-ins are not passed on.
        ChoiceCmp.saveConsents(purposeConsents.mapKeys { it.key.toString() })
        // Returns a LiveData that already holds Unit, so an observer is called as soon as it
        // subscribes.
        return MutableLiveData(Unit)
    }
}

/** Stand-in for the consent platform's factory of the options model. */
class OptionsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OptionsViewModel() as T
}
