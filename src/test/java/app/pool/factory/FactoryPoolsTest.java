/*
 * Checks two pools from FactoryPools. One is a list pool that hands back a released list emptied.
 * The other is a factory-backed pool of Poolable items: the test reads each item's state flag
 * after every release and acquire and counts the factory calls.
 */
package app.pool.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    static class Item implements FactoryPools.Poolable {
        /**
         * getState returns this same instance, so the test can read the flag the pool sets.
         */
        final b.b.a.u.k.d.b_2 state = new b.b.a.u.k.d.b_2();

        @Override
        public b.b.a.u.k.d getState() {
            return state;
        }
    }

    @Test
    public void emptyPoolCreatesAndReleaseResetsAndHandsBack() {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool();
        List<String> list = pool.acquire();
        list.add("x");
        assertTrue(pool.release(list));
        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }

    @Test
    public void poolableStateFlipsOnReleaseAndAcquire() {
        // A one-element array lets the anonymous factory change the count, since it can only
        // capture effectively final locals.
        final int[] created = {0};
        Pools.Pool<Item> pool = FactoryPools.createPool(2, new FactoryPools.Factory<Item>() {
            @Override
            public Item create() {
                created[0]++;
                return new Item();
            }
        });
        Item item = pool.acquire();
        assertEquals(1, created[0]);
        assertFalse(item.state.a);
        pool.release(item);
        assertTrue(item.state.a);
        // The released item comes back and created stays 1, so the factory ran only for the first
        // acquire.
        assertSame(item, pool.acquire());
        assertFalse(item.state.a);
        assertEquals(1, created[0]);
    }
}
