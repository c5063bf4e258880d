/*
 * Hosts the Sveglia fragment in a bare AppCompatActivity and drives its time picker and its two
 * switches, active and repeat. It reads the resulting alarm back from Robolectric's AlarmManager
 * shadow. The alarm's time and state live in the default shared preferences, so a second host() in
 * the same test shows what the first one stored. Firing the scheduled alarm through the shadow
 * runs AlarmReceiver on the main looper. The test then checks the Splashscreen start it causes and
 * what the receiver leaves in the preferences.
 */
package it.taldalor.radioitaliaand.section.fragment.sveglia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import it.taldalor.AppTest;
import it.taldalor.radioitaliaand.R;
import it.taldalor.radioitaliaand.Splashscreen;

/** Sveglia's switches schedule or cancel the alarm; AlarmReceiver opens the app and clears a one-shot alarm. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest extends AppTest {

    private static AppCompatActivity host() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found as soon as host
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Sveglia()).commitNow();
        return host;
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static void pick(AppCompatActivity host, int hour, int minute) {
        host.findViewById(R.id.sveglia_txt_orario).performClick();
        // The click on the time label is what opens this dialog, so the latest dialog is the
        // picker.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static int[] hourAndMinute(long millis) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(millis);
        // Both values are read in the default time zone, the same zone the fragment's own Calendar
        // uses when it builds the trigger time.
        return new int[] {at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)};
    }

    @Test
    public void switchSchedulesTheAlarmAtThePickedTimeAndOffCancelsIt() {
        AppCompatActivity host = host();
        TextView label = host.findViewById(R.id.sveglia_txt_sveglia);
        assertTrue(((TextView) host.findViewById(R.id.sveglia_txt_data)).getText().length() > 0);
        assertEquals("Nessuna sveglia impostata", label.getText().toString());

        pick(host, 7, 5);
        // Hour and minute are padded to two digits: 7 and 5 become "07:05".
        assertEquals("07:05", ((TextView) host.findViewById(R.id.sveglia_txt_orario)).getText().toString());
        ((Switch) host.findViewById(R.id.sveglia_switch_attiva)).setChecked(true);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // An interval of 0 marks a one-shot alarm, since repeat is still off.
        assertEquals(0, alarm.getIntervalMs());
        assertEquals(7, hourAndMinute(alarm.getTriggerAtMs())[0]);
        assertEquals(5, hourAndMinute(alarm.getTriggerAtMs())[1]);
        assertEquals("Sveglia impostata per le 07:05", label.getText().toString());

        ((Switch) host.findViewById(R.id.sveglia_switch_attiva)).setChecked(false);
        // Turning the switch off cancels the pending alarm, leaving nothing scheduled.
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals("Nessuna sveglia impostata", label.getText().toString());
    }

    @Test
    public void whileOnTheTimeIsLockedAndRepeatMakesItDaily() {
        AppCompatActivity host = host();
        ((Switch) host.findViewById(R.id.sveglia_switch_attiva)).setChecked(true);
        host.findViewById(R.id.sveglia_txt_orario).performClick();
        // No dialog has been opened earlier in this test, so null means the click opened no picker
        // while the alarm is on.
        assertNull(ShadowDialog.getLatestDialog());

        ((Switch) host.findViewById(R.id.sveglia_switch_ripeti)).setChecked(true);
        // Turning repeat on replaces the one-shot alarm rather than adding a second one.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms().peekNextScheduledAlarm().getIntervalMs());
        // A screen shown later keeps both switches from the preferences.
        AppCompatActivity again = host();
        assertTrue(((Switch) again.findViewById(R.id.sveglia_switch_ripeti)).isChecked());
    }

    @Test
    public void firedAlarmOpensTheSplashAndAOneShotAlarmClearsItself() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        AppCompatActivity host = host();
        ((Switch) host.findViewById(R.id.sveglia_switch_attiva)).setChecked(true);

        // fireAlarm sends the alarm's PendingIntent, and idling the main looper then runs the
        // receiver.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Splashscreen.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(Splashscreen.CHECK_ALARM, false));
        // The defaults are the opposite of the expected values, so a missing key fails the check
        // instead of passing.
        assertEquals("", preferences.getString(Sveglia.ALARM_TIME, null));
        assertFalse(preferences.getBoolean(Sveglia.ALARM_STATUS, true));

        // A daily alarm keeps its state.
        AppCompatActivity again = host();
        ((Switch) again.findViewById(R.id.sveglia_switch_ripeti)).setChecked(true);
        ((Switch) again.findViewById(R.id.sveglia_switch_attiva)).setChecked(true);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra(Splashscreen.CHECK_ALARM, false));
        // A repeating alarm leaves the status true and the stored time non-empty after firing, and
        // the defaults again oppose the expected values.
        assertTrue(preferences.getBoolean(Sveglia.ALARM_STATUS, false));
        assertFalse(preferences.getString(Sveglia.ALARM_TIME, "").isEmpty());
    }

    @Test
    public void reopenedScreenKeepsThePickedTime() {
        AppCompatActivity host = host();
        pick(host, 7, 5);
        ((Switch) host.findViewById(R.id.sveglia_switch_attiva)).setChecked(true);

        AppCompatActivity again = host();
        ((Switch) again.findViewById(R.id.sveglia_switch_ripeti)).setChecked(true);
        // The second screen reschedules from the stored 07:05, not from the time the switch is
        // flipped.
        int[] at = hourAndMinute(alarms().peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(7, at[0]);
        assertEquals(5, at[1]);
    }

    /** Midnight has always passed today: the alarm rings at the coming one. */
    @Test
    public void timeAlreadyPastTodayRingsTheNextDay() {
        AppCompatActivity host = host();
        pick(host, 0, 0);
        ((Switch) host.findViewById(R.id.sveglia_switch_attiva)).setChecked(true);

        // If midnight were used for today it would lie in the past, so a trigger later than now
        // shows the alarm was moved to the next day.
        assertTrue(alarms().peekNextScheduledAlarm().getTriggerAtMs() > Calendar.getInstance().getTimeInMillis());
    }
}
