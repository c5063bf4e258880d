package com.gfk.s2s.s2sagent;

/**
 * Stand-in for the GfK S2S agent's configuration (the SDK is not served by any registry): the
 * media id, the address of the agent's remote configuration and the user's opt-in.
 */
public class S2SConfig {

    final String mediaId;
    final String configUrl;
    final boolean optin;

    public S2SConfig(String mediaId, String configUrl, Boolean optin) {
        this.mediaId = mediaId;
        this.configUrl = configUrl;
        this.optin = optin != null && optin;
    }

    @Override
    public String toString() {
        return "media=" + mediaId + " optin=" + optin;
    }
}
