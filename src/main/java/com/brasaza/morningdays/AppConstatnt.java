/*
 * Holds app-wide constants and schedules or cancels a daily repeating broadcast to
 * NotificationPublisher through AlarmManager. startAlarm and cancelAlarm each build the same
 * intent, with the same NOTIFICATION_ID extra and the same request code, so the PendingIntent
 * built in cancelAlarm matches the one registered by startAlarm. The nested classes group string
 * keys and values for notification data and category names.
 */
package com.brasaza.morningdays;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AppConstatnt {

    public static final String APP_NAME = "GIF For WhatsApp";
    public static final String MORE_APP_NAME = "Example Developer";
    public static final String NATIVE_AD_UNIT_ID = "YOUR_NATIVE_AD_UNIT_ID";
    public static final String INTR_ADS_UNIT_1 = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static final String NOTIFICATION_TITLE = "Its Time to Share your choice Wishes";
    public static int[] NOTI_IMAGE = new int[]{R.drawable.noti_image_1, R.drawable.noti_image_2};
    public static final int IS_SHOW_ADD = 0;
    public static final String APP_SHARE_CONTENT = "\nShare Latest GIF Images to your friends,family members,relatives and Loved once using this application." + "\n\n";
    public static final String APP_SHARE_SUBJECT = "GIF For WhatsApp";
    public static final String CATEGORY_MOREAPPS_URL = "http://wishes.example/apps/getAllGIFWishes.php";
    public static final String PREF_NAME = "GIFWhatsAppPref";
    public static final String IMAGE_CARD_PATH = "GIF For WhatsApp";

    public static final String SELECTED_CATEGORY = "selected_category";

    /**
     * The first trigger is today's date at the given HOUR_OF_DAY and minute, with seconds and
     * milliseconds zeroed: hour 7 and minute 30 give 07:30:00.000 today. If that time has already
     * passed, the date is not moved forward.
     */
    public static void startAlarm(Context context, int hour, int minute) {
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        // The request code and extras must stay identical to those in cancelAlarm so that both
        // calls resolve to the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 234324243, intent, 0);

        Calendar currTime = Calendar.getInstance();
        currTime.setTimeInMillis(System.currentTimeMillis());

        Calendar calen = Calendar.getInstance();
        calen.setTimeInMillis(System.currentTimeMillis());
        calen.set(Calendar.HOUR_OF_DAY, hour);
        calen.set(Calendar.MINUTE, minute);
        calen.set(Calendar.SECOND, 0);
        calen.set(Calendar.MILLISECOND, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Clears any alarm already registered with this PendingIntent before the new schedule is
        // set.
        alarmManager.cancel(pendingIntent);

        // 1000 × 60 × 60 × 24 = 86,400,000 ms, which fits in an int before it is widened to long.
        long repeatInterval = 1000 * 60 * 60 * 24; // every 24 hours

        // Inexact repeating lets the system shift delivery times, and RTC_WAKEUP uses wall-clock
        // time and wakes the device.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calen.getTimeInMillis(), repeatInterval, pendingIntent);
    }

    /**
     * Only removes an alarm whose PendingIntent matches the one built in startAlarm; if no such
     * alarm is set, the call changes nothing.
     */
    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 234324243, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static class FireBaseNotification {
        public static final String NOTICE_METHOD_STATUS = "status";
        /**
         * The type codes are held as strings, not ints.
         */
        public static final String NOTICE_TYPE_NORMAL = "1";
        public static final String NOTICE_TYPE_URL = "2";
        public static final String NOTICE_TYPE_SHARE = "3";
        public static final String TYPE = "type";
        public static final String URL = "url";
        public static final String MESSAGE = "message";
        public static final String DATA = "data";
        public static final String SHAREMESSAGE = "sharemessage";
    }

    public static class Category {
        public static final String LOVE = "Love";
        public static final String GOODLUCK = "Goodluck";
        public static final String BIRTHDAY = "Birthday";
        public static final String MISSYOU = "MissYou";
        public static final String MORNING = "Morning";
        public static final String SORRY = "Sorry";
        public static final String THANKYOU = "ThankYou";
        public static final String CONGRATULATION = "Congratulation";
        public static final String NIGHT = "Night";
        public static final String FUNNY = "Funny";
    }
}
