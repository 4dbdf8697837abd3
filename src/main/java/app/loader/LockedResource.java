/*
 * Wraps another Resource and passes get, getSize and getResourceClass through to it, reusing
 * wrapper instances through a shared static pool. recycle records the request and releases the
 * delegate only when not locked, and unlock clears the lock.
 */
package app.loader;

import factory.PoolFactory;
import androidx.core.util.Pools.Pool;
import pool.Pools;
import pool.StateVerifier;
import pool.Verifiable;

public final class LockedResource implements Resource, Verifiable {
    public static final Pool POOL = Pools.create(20, new PoolFactory(9));
    /**
     * delegate is null after a recycle, so the pass-through calls then throw NullPointerException
     * until a new delegate is set.
     */
    public Resource delegate;
    public boolean locked;
    public boolean recycleRequested;
    public final StateVerifier stateVerifier = new StateVerifier();

    @Override
    public final Class getResourceClass() {
        return this.delegate.getResourceClass();
    }

    @Override
    public final synchronized void recycle() {
        // Synchronized on this wrapper, so a recycle and an unlock on different threads cannot
        // interleave their flag updates.
        this.stateVerifier.check();
        this.recycleRequested = true;
        if (!this.locked) {
            this.delegate.recycle();
            this.delegate = null;
            // The wrapper goes back to POOL only after its delegate is recycled and cleared, so a
            // pooled wrapper holds no resource.
            POOL.release(this);
        }
    }

    // A recycle requested while locked is carried out once unlocked.
    public final synchronized void unlock() {
        this.stateVerifier.check();
        if (!this.locked) {
            // Unlocking twice is an error, not a no-op.
            throw new IllegalStateException("Already unlocked");
        }
        this.locked = false;
        if (this.recycleRequested) {
            recycle();
        }
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }

    @Override
    public final int getSize() {
        return this.delegate.getSize();
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.stateVerifier;
    }
}
