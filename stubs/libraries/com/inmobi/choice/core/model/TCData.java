package com.inmobi.choice.core.model;

import java.util.Map;

/**
 * Stand-in for the consent platform's TCF data (the platform is not served by any registry): the
 * consent string and the consent given to each purpose, keyed by purpose id.
 */
public class TCData {

    public static class Purpose {
        private final Map<String, Boolean> consents;

        public Purpose(Map<String, Boolean> consents) {
            this.consents = consents;
        }

        public Map<String, Boolean> getConsents() {
            return consents;
        }
    }

    private final String tcString;
    private final Purpose purpose;

    public TCData(String tcString, Map<String, Boolean> consents) {
        this.tcString = tcString;
        this.purpose = new Purpose(consents);
    }

    public String getTcString() {
        return tcString;
    }

    public Purpose getPurpose() {
        return purpose;
    }

    @Override
    public String toString() {
        return "TCData " + tcString + " " + purpose.consents;
    }
}
