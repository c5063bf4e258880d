/*
 * Shows the consent options screen as a dialog, filling its texts, lists and buttons from an
 * OptionsViewModel that is shared through the hosting activity. onCreate gets the view models and
 * subscribes to refreshScreen, onCreateView inflates the binding, and onViewCreated wires the
 * texts, four recycler lists, buttons, section visibility, colours and fonts. Toggles in the
 * switch lists go back to the view model through updateTCModel. Row clicks open detail screens on
 * the activity's fragment manager. The agree and save buttons wait for a result from the view
 * model, then close both this dialog and the PrivacyDialog.
 */
package com.belrafen.choicemobile.presentation.options

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrafen.choicemobile.core.model.gvl.LegalContent
import com.belrafen.choicemobile.core.util.capitalized
import com.belrafen.choicemobile.data.model.StackInfo
import com.belrafen.choicemobile.databinding.DialogOptionsBinding
import com.belrafen.choicemobile.presentation.components.BaseFragment
import com.belrafen.choicemobile.presentation.components.LegalDetailDialog
import com.belrafen.choicemobile.presentation.components.PublisherCustomLinksAdapter
import com.belrafen.choicemobile.presentation.components.StacksAdapter
import com.belrafen.choicemobile.presentation.components.switchlist.SwitchAdapter
import com.belrafen.choicemobile.presentation.components.switchlist.SwitchItemData
import com.belrafen.choicemobile.presentation.leginterest.LegInterestFragment
import com.belrafen.choicemobile.presentation.partners.PartnersFragment
import com.belrafen.choicemobile.presentation.privacy.PrivacyDialog
import com.belrafen.choicemobile.presentation.privacy.PrivacyViewModel
import com.belrafen.choicemobile.presentation.privacy.PrivacyViewModelFactory
import com.belrafen.choicemobile.presentation.stacks.StacksFragment

/**
 * Implements both adapter listener interfaces so that the switch lists and the stack list call
 * back into this fragment.
 */
