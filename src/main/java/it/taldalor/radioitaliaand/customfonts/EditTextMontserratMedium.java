/*
 * Makes an EditText that uses the bundled Montserrat Medium font from assets. Each of its three
 * constructors applies the font, so it is set whether the view is built in code or inflated from
 * XML.
 */
package it.taldalor.radioitaliaand.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextMontserratMedium extends AppCompatEditText {

    public EditTextMontserratMedium(Context context) {
        super(context);
        setFont();
    }

    public EditTextMontserratMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public EditTextMontserratMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    private void setFont() {
        // isInEditMode is true in the layout editor preview, where asset loading is skipped and
        // the default typeface stays. Outside it, each instance loads the font file again through
        // createFromAsset.
        if (!isInEditMode()) {

            Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/Montserrat-Medium.ttf");
            setTypeface(font);
        }
    }
}
