/*
 * Alarm-clock screen. It shows today's date and a time that can be changed with a 24-hour picker,
 * plus two switches that turn the alarm on and make it repeat daily. All state lives in the
 * default SharedPreferences under the public keys below, which AlarmReceiver also reads and
 * resets. Each switch change stores its value and then calls impostaSveglia. That method schedules
 * or cancels a broadcast to AlarmReceiver with request code RQS_1 and updates the status label.
 */
package it.taldalor.radioitaliaand.section.fragment.sveglia;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import it.taldalor.radioitaliaand.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.lang3.text.WordUtils;

public class Sveglia extends Fragment {
    /**
     * Holds the scheduled time as "HH:mm", or an empty string when no alarm is set. The label is
     * rebuilt from this value.
     */
    public static final String ALARM_TIME = "svegliaImpostata";
    /**
     * ALARM_HOUR and ALARM_MINUTE keep the last time chosen in the picker, even while the alarm is
     * off.
     */
    public static final String ALARM_HOUR = "alarmHour";
    public static final String ALARM_MINUTE = "alarmMinute";
    public static final String ALARM_STATUS = "alarmStatus";
    public static final String ALARM_RECURSIVE = "alarmIsRecursive";
    /**
     * Must equal AlarmReceiver.RQS_1 so that both classes build PendingIntents with the same
     * request code.
     */
    static final int RQS_1 = 699069;
    private Activity activity;
    private TextView txt_data,
            txt_sveglia,
            txt_orario;
    private Switch sw_attiva,
            sw_ripeti;
    private boolean isActive = false,
            isRecursive = false;
    private SharedPreferences preferences;
    /**
     * selectedHour and selectedMinute are the time used when scheduling. savedHour and savedMinute
     * are only the values read back from preferences.
     */
    private int selectedHour,
            selectedMinute,
            savedHour,
            savedMinute;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_section_sveglia, null);
        activity = getActivity();
        // Both flags are read before initView, because initView sets the switches from them.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        isActive = preferences.getBoolean(ALARM_STATUS, false);
        isRecursive = preferences.getBoolean(ALARM_RECURSIVE, false);
        initView(v);
        return v;
    }

    private void initView(View v){
        txt_data = v.findViewById(R.id.sveglia_txt_data);
        txt_sveglia = v.findViewById(R.id.sveglia_txt_sveglia);
        txt_orario = v.findViewById(R.id.sveglia_txt_orario);
        sw_attiva = v.findViewById(R.id.sveglia_switch_attiva);
        sw_ripeti = v.findViewById(R.id.sveglia_switch_ripeti);

        // The switches are set before their listener is attached, so restoring the saved state
        // does not schedule or cancel anything.
        sw_attiva.setChecked(isActive);
        sw_ripeti.setChecked(isRecursive);

        sw_attiva.setOnCheckedChangeListener(swListener);
        sw_ripeti.setOnCheckedChangeListener(swListener);

        Calendar cal = Calendar.getInstance();
        // SimpleDateFormat uses the device's default locale. WordUtils.capitalize then capitalises
        // each word, for example the day and month names.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE d MMMM yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String data = dateFormat.format(cal.getTime());
        String orario = timeFormat.format(cal.getTime());
        // selectedHour and selectedMinute start at the stored alarm time, or at the current time
        // when none is stored, and the alarm switch uses them unless the picker overwrites them.
        selectedHour = cal.get(Calendar.HOUR_OF_DAY);
        selectedMinute = cal.get(Calendar.MINUTE);

        // When no time is stored, the current hour and minute read just above serve as defaults.
        // Example: the clock reads 07:15 and nothing is saved, so 7 and 15 are used.
        savedHour = preferences.getInt(ALARM_HOUR, selectedHour);
        savedMinute = preferences.getInt(ALARM_MINUTE, selectedMinute);
        selectedHour = savedHour;
        selectedMinute = savedMinute;

        txt_data.setText(WordUtils.capitalize(data));
        txt_orario.setText(orario);

        // The label is only set when a time is stored. Otherwise the layout's own text is kept.
        if (!preferences.getString(ALARM_TIME, "").isEmpty()){
            txt_sveglia.setText("Sveglia impostata per le " + preferences.getString(ALARM_TIME, ""));
        }

        txt_orario.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker opens only while the alarm switch is off. The time of an active alarm
            // therefore cannot change until the alarm is turned off and on again.
            if (v.getId() == R.id.sveglia_txt_orario && !sw_attiva.isChecked()) {
                Calendar cal = Calendar.getInstance();
                int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);

                // The picker starts at the current time, not at the stored selection. The final
                // true gives it a 24-hour view.
                TimePickerDialog picker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        selectedHour = hour;
                        selectedMinute = minute;

                        // The chosen time is stored at once, but nothing is scheduled until the
                        // alarm switch is turned on.
                        preferences.edit().putInt(ALARM_HOUR, selectedHour).commit();
                        preferences.edit().putInt(ALARM_MINUTE, selectedMinute).commit();

                        // Each field is zero-padded to two digits. Example: hour 7 and minute 5
                        // give "07:05".
                        txt_orario.setText(String.format("%02d:%02d", hour, minute));
                    }
                }, hourOfDay, minute, true);
                picker.setTitle("Imposta orario");
                picker.show();
            }
        }
    };

    CompoundButton.OnCheckedChangeListener swListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.sveglia_switch_attiva){
                // The new value is stored before impostaSveglia runs, so AlarmReceiver reads the
                // current status.
                preferences.edit().putBoolean(ALARM_STATUS, isChecked).commit();
                impostaSveglia(isChecked, sw_ripeti.isChecked());
            } else if (buttonView.getId() == R.id.sveglia_switch_ripeti){
                preferences.edit().putBoolean(ALARM_RECURSIVE, isChecked).commit();
                // Turning repeat on or off while the alarm switch is off calls impostaSveglia with
                // attiva false, which cancels and clears the label.
                impostaSveglia(sw_attiva.isChecked(), isChecked);
            }
        }
    };

    private void impostaSveglia(boolean attiva, boolean ripeti){
        // setto il calendario per l'allarme
        Calendar calendar = Calendar.getInstance();
        // The time is set on today's date, or on the next day's when that moment has already
        // passed.
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        calendar.set(Calendar.MINUTE, selectedMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Because seconds are zeroed, choosing the current minute always falls in the past.
        // Example: picking 06:30 at 06:30:20 moves the alarm to 06:30 the next day.
        if (calendar.before(Calendar.getInstance()))
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        Intent alarmIntent = new Intent(activity, AlarmReceiver.class);
        // Same intent target and request code on every call, so cancelling here refers to the
        // PendingIntent that was scheduled before.
        PendingIntent pending = PendingIntent.getBroadcast(activity, RQS_1, alarmIntent, 0);
        AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);

        if (attiva) {
            if (ripeti) {
                // The first firing is at the computed time, and then it repeats every 24 hours.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);

            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
            }
            // The label is read back from the preference just written, so screen and storage show
            // the same "HH:mm".
            preferences.edit().putString(ALARM_TIME, String.format("%02d:%02d", selectedHour, selectedMinute)).commit();
            txt_sveglia.setText("Sveglia impostata per le " + preferences.getString(ALARM_TIME, ""));
        }else {
            // This branch only cancels the alarm and clears ALARM_TIME and the label. ALARM_STATUS
            // is written by the switch listener before this call.
            if (pending != null) {
                alarmManager.cancel(pending);
                pending.cancel();
                preferences.edit().putString(ALARM_TIME, "").commit();
                txt_sveglia.setText("Nessuna sveglia impostata");
            }
        }
    }
}
