/*
 * On click, collapses the about sheet's bottom-sheet dialog to its peek height through its
 * BottomSheetBehavior.
 */
package ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import about.AboutDialogFragment;

/** kind 2: the about sheet's drag handle, shown while expanded, folds the sheet to its peek height. */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * requireDialog throws when the fragment has no dialog, and the dialog has to be a
     * BottomSheetDialog for the cast to succeed.
     */
    @Override
    public void onClick(View view) {
        ((BottomSheetDialog) ((AboutDialogFragment) target).requireDialog()).getBehavior()
                .setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