class OptionsFragment : BaseFragment(), SwitchAdapter.OnSwitchAdapterListener,
    StacksAdapter.OnStacksAdapterListener {

    companion object {

        /**
         * The fully qualified class name, used as the fragment tag for this screen.
         */
        val TAG: String = OptionsFragment::class.java.name
    }

    private lateinit var viewModel: OptionsViewModel
    /**
     * Assigned in setUpStacksRecyclerView and later refreshed by the refreshScreen observer, so it
     * must not be read before onViewCreated.
     */
    private lateinit var stacksAdapter: StacksAdapter
    private lateinit var binding: DialogOptionsBinding
    private lateinit var privacyViewModel: PrivacyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models come from the activity's ViewModelStore, so any screen asking that same
        // store for the same class gets the same instance and shares its state.
        lifecycleActivity?.let {
            viewModel = ViewModelProvider(it.viewModelStore, OptionsViewModelFactory())[OptionsViewModel::class.java]
            privacyViewModel = ViewModelProvider(it.viewModelStore, PrivacyViewModelFactory())[PrivacyViewModel::class.java]

            // The emitted value is ignored and stackInfoList is read again. The owner is the
            // fragment, so values arrive only once it is started, which comes after onViewCreated
            // has created stacksAdapter.
            viewModel.refreshScreen.observe(this) {
                stacksAdapter.updateStacksItems(viewModel.stackInfoList)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Passing false keeps the inflated view out of the container, because the fragment
        // attaches the returned root itself.
        binding = DialogOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including a view rebuilt after a configuration change.
        viewModel.trackNavigation()

        with(binding) {
            tvOptionsDescription.text = viewModel.optionsScreenTexts.bodyText
            tvPartnersLabel.text = viewModel.optionsScreenTexts.consentLabel.capitalized()
            tvLegInterestsLabel.text = viewModel.optionsScreenTexts.legitimateInterestLink.capitalized()
            tvPurposesLabel.text = viewModel.optionsScreenTexts.purposesLabel
            tvSpecialPurposesAndFeaturesLabel.text = viewModel.optionsScreenTexts.specialPurposesAndFeaturesLabel
            tvPartnersOptions.text = viewModel.optionsScreenTexts.otherPreferencesText
            toolbarContainer.toolbarTitle.text = viewModel.optionsScreenTexts.titleText
            // The toolbar icon closes only this dialog and leaves the PrivacyDialog open, unlike
            // closeCmp.
            toolbarContainer.toolbarIcon.setOnClickListener {
                dismiss()
            }
        }

        // The adapters read their lists from the view model here, and setSectionsVisibility then
        // checks those same lists to decide whether each heading shows.
        setUpStacksRecyclerView()
        setUpPurposesRecyclerView()
        setUpSpecialPurposesAndFeaturesRecyclerView()
        setUpPrivacyPolicyRecyclerView()

        setUpButtons()

        setSectionsVisibility()

        // Styles and fonts are applied last so that they act on views whose texts and adapters
        // already exist.
        setUpStyles()
        setUpFonts()
    }

    private fun setUpButtons() {
        with(binding) {
            btnAgreeToAll.text = viewModel.optionsScreenTexts.agreeToAllButtonText
            btnAgreeToAll.setOnClickListener {
                // Each tap calls the view model again and observes the LiveData it returns,
                // closing the screens on its first emission whatever the value.
                viewModel.agreeToAllButtonClick().observe(
                    this@OptionsFragment,
                ) {
                    closeCmp()
                }
            }

            btnSaveAndExit.text = viewModel.optionsScreenTexts.saveAndExitButtonText
            btnSaveAndExit.setOnClickListener {
                viewModel.saveAndExitButtonClick().observe(
                    this@OptionsFragment,
                ) {
                    closeCmp()
                }
            }

            // Partners and legitimate-interest screens are added on top through the activity's
            // manager, so this dialog stays underneath.
            sectionPartners.setOnClickListener {
                lifecycleActivity?.let { fragmentActivity ->
                    fragmentActivity.supportFragmentManager
                        .beginTransaction()
                        .add(PartnersFragment(), PartnersFragment.TAG).commit()
                }
            }

            sectionLegitimateInt.setOnClickListener {
                lifecycleActivity?.let { fragmentActivity ->
                    fragmentActivity.supportFragmentManager
                        .beginTransaction()
                        .add(LegInterestFragment(), LegInterestFragment.TAG).commit()
                }
            }
        }
    }

    private fun setUpStyles() {
        // With no styles the layout defaults stay. Otherwise each colour is applied only when its
        // own value is non-null.
        styles?.let {
            with(binding) {
                it.globalBackgroundColor?.let { color ->
                    optionsContainer.setBackgroundColor(color)
                }
                it.bodyTextColor?.let { bodyTextColor ->
                    tvPurposesLabel.setTextColor(bodyTextColor)
                    tvSpecialPurposesAndFeaturesLabel.setTextColor(bodyTextColor)
                    tvPartnersOptions.setTextColor(bodyTextColor)
                    tvPartnersLabel.setTextColor(bodyTextColor)
                    tvPartnersSubLabel.setTextColor(bodyTextColor)
                    tvLegInterestsLabel.setTextColor(bodyTextColor)
                    tvLegInterestsSubLabel.setTextColor(bodyTextColor)
                    tvOptionsDescription.setTextColor(bodyTextColor)
                }
                it.dividerColor?.let { dividerColor ->
                    tvOptionsDescription.background = GradientDrawable().apply {
                        cornerRadius = 2f
                        setStroke(4, dividerColor)
                    }
                }
                it.buttonTextColor?.let { buttonTextColor ->
                    btnAgreeToAll.setTextColor(buttonTextColor)
                    btnSaveAndExit.setTextColor(buttonTextColor)
                }
                it.buttonBackgroundColor?.let { buttonBackgroundColor ->
                    btnAgreeToAll.backgroundTintList = ColorStateList.valueOf(buttonBackgroundColor)
                    btnSaveAndExit.backgroundTintList = ColorStateList.valueOf(buttonBackgroundColor)
                }
            }
        }
    }

    private fun setUpFonts() {
        // The bold font goes to the section headings, and the regular font to body labels and both
        // buttons. A null font leaves that group unchanged.
        boldFont?.let {
            with(binding) {
                tvPurposesLabel.typeface = it
                tvSpecialPurposesAndFeaturesLabel.typeface = it
                tvPartnersOptions.typeface = it
            }
        }
        regularFont?.let {
            with(binding) {
                tvOptionsDescription.typeface = it
                tvPartnersLabel.typeface = it
                tvPartnersSubLabel.typeface = it
                tvLegInterestsLabel.typeface = it
                tvLegInterestsSubLabel.typeface = it
                btnAgreeToAll.typeface = it
                btnSaveAndExit.typeface = it
            }
        }
    }

    /**
     * Looks up the PrivacyDialog by its tag. If the lookup or the cast fails, only this dialog
     * closes.
     */
    private fun closeCmp() {
        lifecycleActivity?.let {
            (it.supportFragmentManager?.findFragmentByTag(PrivacyDialog.TAG) as? DialogFragment)?.dismiss()
        }
        this.dismiss()
    }

    /**
     * Treats the home item as a back press but still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                lifecycleActivity?.onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setUpStacksRecyclerView() {
        // The adapter keeps this list. Later changes reach it through updateStacksItems.
        val stackInfoList = viewModel.stackInfoList
        stacksAdapter = StacksAdapter(stackInfoList, this)
        binding.rvStacksList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = stacksAdapter
        }
    }

    private fun setUpPurposesRecyclerView() {
        binding.rvPurposesList.apply {
            layoutManager = LinearLayoutManager(context)
            // Both switch lists share this fragment as their listener and use the same style
            // colours, which may be null.
            adapter = SwitchAdapter(
                items = viewModel.purposesAndSpecialFeaturesList,
                switchAdapterListener = this@OptionsFragment,
                bodyTextColor = styles?.bodyTextColor,
                toggleActiveColor = styles?.toggleActiveColor,
                toggleInactiveColor = styles?.toggleInactiveColor,
                font = regularFont
            )
        }
    }

    private fun setUpSpecialPurposesAndFeaturesRecyclerView() {
        binding.rvSpecialFeaturesList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SwitchAdapter(
                items = viewModel.specialPurposesAndFeatures,
                switchAdapterListener = this@OptionsFragment,
                bodyTextColor = styles?.bodyTextColor,
                toggleActiveColor = styles?.toggleActiveColor,
                toggleInactiveColor = styles?.toggleInactiveColor,
                font = regularFont
            )
        }
    }

    private fun setSectionsVisibility() {
        // The view model turns each list into a visibility value for its heading, so an empty
        // section can hide its label.
        binding.tvPurposesLabel.visibility = viewModel.setSectionVisibility(viewModel.purposesAndSpecialFeaturesList)
        binding.tvSpecialPurposesAndFeaturesLabel.visibility =
            viewModel.setSectionVisibility(viewModel.specialPurposesAndFeatures)
    }

    private fun setUpPrivacyPolicyRecyclerView() {
        binding.rvPrivacyPolicy.apply {
            layoutManager = LinearLayoutManager(context)
            // The publisher's custom links use the body text colour and the regular font.
            adapter = PublisherCustomLinksAdapter(
                data = viewModel.initScreenCustomLinks,
                context = context,
                textColor = styles?.bodyTextColor,
                regularFont = regularFont
            )
        }
    }

    /**
     * Every toggle in either switch list is passed to updateTCModel. No list is redrawn here.
     */
    override fun onChangeStateNotify(item: SwitchItemData) {
        viewModel.updateTCModel(item)
    }

    override fun onItemClick(item: SwitchItemData) {
        lifecycleActivity?.let {
            val info = item.value
            // Only items whose value is LegalContent open a detail view, and nothing opens while a
            // LegalDetailDialog is already registered under its tag.
            if (info is LegalContent && it.supportFragmentManager.findFragmentByTag(LegalDetailDialog.TAG) == null) {
                it.supportFragmentManager.beginTransaction()
                    .add(
                        LegalDetailDialog.newInstance(
                            info.name,
                            info.description,
                            info.descriptionLegal,
                            viewModel.optionsScreenTexts.legalDescriptionTextLabel,
                            viewModel.optionsScreenTexts.closeLabel,
                            info.id,
                            item.itemType
                        ),
                        LegalDetailDialog.TAG
                    )
                    .commit()
            }
        }
    }

    override fun onMoreInfoClick(item: StackInfo) {
        lifecycleActivity?.let {
            // Uses the same tag check as the detail dialog, so a second stack screen is not added
            // while one is registered, and only the stack id is passed on.
            if (it.supportFragmentManager.findFragmentByTag(StacksFragment.TAG) == null) {
                val stacksFragment = StacksFragment.newInstance(item.id)

                it.supportFragmentManager.beginTransaction()
                    .add(stacksFragment, StacksFragment.TAG).commit()
            }
        }
    }
}
