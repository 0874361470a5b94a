// Stand-in for the Android support library's FragmentManager: Glide 3.7.0 names it, to compile and
// at run time; the app never uses one.
package android.support.v4.app;

public class FragmentManager {
}
