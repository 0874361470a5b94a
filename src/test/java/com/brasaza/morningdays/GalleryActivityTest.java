/*
 * Follows the real path into the gallery: the loaded splash's start button yields the intent, with
 * the server's categories, that GalleryActivity is built from. The test then checks the rows'
 * names and what a tap and a long press open.
 */
package com.brasaza.morningdays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import wishesapi.WishesApiServer;

public class GalleryActivityTest extends ServerSupport {

    @Test
    public void listsTheCategoriesAndOpensThem() throws Exception {
        loadedSplash().imgStart.performClick();
        // Advancing the main looper 100 ms lets the click's pending work start the gallery intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, nextStarted()).setup().get();
        ListView list = (ListView) gallery.findViewById(R.id.lvCategories);
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        String[] names = {"Good Morning", "Good Night", "Love"};
        for (int i = 0; i < names.length; i++) {
            View row = adapter.getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tvQuotes)).getText().toString());
        }

        // Row 1 is "Good Night", so the tap must send that category's night.png.
        list.performItemClick(adapter.getView(1, null, list), 1, 1);
        Intent image = nextStarted();
        assertEquals(FullImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(WishesApiServer.HOST + "night.png", image.getStringExtra("imgUrl"));

        // The long-click listener is called directly; row 2 sends the name "Love" as the quote.
        list.getOnItemLongClickListener().onItemLongClick(list, adapter.getView(2, null, list), 2, 2);
        Intent quote = nextStarted();
        assertEquals(DispFullQuote.class.getName(), quote.getComponent().getClassName());
        assertEquals("Love", quote.getStringExtra("selQuote"));
    }
}
