// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.a;

/**
 * Video options.
 */
public class o {

    /** Whether videos start muted. */
    public final boolean a;

    public o(a_2 builder, Object extra) {
        this.a = builder.a;
    }

    /** Video options builder. */
    public static class a_2 {

        /** Start muted. */
        public boolean a;
    }
}
