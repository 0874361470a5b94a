/*
 * Shows and stores the daily notification switch and time under NotificationPublisher's preference
 * keys, and keeps the system alarm in step with them. onCreate fills both views from the stored
 * values before it adds any listener. After that, every change in either view runs
 * saveAndSchedule, which writes all three values and then arms or cancels the alarm through
 * AppConstatnt.
 */
package com.brasaza.morningdays;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TimePicker;

/**
 * Daily notification on or off and its time, kept in the preferences that NotificationPublisher
 * reads; each change is kept at once and restarts or cancels the alarm.
 */
public class Settings extends AppCompatActivity {
    SharedPreferences sharedpreferences;
    CheckBox chkNotification;
    TimePicker tpNotificationTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        sharedpreferences = getSharedPreferences(AppConstatnt.PREF_NAME, Context.MODE_PRIVATE);
        chkNotification = (CheckBox) findViewById(R.id.chkNotification);
        tpNotificationTime = (TimePicker) findViewById(R.id.tpNotificationTime);

        // Same defaults as NotificationPublisher: on at 08:00 while nothing is kept.
        chkNotification.setChecked(sharedpreferences.getBoolean(NotificationPublisher.NOTIFICATION_ENABLED, true));
        tpNotificationTime.setCurrentHour(sharedpreferences.getInt(NotificationPublisher.NOTIFICATION_HOUR, 8));
        tpNotificationTime.setCurrentMinute(sharedpreferences.getInt(NotificationPublisher.NOTIFICATION_MINUTE, 0));

        // The listeners come after the restore so that setting the stored values does not write
        // them back and re-arm the alarm each time the screen opens.
        chkNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveAndSchedule();
            }
        });
        tpNotificationTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                saveAndSchedule();
            }
        });
    }

    /**
     * Reads the views rather than the listener arguments, so a change in either view stores the
     * current state of both. For example, 9:30 with the box checked stores true, 9 and 30, and
     * arms the alarm for 9:30.
     */
    void saveAndSchedule() {
        int hour = tpNotificationTime.getCurrentHour();
        int minute = tpNotificationTime.getCurrentMinute();
        sharedpreferences.edit()
                .putBoolean(NotificationPublisher.NOTIFICATION_ENABLED, chkNotification.isChecked())
                .putInt(NotificationPublisher.NOTIFICATION_HOUR, hour)
                .putInt(NotificationPublisher.NOTIFICATION_MINUTE, minute)
                .apply();
        if (chkNotification.isChecked()) {
            AppConstatnt.startAlarm(this, hour, minute);
        } else {
            // A time change while the box is unchecked still stores the new time but only cancels
            // again, so no alarm exists until the box is checked.
            AppConstatnt.cancelAlarm(this);
        }
    }
}
