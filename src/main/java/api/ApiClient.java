/*
 * Interface for sending a RegistrationRequest to a service under a method code and getting a
 * PendingTask back.
 */
package api;

import registration.RegistrationRequest;

import tasks.PendingTask;

public interface ApiClient {
    /** Runs the call against the service; method 0 reads. */
    PendingTask submit(int method, RegistrationRequest call);
}
