/*
 * Serves as both a row-click handler and a Runnable, and kind picks which path acts. For any other
 * kind, both methods do nothing.
 */
package listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import history.HistoryController;

/** Actions on a history; kind picks the host: 1 is HistoryFragment, whose rows send their value to the calculator; 17 runs a HistoryController's update (posted to its dispatcher). */
public final class HistoryActionListener implements Runnable {
    public final int kind;
    public final Object target;

    public HistoryActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onItemClick(String value) {
        switch (kind) {
            case 1:
                Bundle result = new Bundle();
                // The parent fragment manager delivers this bundle to whichever listener is
                // registered for "requestKey", and that listener reads the chosen value under
                // "select".
                result.putString("select", value);
                ((Fragment) target).getParentFragmentManager().setFragmentResult("requestKey", result);
                return;
        }
    }

    @Override
    public final void run() {
        // Only kind 17 acts, and target must then be a HistoryController.
        if (kind == 17) {
            ((HistoryController) target).update.run();
        }
    }
}
