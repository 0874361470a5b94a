package com.brasaza.morningdays;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import wishesapi.WishesApiServer;

/**
 * The app's start, as the README runs it (not one of the tests; it asserts nothing): the stand-in
 * API server up with the data file in -Ddata (the sample by default), the launcher activity from
 * the manifest started in Robolectric, and, once the data has come, what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // -Ddata picks the data file; without it the sample is used.
        WishesApiServer server = new WishesApiServer(System.getProperty("data", WishesApiServer.SAMPLE)).useAsProxy();
        Context context = RuntimeEnvironment.getApplication();
        // The activity is taken from the manifest's launcher entry, so this follows whatever the
        // manifest launches.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // At most 100 rounds, about 5 s of real time.
        for (int i = 0; i < 100; i++) {
            Dialog progress = ShadowDialog.getLatestDialog();
            // The first ten rounds always run so the progress dialog can appear. After that, the
            // loop stops as soon as no dialog is showing.
            if (i > 10 && (progress == null || !progress.isShowing())) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // "(finished)" marks a screen that closed itself, as the splash does with no network.
        System.out.println("== " + launch.getComponent().getShortClassName() + (activity.isFinishing() ? " (finished)" : ""));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Prints every TextView's text depth first in layout order. Other leaf views print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
