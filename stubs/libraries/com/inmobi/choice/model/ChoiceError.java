package com.inmobi.choice.model;

/**
 * Stand-in for the consent platform's error report (the platform is not served by any registry); the app
 * only logs it.
 */
public class ChoiceError {

    private final String text;

    public ChoiceError(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
