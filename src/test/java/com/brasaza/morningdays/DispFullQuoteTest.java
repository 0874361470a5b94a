/*
 * Robolectric tests of the quote screen, each opening DispFullQuote the way the gallery's long
 * press does, with the quote in the "selQuote" extra. They cover the text and its font, copying by
 * button and by long press, and the share chooser. They also check the count in the static adFlg
 * that decides when an interstitial is asked for, and each options-menu action.
 */
package com.brasaza.morningdays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DispFullQuoteTest {
    Application app = RuntimeEnvironment.getApplication();

    DispFullQuote open(String quote) {
        Intent intent = new Intent(app, DispFullQuote.class).putExtra("selQuote", quote);
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist when the test touches them.
        return Robolectric.buildActivity(DispFullQuote.class, intent).setup().get();
    }

    @Test
    public void showsCopiesAndSharesTheQuote() {
        DispFullQuote screen = open("Good Morning");
        TextView text = (TextView) screen.findViewById(R.id.tvFullMessage);
        assertEquals("Good Morning", text.getText().toString());
        // The shadow typeface records the font file it was made from, which is how the custom font
        // is checked.
        assertEquals("Caviar_Dreams_Bold.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        screen.findViewById(R.id.tvCopy).performClick();
        assertEquals("Good Morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Quote Copied", ShadowToast.getTextOfLatestToast());
        // Replacing the clip first shows that the long press copies again, rather than the
        // button's earlier copy being left behind.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "other"));
        text.performLongClick();
        assertEquals("Good Morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.tvShare).performClick();
        // Each started intent is popped from the application's queue; the chooser wraps the send
        // intent that carries the quote as its text.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Good Morning", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void interstitialIsAskedEveryFourthOpening() {
        // adFlg is static, so it holds whatever earlier openings left; starting from 0 makes the
        // counts below exact.
        DispFullQuote.adFlg = 0;
        // Expected adFlg after each of five openings: 1, 2 and 3, then 1 at the fourth and 2 at
        // the fifth.
        int[] after = {1, 2, 3, 1, 2};
        for (int count : after) {
            open("Love");
            // The fourth opening asks for the ad and starts the count again; a failing ask would leave it at 4.
            assertEquals(count, DispFullQuote.adFlg);
        }
    }

    @Test
    public void menuActions() {
        DispFullQuote screen = open("Love");
        ShadowActivity shadow = shadowOf(screen);
        // A RoboMenu gives a menu whose items can be counted and found by id; the screen adds
        // five.
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        assertEquals(5, menu.size());
        assertEquals("Privacy Policy", menu.findItem(R.id.action_privacy).getTitle().toString());

        // Each click goes through the screen's item handler. Popping its intent right away keeps
        // every assertion on the intent of the action just clicked.
        shadow.clickMenuItem(R.id.action_settings);
        assertEquals(Settings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_share);
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.brasaza.morningdays"));
        shadow.clickMenuItem(R.id.action_moreapp);
        assertEquals(Uri.parse("market://search?q=pub:Example Publisher"), shadow.getNextStartedActivity().getData());
        shadow.clickMenuItem(R.id.action_rateus);
        assertEquals(Uri.parse("market://details?id=com.brasaza.morningdays"), shadow.getNextStartedActivity().getData());
        shadow.clickMenuItem(R.id.action_privacy);
        assertEquals(Uri.parse("http://privacy.example/apps/privacy/privacy-policy.html"), shadow.getNextStartedActivity().getData());

        // android.R.id.home is the action bar's up button, which closes the screen.
        shadow.clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
