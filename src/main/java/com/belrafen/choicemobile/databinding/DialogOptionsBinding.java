/*
 * Binds the options dialog layout to typed fields. inflate builds the view tree from
 * R.layout.dialog_options and hands it to bind. bind looks up each required child by id and builds
 * an immutable holder, or throws naming the first id it cannot find. The nested toolbar is wrapped
 * in its own ToolbarMainBinding, so its views are reached through toolbarContainer rather than
 * directly.
 */
package com.belrafen.choicemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrafen.choicemobile.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and is
 * set exactly once.
 */
public final class DialogOptionsBinding implements ViewBinding {
  /**
   * The layout's top ConstraintLayout, returned by getRoot; bind takes it from the view passed in
   * instead of searching for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgreeToAll;

  @NonNull
  public final Button btnSaveAndExit;

  @NonNull
  public final View lineItem;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so this
   * field has no missing-id check.
   */
  @NonNull
  public final ConstraintLayout optionsContainer;

  @NonNull
  public final RecyclerView rvPrivacyPolicy;

  @NonNull
  public final RecyclerView rvPurposesList;

  @NonNull
  public final RecyclerView rvSpecialFeaturesList;

  @NonNull
  public final RecyclerView rvStacksList;

  @NonNull
  public final LinearLayout sectionLegitimateInt;

  @NonNull
  public final LinearLayout sectionPartners;

  @NonNull
  public final NestedScrollView svContainer;

  /**
   * A nested binding rather than a view; bind finds the toolbar_container view and wraps it with
   * ToolbarMainBinding.bind.
   */
  @NonNull
  public final ToolbarMainBinding toolbarContainer;

  @NonNull
  public final TextView tvLegInterestsLabel;

  @NonNull
  public final TextView tvLegInterestsSubLabel;

  @NonNull
  public final TextView tvOptionsDescription;

  @NonNull
  public final TextView tvPartnersLabel;

  @NonNull
  public final TextView tvPartnersOptions;

  @NonNull
  public final TextView tvPartnersSubLabel;

  @NonNull
  public final TextView tvPurposesLabel;

  @NonNull
  public final TextView tvSpecialPurposesAndFeaturesLabel;

