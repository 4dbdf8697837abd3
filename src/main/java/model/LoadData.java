/*
 * Pairs the key that identifies a model's data in caches with the fetcher that loads that data;
 * both are fixed at construction.
 */
package model;

import fetch.DataFetcher;
import load.Key;

/** The key of a model's data and the fetcher that gets it. */
public final class LoadData {
    public final Key sourceKey;
    public final DataFetcher fetcher;

    public LoadData(Key sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
