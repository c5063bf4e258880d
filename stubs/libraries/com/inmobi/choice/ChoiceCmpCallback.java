package com.inmobi.choice;

import com.inmobi.choice.core.model.ACData;
import com.inmobi.choice.core.model.TCData;
import com.inmobi.choice.model.ChoiceError;
import com.inmobi.choice.model.NonIABData;
import com.inmobi.choice.model.PingReturn;

/**
 * Stand-in for the consent platform's callback (the platform is not served by any registry): what
 * the app hears from the platform.
 */
public interface ChoiceCmpCallback {
    void onIABVendorConsentGiven(TCData tcData);

    void onGoogleVendorConsentGiven(ACData acData);

    void onNonIABVendorConsentGiven(NonIABData nonIABData);

    void onCCPAConsentGiven(String consentString);

    void onCmpError(ChoiceError choiceError);

    void onCmpLoaded(PingReturn pingReturn);

    void onCmpUIShown(PingReturn pingReturn);
}
