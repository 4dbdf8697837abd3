/*
 * Keeps one offset of a DateOffsetDialogFragment in step with a text field. onTextChanged parses
 * the new text into the day, month or year offset picked by fieldIndex, and afterTextChanged then
 * recomputes the dialog's date label. Android calls onTextChanged before afterTextChanged for each
 * edit, so the label is drawn from the freshly stored offset. beforeTextChanged does no work for
 * any index.
 */
package app.datepicker;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class DayOffsetWatcher implements TextWatcher{
    public final DateOffsetDialogFragment dialog;
    /**
     * 0 selects the day offset, 1 the month offset, and any other value the year offset.
     */
    public final int fieldIndex;

    public DayOffsetWatcher(DateOffsetDialogFragment dialog, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.dialog = dialog;
    }

    private final void beforeDayChanged(int start, int count, int after, CharSequence s) {}

    private final void beforeMonthChanged(int start, int count, int after, CharSequence s) {}

    private final void beforeYearChanged(int start, int count, int after, CharSequence s) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.fieldIndex) {
            case 0:
                this.dialog.updateDateLabel();
                return;
            case 1:
                this.dialog.updateDateLabel();
                return;
            default:
                this.dialog.updateDateLabel();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.fieldIndex) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, "12" stores 12, and "-3" stores -3, which in add mode moves the date back
        // three days. An emptied field stores 0, so clearing it removes its effect.
        try {
            switch (this.fieldIndex) {
                case 0:
                    if (!TextUtils.isEmpty(s)) {
                        this.dialog.dayOffset = Integer.parseInt(s.toString());
                        return;
                    } else {
                        this.dialog.dayOffset = 0;
                        return;
                    }
                case 1:
                    if (!TextUtils.isEmpty(s)) {
                        this.dialog.monthOffset = Integer.parseInt(s.toString());
                        return;
                    } else {
                        this.dialog.monthOffset = 0;
                        return;
                    }
                default:
                    if (!TextUtils.isEmpty(s)) {
                        this.dialog.yearOffset = Integer.parseInt(s.toString());
                        return;
                    } else {
                        this.dialog.yearOffset = 0;
                        return;
                    }
            }
        } catch (NumberFormatException e) {
            // An entry past an int's range, or a lone sign, keeps the last offset.
        }
    }
}
