// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.e.a;

/**
 * Adapter creator handed to the loader factory; it holds nothing.
 */
public class s9 {

    public s9() {
    }
}
