// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.a;

import android.content.Context;

/**
 * Interstitial ad; it is never loaded.
 */
public class i {

    public final Context context;
    public final Loader a_5 = new Loader();
    public String adUnitId;
    public b_2 adListener;

    public i(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    public void a(b_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads and shows the interstitial. */
    public static class Loader {

        /** Loads an ad: nothing is served, so it stays unloaded. */
        public void a(d.Data request) {
        }

        /** Shows the ad: nothing is loaded, so nothing is shown. */
        public void c() {
        }
    }
}
