/*
 * Converts a day-month-year text date into a long Italian form with the month written out.
 */
package it.taldalor.handlers.response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Obj {

    /**
     * Null or empty input returns ""; text that does not parse is logged and also yields "". The
     * parser is lenient by default, so an out-of-range day rolls into the next month instead of
     * failing.
     */
    public static String parseDate(String date) {
        String result = "";
        if (date == null || date.equals("")) return result;

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALIAN);
        Date newDate;
        try {
            newDate = sdf.parse(date);
            SimpleDateFormat nSdf = new SimpleDateFormat("dd MMMM yyyy", Locale.ITALIAN);
            result = nSdf.format(newDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }
}
