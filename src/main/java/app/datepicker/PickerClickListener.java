/*
 * Opens one of a DateRangeFragment's two date pickers on click, using the fragment's parent
 * FragmentManager. Index 0 shows it under the start tag and any other index under the end tag.
 */
package app.datepicker;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

import androidx.fragment.app.FragmentManager;

public final class PickerClickListener implements View.OnClickListener {
    /**
     * The index only chooses the fragment tag; which picker opens is fixed by the picker passed
     * in.
     */
    public final int index;
    public final DateRangeFragment owner;
    public final MaterialDatePicker picker;

    public PickerClickListener(DateRangeFragment owner, MaterialDatePicker picker, int index) {
        this.index = index;
        this.owner = owner;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                FragmentManager startManager = this.owner.getParentFragmentManager();
                this.picker.show(startManager, "DATE_PICKER_START");
                return;
            default:
                FragmentManager endManager = this.owner.getParentFragmentManager();
                this.picker.show(endManager, "DATE_PICKER_END");
                return;
        }
    }
}
