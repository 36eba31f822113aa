// Stand-in for Glide's internal pool helpers.
package b.b.a.u.k;

/**
 * State object of a pooled item; the pool flags it as taken or released.
 */
public abstract class d {

    public d() {
    }

    public static class b_2 extends d {

        /** True while the item sits released in the pool. */
        public volatile boolean a;

        public b_2() {
        }
    }
}
