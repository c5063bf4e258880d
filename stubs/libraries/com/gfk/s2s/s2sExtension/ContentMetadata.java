package com.gfk.s2s.s2sExtension;

import java.util.HashMap;

/**
 * Stand-in for the GfK S2S content description (the SDK is not served by any registry): the
 * measured content's id and its custom parameters.
 */
public class ContentMetadata {

    private final HashMap<String, String> customParams;
    private String contentId;

    public ContentMetadata(HashMap<String, String> customParams) {
        this.customParams = customParams;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public String toString() {
        return "content=" + contentId + " " + customParams;
    }
}
