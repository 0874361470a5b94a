/*
 * Robolectric tests of FullImageActivity fed with pictures from the server set up by
 * ServerSupport. They cover the storage permission request and its answers, the back button, and
 * saving and sharing the shown picture. They also check what those buttons do when the picture
 * never loaded. shownPicture waits until Glide has replaced the placeholder, so the buttons act on
 * the loaded picture.
 */
package com.brasaza.morningdays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import wishesapi.WishesApiServer;

/**
 * Native graphics give real pixel data, so the JPEG files the screen writes can be decoded and
 * their colours checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullImageActivityTest extends ServerSupport {

    /** The screen as the gallery opens it for the sample's "Good Morning", once Glide shows the picture. */
    FullImageActivity shownPicture() throws InterruptedException {
        Intent intent = new Intent(app, FullImageActivity.class).putExtra("imgUrl", WishesApiServer.HOST + "morning.png");
        FullImageActivity screen = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        ImageView image = (ImageView) screen.findViewById(R.id.imgDispFull);
        // ic_process, the placeholder, is a BitmapDrawable; Glide's own drawables are not.
        waitFor(() -> !(image.getDrawable() instanceof BitmapDrawable));
        return screen;
    }

    @Test
    public void showsThePictureAsksForStorageAndGoesBack() throws Exception {
        FullImageActivity screen = shownPicture();
        // Opening the screen asks for storage permission with request code 1234. The test then
        // answers it by hand, once granted and once denied, and reads the toast each answer shows.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1234, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        screen.onRequestPermissionsResult(1234, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("permission Granted", ShadowToast.getTextOfLatestToast());
        screen.onRequestPermissionsResult(1234, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("NoGranted", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saveAndShareWriteTheShownPicture() throws Exception {
        FullImageActivity screen = shownPicture();
        screen.findViewById(R.id.btnSave).performClick();
        // The save toast's text is the saved file's path, so a File is built from it to check its
        // folder, its extension and its pixels.
        File saved = new File(ShadowToast.getTextOfLatestToast());
        assertEquals("GIF For WhatsApp", saved.getParentFile().getName());
        assertTrue(saved.getName().endsWith(".jpg"));
        assertIsTheMorningPicture(saved);

        screen.findViewById(R.id.btnShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The stream Uri in the send intent is read as a file path and checked for the same
        // picture.
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertNotSame(saved, shared);
        assertIsTheMorningPicture(shared);
    }

    @Test
    public void saveAndShareWriteNothingWhenThePictureFailedToLoad() throws Exception {
        Intent intent = new Intent(app, FullImageActivity.class).putExtra("imgUrl", WishesApiServer.HOST + "missing.png");
        FullImageActivity screen = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        ImageView image = (ImageView) screen.findViewById(R.id.imgDispFull);
        // Glide keeps its request in the ImageView's tag; waiting for isFailed makes sure the load
        // has ended before the buttons are pressed.
        waitFor(() -> ((Request) image.getTag()).isFailed());
        nextStarted(); // the storage permission request
        screen.findViewById(R.id.btnSave).performClick();
        screen.findViewById(R.id.btnShare).performClick();
        // Neither button may toast or start an activity when no picture was loaded; a null toast
        // text means no toast at all in this test.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    /** The sample's morning.png is one solid yellow. */
    static void assertIsTheMorningPicture(File jpeg) {
        // Checks the centre pixel channel by channel, within 8 of 255, 235 and 59, since JPEG
        // compression shifts colours slightly.
        Bitmap picture = BitmapFactory.decodeFile(jpeg.getPath());
        int centre = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertEquals(255, Color.red(centre), 8);
        assertEquals(235, Color.green(centre), 8);
        assertEquals(59, Color.blue(centre), 8);
    }
}
