// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

/**
 * Native ad loader under construction: keeps the listeners and options handed to it.
 */
public class dc2 {

    public final Context context;
    public final String adUnitId;
    public w3 nativeAdListener;
    public d1 options;
    public xa2 adListener;

    public dc2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void a(w3 nativeAdListener) throws RemoteException {
        this.nativeAdListener = nativeAdListener;
    }

    public void a(d1 options) throws RemoteException {
        this.options = options;
    }

    public void b(xa2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    /** The built loader: this one, with what it was given. */
    public dc2 J0() throws RemoteException {
        return this;
    }
}
