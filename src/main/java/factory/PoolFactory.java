/*
 * Creates pooled objects by a fixed kind. Only kind 9 is supported; create throws
 * IllegalArgumentException naming any other kind.
 */
package factory;

import app.loader.LockedResource;

/** Makes a new object for a pool; kind 9 makes LockedResource wrappers. */
public final class PoolFactory {
    public final int kind;

    public PoolFactory(int kind) {
        this.kind = kind;
    }

    public Object create() {
        if (kind == 9) {
            return new LockedResource();
        }
        throw new IllegalArgumentException("No pooled object of kind " + kind);
    }
}
