package it.taldalor.radioitaliaand.section.fragment.onairradio;

/**
 * Controller of an audio ad player. The radio service only keeps a reference of this type; the
 * live stream's ads are inserted by the player's ads loader.
 */
public class AudioAdPlayerController {
}
