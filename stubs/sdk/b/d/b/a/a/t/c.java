// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.a.t;

/**
 * Hears that initialization has completed.
 */
public interface c {
    void a(b_2 status);
}
