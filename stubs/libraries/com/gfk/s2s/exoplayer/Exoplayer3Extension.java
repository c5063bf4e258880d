package com.gfk.s2s.exoplayer;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.gfk.s2s.s2sExtension.ContentMetadata;
import com.gfk.s2s.s2sagent.S2SConfig;
import com.google.ads.interactivemedia.v3.api.BaseManager;

/**
 * Stand-in for the GfK S2S ExoPlayer extension (the SDK is not served by any registry). It follows
 * the player and reports each start and stop of the measured content, and with IMA support each ad
 * event, to the log (tag "S2S"), where the real one reports them to the measurement server.
 */
public class Exoplayer3Extension {

    private static final String TAG = "S2S";

    private final S2SConfig config;
    private final ContentMetadata metadata;

    public Exoplayer3Extension(ExoPlayer player, S2SConfig config, ContentMetadata metadata, Context context, LifecycleOwner owner) {
        this.config = config;
        this.metadata = metadata;
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                report(isPlaying ? "play" : "stop");
            }
        });
    }

    public void activateGoogleIMASupport(BaseManager adsManager) {
        adsManager.addAdEventListener(event -> report("ad " + event.getType()));
    }

    public void activateNativeAdSupport() {
        report("native ads");
    }

    private void report(String event) {
        Log.i(TAG, event + " " + metadata + " " + config);
    }
}
