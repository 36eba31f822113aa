// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.a.q;

import b.d.b.a.a.o;

/**
 * Native ad options.
 */
public class c {

    public final o a;

    public c(o a) {
        this.a = a;
    }

    /** Native ad options builder. */
    public static class a_2 {

        public o a;

        public a_2 a(o videoOptions) {
            this.a = videoOptions;
            return this;
        }

        public c a() {
            return new c(a);
        }
    }
}
