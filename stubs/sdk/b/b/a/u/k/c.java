// Stand-in for Glide's internal pool helpers.
package b.b.a.u.k;

import app.pool.factory.FactoryPools;

import java.util.List;

/**
 * Resetter that clears a list returned to the pool.
 */
public class c<T> implements FactoryPools.Resetter<List<T>> {

    @Override
    public void reset(List<T> object) {
        object.clear();
    }
}
