/*
 * Two outcomes of a fetch: the data on success or the exception on failure.
 */
package fetch;

/** Told when a fetch has its data or has failed. */
public interface DataCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
