// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.b.l;

import android.util.Log;

/**
 * Ads log.
 */
public class d {

    private static final String TAG = "Ads";

    /** Logs an error. */
    public static void c(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    /** Logs a warning. */
    public static void d(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
