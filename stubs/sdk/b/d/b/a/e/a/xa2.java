// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.e.a;

import b.d.b.a.a.b_2;

/**
 * Wraps the ad listener.
 */
public class xa2 {

    public final b_2 a;

    public xa2(b_2 a) {
        this.a = a;
    }
}
