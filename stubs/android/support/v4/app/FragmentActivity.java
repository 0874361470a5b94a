// Stand-in for the Android support library's FragmentActivity: Glide 3.7.0 names it, to compile and
// at run time, where its bytecode needs it to be an Activity; the app's activities do not extend it.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
