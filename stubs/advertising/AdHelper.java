// Stand-in for the ad service: loads no ad and shows nothing.
package advertising;

import android.view.View;

import callbacks.AdCallback;

public final class AdHelper {
    public final AdCallback callback;

    public AdHelper(AdCallback callback) {
        this.callback = callback;
    }

    /** The ad service is not available here, so nothing is placed in the view. */
    public void load(View container) {
    }
}
