// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.e.a;

import b.d.b.a.a.q.j;

/**
 * Wraps the native ad loaded listener.
 */
public class w3 {

    public final j.a_2 a;

    public w3(j.a_2 a) {
        this.a = a;
    }
}
