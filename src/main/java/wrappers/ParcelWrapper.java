/*
 * Checks the location settings for the parcel's items through the service and completes the task
 * source with the resulting Status, or with a ResolvableFailure that wraps it.
 */
package wrappers;

import api.ResolvableFailure;

import app.parcel.ItemsParcel;

import com.google.android.gms.common.api.Status;

import gms.LocationService;

import tasks.TaskSource;

/** Kind 4, the one the app uses: checks the location settings for the parcel's requests. */
public final class ParcelWrapper {
    public final ItemsParcel parcel;

    public ParcelWrapper(int kind, ItemsParcel parcel) {
        this.parcel = parcel;
    }

    public void accept(LocationService service, TaskSource source) {
        Status status = service.checkLocationSettings(parcel.items);
        // Success resolves the task with the Status itself; any other status fails the task. A
        // source can complete only once, so a second accept on the same source throws.
        if (status.isSuccess()) {
            source.setResult(status);
        } else {
            source.setException(new ResolvableFailure(status));
        }
    }
}
