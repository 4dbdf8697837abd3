/*
 * When clicked, shows one date picker in the growth-rate fragment's child fragment manager: kind 0
 * shows it under the start-date tag, and any other kind under the end-date tag.
 */
package app.calc;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

import androidx.fragment.app.FragmentManager;

public final class DatePickerClickListener implements View.OnClickListener {
        /**
         * 0 means the start-date button; every other value is treated as the end date.
         */
        public final int kind;
        public final GrowthRateFragment fragment;
        public final MaterialDatePicker picker;
        public DatePickerClickListener(GrowthRateFragment fragment, MaterialDatePicker picker, int kind) {
            this.kind = kind;
            this.fragment = fragment;
            this.picker = picker;
        }

        @Override
        public final void onClick(View view) {
            switch (this.kind) {
                case 0:
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    this.picker.show(childFragmentManager, "DATE_PICKER_START");
                    break;

                default:
                    MaterialDatePicker datePicker = this.picker;
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    datePicker.show(fragmentManager, "DATE_PICKER_END");
                    break;
            }
        }
    }
