/*
 * Walks Settings through one scenario on fresh preferences. It checks the defaults shown, then a
 * time change saved and armed as a single alarm, then unchecking saved and the alarm removed.
 */
package com.brasaza.morningdays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void keepsTheTimeAndArmsOrCancelsTheAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
        CheckBox enabled = (CheckBox) screen.findViewById(R.id.chkNotification);
        TimePicker time = (TimePicker) screen.findViewById(R.id.tpNotificationTime);
        assertTrue(enabled.isChecked());
        assertEquals(8, (int) time.getHour());
        assertEquals(0, (int) time.getMinute());

        // setHour and setMinute each fire the time listener, so saveAndSchedule runs twice, first
        // for 9:00 and then for 9:30; the checks below see the second run.
        time.setHour(9);
        time.setMinute(30);
        SharedPreferences prefs = app.getSharedPreferences(AppConstatnt.PREF_NAME, Context.MODE_PRIVATE);
        // The -1 default makes a key that was never written fail the check instead of passing by
        // chance.
        assertEquals(9, prefs.getInt(NotificationPublisher.NOTIFICATION_HOUR, -1));
        assertEquals(30, prefs.getInt(NotificationPublisher.NOTIFICATION_MINUTE, -1));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // One alarm after two calls shows that arming again replaces the earlier alarm rather than
        // adding another.
        assertEquals(1, alarms.getScheduledAlarms().size());

        enabled.setChecked(false);
        // The default true makes the check fail unless false was really stored.
        assertFalse(prefs.getBoolean(NotificationPublisher.NOTIFICATION_ENABLED, true));
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
