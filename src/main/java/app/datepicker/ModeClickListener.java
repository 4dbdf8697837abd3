/*
 * Switches a DateOffsetDialogFragment between adding and subtracting offsets. Mode 0 sets add mode
 * and unchecks the subtract radio, and any other mode sets subtract mode and unchecks the add
 * radio; both then recompute the date label.
 */
package app.datepicker;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final DateOffsetDialogFragment dialog;
    public final int mode;

    public ModeClickListener(DateOffsetDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.addMode = true;
                // The other radio is unchecked by hand so that only the chosen direction shows as
                // checked.
                this.dialog.subtractRadio.setChecked(false);
                this.dialog.updateDateLabel();
                return;
            default:
                this.dialog.addMode = false;
                this.dialog.addRadio.setChecked(false);
                this.dialog.updateDateLabel();
                return;
        }
    }
}
