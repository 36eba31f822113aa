// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.a.t;

/**
 * Initialization status.
 */
public class b_2 {
}
