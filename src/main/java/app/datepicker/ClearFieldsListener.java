/*
 * Clears a DateOffsetDialogFragment's year, month and day offset fields and its result label when
 * clicked.
 */
package app.datepicker;

import android.view.View;
import android.widget.EditText;

public final class ClearFieldsListener implements View.OnClickListener {
    public final EditText dayField;
    public final DateOffsetDialogFragment dialog;
    public final EditText monthField;
    public final EditText yearField;

    public ClearFieldsListener(DateOffsetDialogFragment dialog, EditText yearField, EditText monthField, EditText dayField) {
        this.dialog = dialog;
        this.yearField = yearField;
        this.monthField = monthField;
        this.dayField = dayField;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.getClass();
        this.yearField.setText("");
        this.monthField.setText("");
        this.dayField.setText("");
        // The label is blanked last because each setText above fires that field's
        // DayOffsetWatcher, which zeroes the offset and redraws the label.
        this.dialog.dateLabel.setText("");
    }
}
