// Stand-in for the Android support library's Fragment: Glide 3.7.0 names it, to compile and at run
// time; the app never makes one.
package android.support.v4.app;

public class Fragment {
}
