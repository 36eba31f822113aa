// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.e.a;

import android.graphics.drawable.Drawable;

import b.d.b.a.a.q.j;

/**
 * Native ad whose assets are plain fields, so a test can build one.
 */
public class p3 extends j {

    public String headline;
    public String body;
    public String callToAction;
    public String advertiser;
    public String store;
    public Double starRating;
    /** The icon, or null. */
    public Icon c;
    public boolean destroyed;

    public p3() {
    }

    @Override
    public void a() {
        destroyed = true;
    }

    @Override
    public String b() {
        return advertiser;
    }

    @Override
    public String c() {
        return body;
    }

    @Override
    public String d() {
        return callToAction;
    }

    @Override
    public String e() {
        return headline;
    }

    @Override
    public Double f() {
        return starRating;
    }

    @Override
    public String g() {
        return store;
    }

    /** An ad image. */
    public static class Icon {

        public Drawable b_4;

        public Icon(Drawable b_4) {
            this.b_4 = b_4;
        }
    }
}
