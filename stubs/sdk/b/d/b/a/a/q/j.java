// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.a.q;

/**
 * Native ad and its text assets.
 */
public abstract class j {

    /** Destroys the ad. */
    public abstract void a();

    /** Advertiser. */
    public abstract String b();

    /** Body. */
    public abstract String c();

    /** Call to action. */
    public abstract String d();

    /** Headline. */
    public abstract String e();

    /** Star rating. */
    public abstract Double f();

    /** Store. */
    public abstract String g();

    /** Hears a loaded native ad. */
    public interface a_2 {
        void a(j nativeAd);
    }
}
