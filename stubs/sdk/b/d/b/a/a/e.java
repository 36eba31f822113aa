// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.a;

import android.content.Context;

/**
 * Banner size for a given width in dp.
 */
public class e {

    public final int widthDp;

    public e(int widthDp) {
        this.widthDp = widthDp;
    }

    public static e a(Context context, int widthDp) {
        return new e(widthDp);
    }

    /** Height in pixels: 50dp below a 728dp width, 90dp from there on. */
    public int a(Context context) {
        int heightDp = widthDp < 728 ? 50 : 90;
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(heightDp * density);
    }
}
