package com.inmobi.choice.model;

/**
 * Stand-in for the consent platform's status report (the platform is not served by any registry); the app
 * only logs it.
 */
public class PingReturn {

    private final String text;

    public PingReturn(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
