/*
 * Robolectric tests of the splash screen against the server set up by ServerSupport. They cover
 * the no-network exit, the categories it loads with its progress dialog, and the row of other apps
 * with the canShowAd switch that hides it. They also cover the start button's bounce, the gallery
 * intent, and the store links with their web fallback. Most tests begin with loadedSplash, which
 * waits until arrCategory is set.
 */
package com.brasaza.morningdays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import wishesapi.WishesApiServer;

public class SplashActivityTest extends ServerSupport {

    @Test
    public void withoutNetworkToastsAndFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the mobile and the Wi-Fi network info leaves no connection, so the screen
        // must toast and close while still in setup.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Internet not found \nPlease Connect it", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadsTheCategoriesButTheHiddenOne() throws Exception {
        SplashActivity splash = loadedSplash();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Getting Images", shadowOf(progress).getMessage());
        // By the time the categories are in, the dialog has been dismissed.
        assertFalse(progress.isShowing());
        ArrayList<String> names = new ArrayList<>();
        for (AppCategoryPOJO category : splash.arrCategory) {
            names.add(category.getName());
        }
        // Exactly these three names, in this order, end up in arrCategory.
        assertEquals("[Good Morning, Good Night, Love]", names.toString());
        assertEquals(WishesApiServer.HOST + "night.png", splash.arrCategory.get(1).getIc_url());
    }

    @Test
    public void moreAppsRowShowsEachAppUnlessAdsMayShow() throws Exception {
        SplashActivity splash = loadedSplash();
        LinearLayout row = (LinearLayout) splash.findViewById(R.id._linearLayout);
        // The sample yields two entries, each a LinearLayout of icon then name; the second is
        // Moonlight Quotes.
        assertEquals(2, row.getChildCount());
        LinearLayout moonlight = (LinearLayout) row.getChildAt(1);
        assertEquals("Moonlight Quotes", ((TextView) moonlight.getChildAt(1)).getText().toString());
        ImageView icon = (ImageView) moonlight.getChildAt(0);
        // The 24 px placeholder stays until Picasso has fetched the icon and resized it to 120.
        waitFor(() -> icon.getDrawable().getIntrinsicWidth() == 120);
        icon.performClick();
        assertEquals(Uri.parse("market://details?id=example.moonlight"), nextStarted().getData());

        // The server is restarted on a data file written here: tab-separated lines with canShowAd
        // set to Y, one category and one app.
        server.stop();
        File data = new File(app.getCacheDir(), "ads.tsv");
        Files.write(data.toPath(), "canShowAd\tY\ncategory\t1\tGood Morning\tmorning.png\napp\tSunrise Wishes\tsunrise.png\tmarket://x\n".getBytes());
        server = new WishesApiServer(data.getPath()).useAsProxy();
        splash = loadedSplash();
        assertEquals(1, splash.arrCategory.size());
        // With canShowAd set to Y, the other-apps row gets no entries even though the file lists
        // an app.
        assertEquals(0, ((LinearLayout) splash.findViewById(R.id._linearLayout)).getChildCount());
    }

    @Test
    public void startBouncesThenOpensTheGalleryWithTheCategories() throws Exception {
        SplashActivity splash = loadedSplash();
        splash.imgStart.performClick();
        // The click attaches an animation to the start button whose interpolator is
        // MyBounceInterpolator.
        Interpolator bounce = splash.imgStart.getAnimation().getInterpolator();
        assertTrue(bounce instanceof MyBounceInterpolator);
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6);
        // At 0 the curve is 1 - e^0 * cos 0 = 0 exactly. At 1 it is 1 - e^(-1/amplitude) *
        // cos(frequency), so the app's values must keep that product below 0.001.
        assertEquals(1f, bounce.getInterpolation(1f), 1e-3);

        // The gallery starts only after the main looper is advanced, here by 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent gallery = nextStarted();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(3, gallery.getParcelableArrayListExtra("categories").size());
        // The other apps are passed on as a string in the "moreapps" extra.
        assertTrue(gallery.getStringExtra("moreapps").contains("Sunrise Wishes"));
    }

    @Test
    public void moreAppsAndRateUsOpenTheStore() throws Exception {
        SplashActivity splash = loadedSplash();
        splash.txtMoreApps.performClick();
        assertEquals(Uri.parse("market://search?q=pub:Example Publisher"), nextStarted().getData());
        splash.txtRateUs.performClick();
        assertEquals(Uri.parse("market://details?id=com.brasaza.morningdays"), nextStarted().getData());

        // No market app: rate us falls back to the store's web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brasaza.morningdays"));
        // Only the web URL resolves to an activity. With checkActivities(true), starting the
        // unresolved market intent throws, which sends rate us to its fallback.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "example.browser";
        browser.activityInfo.name = "example.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        splash.txtRateUs.performClick();
        assertEquals(web.getData(), nextStarted().getData());
    }
}