  /**
   * Only stores references; every null check has already happened in bind before this runs.
   */
  private DialogOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgreeToAll,
      @NonNull Button btnSaveAndExit, @NonNull View lineItem,
      @NonNull ConstraintLayout optionsContainer, @NonNull RecyclerView rvPrivacyPolicy,
      @NonNull RecyclerView rvPurposesList, @NonNull RecyclerView rvSpecialFeaturesList,
      @NonNull RecyclerView rvStacksList, @NonNull LinearLayout sectionLegitimateInt,
      @NonNull LinearLayout sectionPartners, @NonNull NestedScrollView svContainer,
      @NonNull ToolbarMainBinding toolbarContainer, @NonNull TextView tvLegInterestsLabel,
      @NonNull TextView tvLegInterestsSubLabel, @NonNull TextView tvOptionsDescription,
      @NonNull TextView tvPartnersLabel, @NonNull TextView tvPartnersOptions,
      @NonNull TextView tvPartnersSubLabel, @NonNull TextView tvPurposesLabel,
      @NonNull TextView tvSpecialPurposesAndFeaturesLabel) {
    this.rootView = rootView;
    this.btnAgreeToAll = btnAgreeToAll;
    this.btnSaveAndExit = btnSaveAndExit;
    this.lineItem = lineItem;
    this.optionsContainer = optionsContainer;
    this.rvPrivacyPolicy = rvPrivacyPolicy;
    this.rvPurposesList = rvPurposesList;
    this.rvSpecialFeaturesList = rvSpecialFeaturesList;
    this.rvStacksList = rvStacksList;
    this.sectionLegitimateInt = sectionLegitimateInt;
    this.sectionPartners = sectionPartners;
    this.svContainer = svContainer;
    this.toolbarContainer = toolbarContainer;
    this.tvLegInterestsLabel = tvLegInterestsLabel;
    this.tvLegInterestsSubLabel = tvLegInterestsSubLabel;
    this.tvOptionsDescription = tvOptionsDescription;
    this.tvPartnersLabel = tvPartnersLabel;
    this.tvPartnersOptions = tvPartnersOptions;
    this.tvPartnersSubLabel = tvPartnersSubLabel;
    this.tvPurposesLabel = tvPurposesLabel;
    this.tvSpecialPurposesAndFeaturesLabel = tvSpecialPurposesAndFeaturesLabel;
  }

  /**
   * The returned layout is the same object as optionsContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach false and adds the root by hand, so the binding wraps the layout's
   * own root rather than the parent; when attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing view: a failed null check breaks
   * out of the labelled block and skips the constructor. For example, if btn_save_and_exit is
   * absent, id still equals R.id.btn_save_and_exit when the throw is reached. rootView must be a
   * ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static DialogOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.btn_agree_to_all;
      Button btnAgreeToAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeToAll == null) {
        break missingId;
      }

      id = R.id.btn_save_and_exit;
      Button btnSaveAndExit = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAndExit == null) {
        break missingId;
      }

      id = R.id.line_item;
      View lineItem = ViewBindings.findChildViewById(rootView, id);
      if (lineItem == null) {
        break missingId;
      }

      // No lookup here, so id is not updated and this view can never be the one reported.
      ConstraintLayout optionsContainer = (ConstraintLayout) rootView;

      id = R.id.rv_privacy_policy;
      RecyclerView rvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rv_purposes_list;
      RecyclerView rvPurposesList = ViewBindings.findChildViewById(rootView, id);
      if (rvPurposesList == null) {
        break missingId;
      }

      id = R.id.rv_special_features_list;
      RecyclerView rvSpecialFeaturesList = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialFeaturesList == null) {
        break missingId;
      }

      id = R.id.rv_stacks_list;
      RecyclerView rvStacksList = ViewBindings.findChildViewById(rootView, id);
      if (rvStacksList == null) {
        break missingId;
      }

      id = R.id.section_legitimate_int;
      LinearLayout sectionLegitimateInt = ViewBindings.findChildViewById(rootView, id);
      if (sectionLegitimateInt == null) {
        break missingId;
      }

      id = R.id.section_partners;
      LinearLayout sectionPartners = ViewBindings.findChildViewById(rootView, id);
      if (sectionPartners == null) {
        break missingId;
      }

      id = R.id.sv_container;
      NestedScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so ToolbarMainBinding.bind never receives
      // null.
      ToolbarMainBinding binding_toolbarContainer = ToolbarMainBinding.bind(toolbarContainer);

      id = R.id.tv_leg_interests_label;
      TextView tvLegInterestsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLegInterestsLabel == null) {
        break missingId;
      }

      id = R.id.tv_leg_interests_sub_label;
      TextView tvLegInterestsSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLegInterestsSubLabel == null) {
        break missingId;
      }

      id = R.id.tv_options_description;
      TextView tvOptionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsDescription == null) {
        break missingId;
      }

      id = R.id.tv_partners_label;
      TextView tvPartnersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnersLabel == null) {
        break missingId;
      }

      id = R.id.tv_partners_options;
      TextView tvPartnersOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnersOptions == null) {
        break missingId;
      }

      id = R.id.tv_partners_sub_label;
      TextView tvPartnersSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnersSubLabel == null) {
        break missingId;
      }

      id = R.id.tv_purposes_label;
      TextView tvPurposesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPurposesLabel == null) {
        break missingId;
      }

      id = R.id.tv_special_purposes_and_features_label;
      TextView tvSpecialPurposesAndFeaturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialPurposesAndFeaturesLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, as the root and as
      // optionsContainer.
      return new DialogOptionsBinding((ConstraintLayout) rootView, btnAgreeToAll, btnSaveAndExit,
          lineItem, optionsContainer, rvPrivacyPolicy, rvPurposesList, rvSpecialFeaturesList,
          rvStacksList, sectionLegitimateInt, sectionPartners, svContainer, binding_toolbarContainer,
          tvLegInterestsLabel, tvLegInterestsSubLabel, tvOptionsDescription, tvPartnersLabel,
          tvPartnersOptions, tvPartnersSubLabel, tvPurposesLabel, tvSpecialPurposesAndFeaturesLabel);
    }
    // Reached only through break missingId; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
