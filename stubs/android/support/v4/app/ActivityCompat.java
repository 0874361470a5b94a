// Stand-in for the Android support library's ActivityCompat (not served by any registry here):
// the members the app calls, handed on to the platform's own Activity and Context calls.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

/**
 * requestPermissions here needs API 23; the library's also works below it.
 */
public class ActivityCompat extends ContextCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
