/*
 * One-shot remote call on the location service, kept together with its method key: run hands the
 * service and the task source to the SheetTask's wrapper, which makes the call.
 */
package registration;

import com.google.android.gms.common.Feature;

import gms.LocationService;

import sheet.SheetTask;

import tasks.TaskSource;

/** A one-off call: runs the builder's remote call under its method key. */
public final class RegistrationRequest {
    public final SheetTask builder;
    public final int methodKey;

    public RegistrationRequest(SheetTask builder, Feature[] features, boolean autoResolve, int methodKey) {
        this.builder = builder;
        this.methodKey = methodKey;
    }

    public void run(LocationService service, TaskSource source) {
        builder.wrapper.accept(service, source);
    }
}
