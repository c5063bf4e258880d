/*
 * A text view that, through any of its three constructors, replaces its typeface with a
 * medium-weight font loaded from the app's bundled assets.
 */
package it.taldalor.radioitaliaand.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * TextView that uses the Gotham Medium typeface from the app assets.
 */
public class TextGothamMedium extends androidx.appcompat.widget.AppCompatTextView {

    public TextGothamMedium(Context context) {
        super(context);
        setFont();
    }

    public TextGothamMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public TextGothamMedium(Context context, AttributeSet attrs, int defStyle) {
        // Font is applied after super, so it overrides any typeface set by XML attributes or the
        // style.
        super(context, attrs, defStyle);
        setFont();
    }

    private void setFont() {
        // Skipped in layout editor previews, where the asset is not loaded and the default
        // typeface shows.
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/Gotham-Medium.otf");
            setTypeface(tf);
        }
    }
}
