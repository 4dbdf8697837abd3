/*
 * Bundles the state of one cached store: its values with a changed-since-save mark, one slot for a
 * queued save task, and the fixed request and version used for saving.
 */
package core;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import requests.SaveRequest;
import store.CacheEntry;

/** Cached values (marked when changed since the last save), the queued save, and where and at which version they are saved. */
public final class CacheHolder {
    public final AtomicReference<Runnable> queuedSave = new AtomicReference<>();
    /**
     * Starts empty and unmarked, so there is nothing to save yet; value and mark change together
     * atomically.
     */
    public final AtomicMarkableReference<CacheEntry> cache = new AtomicMarkableReference<>(new CacheEntry(), false);
    public final SaveRequest request;
    public final int version;

    public CacheHolder(SaveRequest request, int version) {
        this.request = request;
        this.version = version;
    }
}
