/*
 * Reacts to bottom sheet state changes for one of three kinds of target, chosen by type; slide
 * movement is ignored. DialogShowListener uses type 0 so that the drag handle shows only while the
 * sheet is fully expanded.
 */
package about;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

/**
 * type fixes how target is cast: 0 to an AboutDialogFragment, 1 to a BottomSheetDialog, anything else to a
 * BottomSheetDragHandleView. A mismatched pair throws ClassCastException.
 */
public final class BottomSheetSlideListener extends BottomSheetBehavior.BottomSheetCallback {
    public final int type;
    public final Object target;

    public BottomSheetSlideListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        Object target = this.target;
        switch (type) {
            case 0:
                AboutDialogFragment sheet = (AboutDialogFragment) target;
                // Every other state, such as collapsed, dragging or settling, hides the handle
                // with INVISIBLE, which keeps its space in the layout. The binding must still be
                // set, so this must run between onCreateView and onDestroyView.
                if (newState == BottomSheetBehavior.STATE_EXPANDED)
                    sheet.binding.dragHandle.setVisibility(View.VISIBLE);
                else
                    sheet.binding.dragHandle.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // Only the hidden state cancels the dialog; every other state leaves it open.
                if (newState == BottomSheetBehavior.STATE_HIDDEN)
                    ((BottomSheetDialog) target).cancel();
                break;
            default:
                // The drag handle view gets the new state through its method looked up by name.
                compat.LibraryMembers.reach(BottomSheetDragHandleView.class, target, "onBottomSheetStateChanged", newState);
                return;
        }
    }
}
