// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.a;

import android.content.Context;

import b.d.b.a.e.a.dc2;

/**
 * Native ad loader built from a configured {@link dc2}.
 */
public class c {

    /** The error code reported when no ad is available. */
    public static final int NO_FILL = 3;

    public final Context context;
    public final dc2 loader;

    public c(Context context, dc2 loader) {
        this.context = context;
        this.loader = loader;
    }

    /**
     * Loads a native ad. No ads are served, so the ad listener handed to the loader hears a
     * failed load at once.
     */
    public void a(d request) {
        if (loader.adListener != null && loader.adListener.a != null) {
            loader.adListener.a.a(NO_FILL);
        }
    }
}
