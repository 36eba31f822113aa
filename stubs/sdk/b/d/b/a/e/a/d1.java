// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.e.a;

import b.d.b.a.a.q.c;

/**
 * Wraps the native ad options.
 */
public class d1 {

    public final c a;

    public d1(c a) {
        this.a = a;
    }
}
