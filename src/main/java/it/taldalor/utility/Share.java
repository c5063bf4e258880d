package it.taldalor.utility;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import it.taldalor.radioitaliaand.R;

/**
 * Makes the btn_share inside a view share a text through the system chooser.
 */
public final class Share {

    private Share() {
    }

    /**
     * Does nothing when the view, or its share button, is not there yet.
     */
    public static void shareUrl(final Activity activity, View view, final String text) {
        View button = view == null ? null : view.findViewById(R.id.btn_share);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(Intent.createChooser(send, null));
            }
        });
    }
}
