package com.gfk.s2s.s2sagent;

import android.content.Context;

/**
 * Stand-in for the GfK S2S measurement agent (the SDK is not served by any registry). The app only
 * creates it; the ExoPlayer extension does the measuring.
 */
public class S2SAgent {

    final S2SConfig config;

    public S2SAgent(String configUrl, String mediaId, Boolean optin, StreamPositionCallback callback, Context context) {
        this.config = new S2SConfig(mediaId, configUrl, optin);
    }

    public S2SAgent(String configUrl, String mediaId, Boolean optin, Context context) {
        this(configUrl, mediaId, optin, null, context);
    }
}
