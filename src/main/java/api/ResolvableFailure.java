/*
 * An exception that keeps the failed call's Status. Its message is the status code, a colon and
 * the status message, which reads null when the status has no message.
 */
package api;

import com.google.android.gms.common.api.Status;

/** A failed call that the user can resolve through the status's resolution. */
public final class ResolvableFailure extends Exception {
    public final Status status;

    public ResolvableFailure(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }
}
