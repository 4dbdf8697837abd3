/*
 * Runs location calls on the ApiManager's handler thread. submit and unregisterListener each
 * create a TaskSource, register it with the ApiManager under a method key, post the work and
 * return the task at once. The service is connected lazily inside that posted work, and the
 * listeners map is changed there too.
 */
package fused;

import android.content.Context;

import api.ApiClient;
import api.ApiManager;
import api.ListenerToken;
import api.MethodPair;

import client.ServiceClient;

import gms.LocationService;

import java.util.HashMap;
import java.util.Map;

import looper.LooperHolder;

import registration.RegistrationRequest;

import tasks.PendingTask;
import tasks.TaskSource;

/** Client of the location service: calls run on the ApiManager's thread, which also keeps the registered listeners. */
public class LocationClient implements ApiClient, ServiceClient {
    public final Context context;
    public final LooperHolder api;
    public final ApiManager apiManager = ApiManager.get();
    public final Map<ListenerToken, MethodPair> listeners = new HashMap<>();
    private LocationService service;

    public LocationClient(Context context, LooperHolder api) {
        this.context = context.getApplicationContext();
        this.api = api;
    }

    /** Connects on first use. */
    public LocationService connect() {
        // There is no lock here; in the shown code connect runs only inside work posted to the
        // handler.
        if (service == null) {
            service = api.buildClient(context);
        }
        return service;
    }

    @Override
    public PendingTask submit(int method, RegistrationRequest call) {
        TaskSource source = new TaskSource();
        apiManager.prepareTask(source, call.methodKey, this);
        apiManager.handler.post(() -> {
            // A RuntimeException from the call fails the task instead of escaping onto the handler
            // thread; other throwables are not caught.
            try {
                call.run(connect(), source);
            } catch (RuntimeException e) {
                source.setException(e);
            }
        });
        return source.task;
    }

    @Override
    public PendingTask unregisterListener(ListenerToken key, int methodKey) {
        TaskSource source = new TaskSource();
        apiManager.prepareTask(source, methodKey, this);
        apiManager.handler.post(() -> {
            MethodPair pair = listeners.remove(key);
            // An unknown or already removed key completes the task with false and never touches
            // the service.
            if (pair == null) {
                source.setResult(Boolean.FALSE);
            } else {
                // The same source is passed on, so the listener's unregister code is what
                // completes the task.
                pair.unregister.unregisterListener(connect(), source);
            }
        });
        return source.task;
    }
}
