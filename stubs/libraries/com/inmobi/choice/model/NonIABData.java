package com.inmobi.choice.model;

/**
 * Stand-in for the consent platform's non-IAB vendor consent data (the platform is not served by any registry); the app
 * only logs it.
 */
public class NonIABData {

    private final String text;

    public NonIABData(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
