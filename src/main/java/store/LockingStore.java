/*
 * Holds events queued for upload per target and runs callers' work on them one section at a time
 * under a ReentrantLock. runGuarded waits at most lockTimeoutMillis, then throws GuardException on
 * timeout or interruption. cleanUp takes no lock itself; DispatchTask wraps it as a Runnable that
 * can be handed to runGuarded.
 */
package store;

import sync.GuardException;
import sync.SynchronizationGuard;
import transport.UploadTarget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Events waiting for upload, per target, each as (time stored, payload). Work on them runs as
 * guarded sections under one lock, given up after lockTimeoutMillis.
 */
public final class LockingStore implements SynchronizationGuard {
    /**
     * Each list pairs the time an event was stored, in epoch milliseconds, with the event. The map
     * and lists are plain collections, so access to them belongs inside runGuarded.
     */
    public final Map<UploadTarget, List<Map.Entry<Long, Object>>> pending = new HashMap<>();
    public final long lockTimeoutMillis;
    public final long maxAgeMillis;
    private final ReentrantLock lock = new ReentrantLock();

    public LockingStore(long lockTimeoutMillis, long maxAgeMillis) {
        this.lockTimeoutMillis = lockTimeoutMillis;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public void runGuarded(Runnable section) {
        try {
            // The lock is reentrant, so a section that already holds it can call runGuarded again
            // without waiting.
            if (!lock.tryLock(lockTimeoutMillis, TimeUnit.MILLISECONDS)) {
                throw new GuardException("Timed out while trying to acquire the lock");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag before throwing, so code further up the stack still sees
            // the interruption.
            Thread.currentThread().interrupt();
            throw new GuardException("Interrupted while trying to acquire the lock");
        }
        try {
            section.run();
        } finally {
            // Released in finally, so a section that throws still frees the lock for the next
            // caller.
            lock.unlock();
        }
    }

    /** Drops the events stored longer ago than maxAgeMillis. */
    public void cleanUp() {
        // Cut-off time: with maxAgeMillis 60000 at time 1000000, events stored before 940000 are
        // dropped.
        long oldest = System.currentTimeMillis() - maxAgeMillis;
        for (List<Map.Entry<Long, Object>> events : pending.values()) {
            // Only events strictly older than the cut-off go; one stored exactly maxAgeMillis ago
            // stays, and emptied lists remain in the map.
            events.removeIf(event -> event.getKey() < oldest);
        }
    }
}
