// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

import b.d.b.a.a.t.b_2;
import b.d.b.a.a.t.c;

/**
 * Ads entry point: initialization and app-wide settings.
 */
public class ee2 {

    private static final ee2 INSTANCE = new ee2();

    /** App-wide settings; null until initialized. */
    public Settings a_5;

    public static ee2 b() {
        return INSTANCE;
    }

    /** Initializes the ads and reports completion to the listener at once. */
    public void a(Context context, String appId, c listener) {
        if (a_5 == null) {
            a_5 = new Settings();
        }
        if (listener != null) {
            listener.a(new b_2());
        }
    }

    /** App-wide settings. */
    public static class Settings {

        public boolean muted;

        public void e(boolean muted) throws RemoteException {
            this.muted = muted;
        }
    }
}
