package com.gfk.s2s.s2sagent;

/**
 * Stand-in for the GfK S2S agent's stream position callback (the SDK is not served by any
 * registry); the app only names the type.
 */
public interface StreamPositionCallback {
}
