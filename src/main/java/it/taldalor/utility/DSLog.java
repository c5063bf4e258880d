package it.taldalor.utility;

import android.util.Log;

/**
 * Debug log of the app's own code.
 */
public final class DSLog {

    private DSLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
