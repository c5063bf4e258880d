package com.inmobi.choice.core.model;

/**
 * Stand-in for the consent platform's Google additional consent data (the platform is not served by any registry); the app
 * only logs it.
 */
public class ACData {

    private final String text;

    public ACData(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
