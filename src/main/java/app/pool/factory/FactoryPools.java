package app.pool.factory;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.List;

/**
 * Provides a factory based implementation of {@link Pools.Pool}.
 *
 * <p> It also adds the ability to reset an object when it is returned to the pool. </p>
 */
public final class FactoryPools {
  /**
   * Tag checked with Log.isLoggable before any verbose message is built, so string concatenation
   * only happens when verbose logging is enabled.
   */
  private static final String TAG = "FactoryPools";

  /**
   * A factory for creating new instances for the pool.
   * @param <T> The type of object maintained by the pool
   */
  public interface Factory<T> {
    /**
     * Creates a new object that will be managed by the pool.
     */
    T create();
  }

  /** A logical hook which is called when an object is returned to the pool. */
  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * An interface that pooled objects may implement so the pool can flag them as taken or
   * released.
   */
  public interface Poolable {
    /**
     * Returns the state object whose released flag the pool updates.
     */
    b.b.a.u.k.d getState();
  }

  /**
   * One shared instance serves every type; getNoOpResetter casts it, which is harmless because
   * reset ignores its argument.
   */
  public static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  /**
   * Returns a new {@link Pools.Pool} of the given size that uses the given
   * {@link Factory} to instantiate new instances when the pool is empty and a no-op
   * {@link Resetter} that does not reset instances as they are returned to the pool.
   *
   * @param instanceFactory The factory to use to create new instances.
   * @param maxPoolSize The size passed to the underlying pool.
   * @param <T> The type of the instances to be pooled.
   */
  public static <T extends Poolable> Pools.Pool<T> createPool(int maxPoolSize, Factory<T> instanceFactory) {
    // The pool never resets instances on release, so callers must not rely on returned objects
    // being cleared.
    return createFactoryPool(
        new Pools.SynchronizedPool<T>(maxPoolSize),
        instanceFactory,
        FactoryPools.<T>getNoOpResetter());
  }

  /**
   * Returns a new {@link Pools.Pool} of size 20 for pooling lists.
   *
   * @param <T> The type of the list elements.
   */
  public static <T> Pools.Pool<List<T>> createListPool() {
    // Each list pool wraps a fresh underlying pool of size 20 rather than sharing one across
    // element types.
    return createFactoryPool(
        new Pools.SynchronizedPool<List<T>>(20),
        new b.b.a.u.k.b_2(),
        new b.b.a.u.k.c());
  }

  /**
   * Returns a new {@link Pools.Pool} that wraps the given {@link Pools.Pool} and
   * uses the given {@link Factory} to instantiate new instances when the pool is empty and the
   * {@link Resetter} to reset instances as they are returned to the pool.
   *
   * @param pool The pool to wrap.
   * @param instanceFactory The factory to use to create new instances.
   * @param resetter The reseter to use to reset state when objects are released.
   * @param <T> The type of instance to be pooled.
   */
  public static <T> Pools.Pool<T> createFactoryPool(
      Pools.Pool<T> pool,
      Factory<T> instanceFactory,
      Resetter<T> resetter) {
    return new FactoryPool<T>(pool, instanceFactory, resetter);
  }

  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> getNoOpResetter() {
    // Unchecked cast is sound only because the shared resetter never touches the object it
    // receives.
    return (Resetter<T>) NO_OP_RESETTER;
  }

  /**
   * Wraps another pool, creating instances on demand when it is empty and running the resetter on
   * every release.
   */
  public static final class FactoryPool<T>
      implements Pools.Pool<T> {
    public final Pools.Pool<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null result means the wrapped pool had nothing to hand out, which is the only case where
      // the factory is called.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // The state flag is cleared on every acquire, whether the object was freshly created or
      // reused.
      if (result instanceof FactoryPools.Poolable) {
        ((b.b.a.u.k.d.b_2) ((FactoryPools.Poolable) result).getState()).a = false;
      }
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean release(T instance) {
      // The flag is set before reset and before handing back to the wrapped pool, so the object is
      // already marked released even if the wrapped pool rejects it.
      if (instance instanceof FactoryPools.Poolable) {
        ((b.b.a.u.k.d.b_2) ((FactoryPools.Poolable) instance).getState()).a = true;
      }
      resetter.reset(instance);
      // The return value comes straight from the wrapped pool; the resetter has run regardless of
      // whether the object was accepted.
      return pool.release(instance);
    }
  }

  private FactoryPools() {}
}
