/*
 * loadData reports through the DataCallback it is given instead of returning the data.
 */
package fetch;

/** Fetches one piece of data, of getDataClass(), and hands it to a callback. */
public interface DataFetcher {
    Class getDataClass();

    void loadData(int priority, DataCallback callback);

    void cancel();
}
