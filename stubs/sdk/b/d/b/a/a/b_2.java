// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.a;

/**
 * Ad listener; every callback does nothing unless overridden.
 */
public abstract class b_2 {

    /** Called when an ad is closed. */
    public void a() {
    }

    /** Called when an ad fails to load. */
    public void a(int errorCode) {
    }

    /** Called when an ad has loaded. */
    public void d() {
    }
}
