package it.taldalor;

import android.media.MediaFormat;

import androidx.media3.common.MimeTypes;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The device's audio decoders (AAC, MP3), which Robolectric lacks: its MediaCodec passes the
 * bytes through, enough for the player to get ready and play.
 */
public final class Decoders {

    private Decoders() {
    }

    public static void install() {
        for (String mime : new String[] {MimeTypes.AUDIO_AAC, MimeTypes.AUDIO_MPEG}) {
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, mime);
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                    .setName("decoder." + mime)
                    .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                            .setMediaFormat(format).setIsEncoder(false).build())
                    .build());
            ShadowMediaCodec.addDecoder(mime, new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
        }
    }
}
