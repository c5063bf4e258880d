package com.inmobi.choice.data.model;

/**
 * Stand-in for the consent platform's style settings (the platform is not served by any
 * registry): the raw resource holding the consent screen's colours.
 */
public class ChoiceStylesResources {

    private int styleId;

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }
}
