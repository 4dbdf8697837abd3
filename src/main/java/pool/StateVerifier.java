/*
 * Flags a pooled object as released; check throws IllegalStateException if the object is used
 * while flagged.
 */
package pool;

/** Catches the use of a pooled object after it went back to its pool. */
public final class StateVerifier {
    /**
     * volatile, so a flag set on one thread is seen by checks on another.
     */
    private volatile boolean recycled;

    public void check() {
        if (recycled) {
            throw new IllegalStateException("Already released");
        }
    }

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }
}
