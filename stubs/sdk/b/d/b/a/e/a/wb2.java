// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.e.a;

import android.content.Context;

/**
 * Holds the native ad loader factory.
 */
public class wb2 {

    public static final wb2 j = new wb2();

    public final LoaderFactory b_4 = new LoaderFactory();

    /** Makes native ad loaders. */
    public static class LoaderFactory {

        public dc2 a(Context context, String adUnitId, s9 adapterCreator) {
            return new dc2(context, adUnitId);
        }
    }
}
