/*
 * Fade-in and slide-up helpers: each makes the view visible and starts an animation on it, lasting
 * DURATION milliseconds unless a duration is given.
 */
package it.taldalor.utility;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Short view animations. A null view is left alone.
 */
public final class AnimationUtils {

    private static final int DURATION = 300;

    private AnimationUtils() {
    }

    public static void fadeIn(View view) {
        fadeIn(view, DURATION);
    }

    public static void fadeIn(View view, int duration) {
        if (view == null) {
            return;
        }
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        // Made visible before the animation starts, so a GONE or INVISIBLE view appears as it
        // fades in.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * Shows the view sliding up from distance pixels below its place.
     */
    public static Animation showBottom(View view, float distance) {
        // The animation runs from distance pixels below the view to its place, moving it only
        // vertically.
        Animation animation = new TranslateAnimation(0f, 0f, distance, 0f);
        animation.setDuration(DURATION);
        // The animation is built and returned even for a null view, so the caller always gets an
        // object back.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }
        return animation;
    }
}
