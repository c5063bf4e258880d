/*
 * Three playback states: play, stop and pause.
 */
package it.taldalor.services

enum class PlayProgress {
    PLAY, STOP, PAUSE
}
