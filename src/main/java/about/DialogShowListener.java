/*
 * Runs when the about sheet's dialog is shown. It finds the Material bottom sheet container, sets
 * its peek height from the screen height, and attaches a type 0 BottomSheetSlideListener that
 * toggles the drag handle.
 */
package about;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AboutDialogFragment sheet;

    public DialogShowListener(AboutDialogFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        sheet.getClass();
        // The dialog must be a BottomSheetDialog for this cast to work; if the container id is not
        // found, nothing is configured.
        final FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            sheet.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Peek at a bit under half of the screen height
            final int height = displayMetrics.heightPixels * 10 / 21;
            // Multiplying before dividing keeps integer precision: a heightPixels of 2100 gives
            // 2100 * 10 / 21 = 1000 pixels.
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(height);
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            final BottomSheetSlideListener callback = new BottomSheetSlideListener(0, sheet);
            // A callback is added on every show, so showing the dialog again adds another one.
            behavior.addBottomSheetCallback(callback);
        }
    }
}
