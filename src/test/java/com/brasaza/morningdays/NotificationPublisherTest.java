/*
 * Robolectric tests of the daily notification. They send a boot broadcast over seeded preferences,
 * once with the switch on and once off, and fire the alarm that AppConstatnt.startAlarm sets. The
 * alarm and notification managers are the app's own, read through their shadows.
 */
package com.brasaza.morningdays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherTest {
    Application app = RuntimeEnvironment.getApplication();
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * commit writes the preferences before the broadcast goes out, and idling the main looper
     * delivers the broadcast before the test asserts.
     */
    void boot(boolean enabled) {
        app.getSharedPreferences(AppConstatnt.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(NotificationPublisher.NOTIFICATION_ENABLED, enabled)
                .putInt(NotificationPublisher.NOTIFICATION_HOUR, 7)
                .putInt(NotificationPublisher.NOTIFICATION_MINUTE, 15)
                .commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootRearmsTheAlarmFromThePreferences() {
        boot(true);
        Calendar at = Calendar.getInstance();
        // In local time the trigger must fall at 7:15, the hour and minute that boot seeded.
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
        // As written, boot also posts the notification.
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void bootArmsAndPostsNothingWhileTurnedOff() {
        boot(false);
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void alarmPostsAPictureThatOpensTheSplash() {
        AppConstatnt.startAlarm(app, 7, 15);
        // fireAlarm sends the alarm's pending intent, and idling delivers it so the notification
        // is posted.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // The posted notification is read by id 1; it must carry the app's title and a big
        // picture.
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals(AppConstatnt.NOTIFICATION_TITLE, posted.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(posted.extras.getParcelable(Notification.EXTRA_PICTURE));
        // The shadow reveals the intent inside the content PendingIntent, which must open the
        // splash.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }
}
