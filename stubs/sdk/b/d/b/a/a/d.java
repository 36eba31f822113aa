// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Ad request; it carries only the test devices.
 */
public class d {

    public final Data a;

    public d(Data a) {
        this.a = a;
    }

    /** What a request carries. */
    public static class Data {

        /** Test device ids. */
        public final Set<String> d = new HashSet<String>();

        public void a(String testDevice) {
            d.add(testDevice);
        }
    }

    /** Request builder. */
    public static class a_2 {

        public final Data a = new Data();

        public d a() {
            return new d(a);
        }
    }
}
