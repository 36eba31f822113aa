// Stand-in for Glide's internal pool helpers.
package b.b.a.u.k;

import app.pool.factory.FactoryPools;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory of empty lists.
 */
public class b_2<T> implements FactoryPools.Factory<List<T>> {

    @Override
    public List<T> create() {
        return new ArrayList<T>();
    }
}
