/*
 * Wraps a SynchronizedPool so that acquire never returns null, and so that pooled objects which
 * are Verifiable carry a released flag matching their trips in and out of the pool.
 */
package pool;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import factory.PoolFactory;

/** Thread-safe pools that make a new object when empty and mark objects released or in use. */
public final class Pools {
    public static Pool create(int size, PoolFactory factory) {
        SynchronizedPool<Object> pool = new SynchronizedPool<>(size);
        return new Pool<Object>() {
            @Override
            public Object acquire() {
                Object item = pool.acquire();
                if (item == null) {
                    // An empty pool makes a fresh object from the factory instead of returning
                    // null.
                    item = factory.create();
                }
                if (item instanceof Verifiable) {
                    ((Verifiable) item).getVerifier().setRecycled(false);
                }
                return item;
            }

            @Override
            public boolean release(Object item) {
                if (item instanceof Verifiable) {
                    ((Verifiable) item).getVerifier().setRecycled(true);
                }
                return pool.release(item);
            }
        };
    }
}
