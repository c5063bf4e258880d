/*
 * Handles the broadcast that the alarm fragment schedules. For a one-shot alarm it cancels the
 * alarm and clears its stored state. It then starts Splashscreen with CHECK_ALARM set, whether or
 * not the alarm repeats, so the app opens when the alarm fires.
 */
package it.taldalor.radioitaliaand.section.fragment.sveglia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import it.taldalor.radioitaliaand.Splashscreen;

public class AlarmReceiver extends BroadcastReceiver {
  /**
   * Same request code as Sveglia.RQS_1. It is used to build the PendingIntent that this receiver
   * cancels for a one-shot alarm.
   */
  static final int RQS_1 = 699069;
  private SharedPreferences preferences;
  private boolean isRecursive = false;

  @Override public void onReceive(Context context, Intent intent) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // A missing repeat setting counts as a one-shot alarm.
    isRecursive = preferences.getBoolean(Sveglia.ALARM_RECURSIVE, false);

    // A one-shot alarm clears itself here: the alarm is cancelled and the stored time and status
    // are reset, so the fragment shows no alarm.
    if (!isRecursive) {
      // The PendingIntent is rebuilt from the received intent and the shared request code, and is
      // then cancelled both in AlarmManager and on itself.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, RQS_1, intent, 0);
      AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      if (pendingIntent != null) {
        manager.cancel(pendingIntent);
        pendingIntent.cancel();
        preferences.edit().putString(Sveglia.ALARM_TIME, "").commit();
        preferences.edit().putBoolean(Sveglia.ALARM_STATUS, false).commit();
      }
    }

    Intent alarm = new Intent(context, Splashscreen.class);
    alarm.putExtra(Splashscreen.CHECK_ALARM, true);
    // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP together with
    // SINGLE_TOP reuses an existing Splashscreen rather than stacking a new one.
    alarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_SINGLE_TOP
        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(alarm);


  }
}
