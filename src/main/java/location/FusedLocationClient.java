/*
 * Client for the fused location API, built on LocationClient; the static LOOPER_HOLDER is one
 * holder shared by every caller that uses it.
 */
package location;

import android.app.Activity;
import android.content.Context;

import api.ApiSettings;

import com.google.android.gms.common.api.Api;

import fused.LocationClient;

import looper.LooperHolder;

/** The fused location API's client. */
public final class FusedLocationClient extends LocationClient {
    public static final LooperHolder LOOPER_HOLDER = new LooperHolder();

    public FusedLocationClient(Context context, Activity activity, LooperHolder api, Api.ApiOptions.NoOptions options, ApiSettings settings) {
        // LocationClient receives the context and the LooperHolder.
        super(context, api);
    }
}
