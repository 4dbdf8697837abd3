/*
 * Declares the client call that removes a listener by its token, answered later through a
 * PendingTask.
 */
package client;

import api.ListenerToken;

import tasks.PendingTask;

public interface ServiceClient {
    /** Removes the listener registered under key; the task's result tells whether one was. */
    PendingTask unregisterListener(ListenerToken key, int methodKey);
}
