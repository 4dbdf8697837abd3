/*
 * A shared mutable record used in two ways. In the sheet role, settle keeps at most one step
 * posted and only ever the latest target state.
 */
package sheet;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

import compass.tasks.DispatchTask;
import compat.LibraryMembers;

import java.lang.ref.WeakReference;

import wrappers.ParcelWrapper;

/**
 * As a request builder: the remote call, its required features (target), auto-resolve flag (pending) and method key (code).
 * As a SideSheetBehavior's settling tracker: the behavior (target), a settle step posted (pending), the state it settles to (code).
 */
public final class SheetTask {
    public boolean pending;
    public ParcelWrapper wrapper;
    public int code;
    public Object target;

    /** Settles the sheet's view towards state on the next animation frames (DispatchTask kind 13). */
    public void settle(int state) {
        // viewRef is read by name from the SideSheetBehavior held in target; with no view, or a
        // cleared reference, there is nothing to settle.
        WeakReference<?> viewRef = (WeakReference<?>) LibraryMembers.reach(SideSheetBehavior.class, target, "viewRef");
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        // The state is stored even when a step is already posted, so that step uses the newest
        // state.
        code = state;
        if (!pending) {
            ViewCompat.postOnAnimation((View) viewRef.get(), new DispatchTask(13, this));
            // pending stays true until something clears it, so until then later calls only change
            // code.
            pending = true;
        }
    }
}
