/*
 * Callback interface whose methods report a fetch outcome together with its fetcher and int data
 * source.
 */
package app.loader;

import fetch.DataFetcher;
import load.Key;

/** Told what a generator's fetch gave: the data for a key, or the failure for the key tried. */
public interface GeneratorCallback {
    void onFetcherReady(Key sourceKey, Object data, DataFetcher fetcher, int dataSource, Key attemptedKey);

    void onFetcherFailed(Key attemptedKey, Exception e, DataFetcher fetcher, int dataSource);
}
