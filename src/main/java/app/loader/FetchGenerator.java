/*
 * Interface for a source of fetches that can be started in turn and cancelled.
 */
package app.loader;

/** Finds the next place data can come from and starts fetching it. */
public interface FetchGenerator {
    /** True when a fetch was started. */
    boolean startNext();

    void cancel();
}
