/*
 * An immutable message payload. ApiManager.handleMessage runs call against client, and counter
 * travels along with it.
 */
package api;

import fused.LocationClient;

/** A call waiting on the ApiManager's queue, with the call counter it was sent under. */
public final class QueuedCall {
    public final ListenerTaskCall call;
    public final int counter;
    public final LocationClient client;

    public QueuedCall(ListenerTaskCall call, int counter, LocationClient client) {
        this.call = call;
        this.counter = counter;
        this.client = client;
    }
}
