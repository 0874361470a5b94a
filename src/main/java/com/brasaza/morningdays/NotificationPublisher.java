/*
 * Receives broadcasts and posts a notification with a big picture chosen at random from
 * AppConstatnt.NOTI_IMAGE; tapping it opens SplashActivity and clears it. On a boot-completed
 * broadcast it first reads the GIFWhatsAppPref preferences. If notifications are enabled, which is
 * the default, it re-arms the alarm through AppConstatnt.startAlarm at the stored hour and minute,
 * 8:00 when unset; otherwise it returns without posting. Any other broadcast goes straight to
 * posting.
 */
package com.brasaza.morningdays;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Random;

public class NotificationPublisher extends BroadcastReceiver {

    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";

    SharedPreferences sharedpreferences;

    public static final String NOTIFICATION_ENABLED = "notificationenable";
    public static final String NOTIFICATION_MINUTE = "notificationtime";
    public static final String NOTIFICATION_HOUR = "notificationhour";

    Integer[] SELECTED_IMGS;

    int hour,minute;
    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with no action skip the boot branch and post directly.
        if(intent.getAction() != null) {
            if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
                //set alarm
                sharedpreferences = context.getSharedPreferences("GIFWhatsAppPref", Context.MODE_PRIVATE);
                boolean isNotiEnable = sharedpreferences.getBoolean(NOTIFICATION_ENABLED, true);
                if (isNotiEnable) {
                    hour = sharedpreferences.getInt(NOTIFICATION_HOUR, 8);
                    minute = sharedpreferences.getInt(NOTIFICATION_MINUTE, 0);
                    AppConstatnt.startAlarm(context, hour, minute);
                } else {
                    return;
                }
            }
        }

        // Bound max is inclusive, so indexes run 0 to length-1.
        int imgPosition = getRandomNumber(0, AppConstatnt.NOTI_IMAGE.length - 1);
        //Solve index exception
        if (imgPosition > AppConstatnt.NOTI_IMAGE.length - 1) {
            imgPosition = 0;
        }
        // Without the extra the id is 0, so each such post replaces the previous one instead of
        // stacking.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, SplashActivity.class);
        // Posting also runs on the boot broadcast while notifications are on, right after the alarm
        // is set, not only when the alarm fires.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with no flags, so every post reuses the same pending intent for
        // SplashActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        // NOTI_IMAGE holds drawable resource ids and needs at least one entry: with length 0 the
        // random pick calls nextInt(0), which throws IllegalArgumentException.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), AppConstatnt.NOTI_IMAGE[imgPosition]);

        // BigPictureStyle is from API 16; the NewApi lint check is suppressed for this method.
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle("Its Time to Share your choice Wishes");
        Notification.BigPictureStyle bigPicStyle = new Notification.BigPictureStyle();

        bigPicStyle.bigPicture(icon);
        builder.setStyle(bigPicStyle);

        builder.setContentText("Its Time to Share your choice Wishes");
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentIntent(contentIntent);
        // Auto-cancel removes the notification once it is tapped.
        builder.setAutoCancel(true);

        mNotificationManager.notify(id, builder.build());
    }

    //selects the corresponding image
    public  int getRandomNumber(int min,int max) {
        Random rand = new Random();
        // Both ends are inclusive. For min 2 and max 5, nextInt(4) gives 0 to 3, and adding 2
        // gives 2 to 5. A new Random is built on each call.
        return rand.nextInt((max - min) + 1) + min;
    }

}
