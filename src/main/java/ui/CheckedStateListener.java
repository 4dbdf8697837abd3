/*
 * Reacts to any checked-state change in a chip group by replacing the about sheet's page container
 * with a new SheetFragment, using the sheet's child fragment manager.
 */
package ui;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

import about.AboutDialogFragment;
import about.SheetFragment;

/** kind 2: a chip of the about sheet puts its page into the sheet. */
public final class CheckedStateListener implements ChipGroup.OnCheckedStateChangeListener {
    public final int kind;
    public final Object target;

    public CheckedStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // The target has to be the AboutDialogFragment, or this cast throws.
        AboutDialogFragment sheet = (AboutDialogFragment) target;
        // commit is asynchronous: the new page appears only once the main looper runs pending
        // transactions.
        sheet.getChildFragmentManager().beginTransaction()
                .replace(sheet.binding.sheet.getId(), new SheetFragment()).commit();
    }
}
