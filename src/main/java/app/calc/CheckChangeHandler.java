package app.calc;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.option.OptionState;

public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
    
    public final int mode;
    public final Object target;
    
    public CheckChangeHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // mode decides the type of target; a mismatched pair fails with ClassCastException at the
        // cast.
        switch (mode) {
            case 0:
                ((InterestFragment)target).updateChart();
                break;
            case 1:
                ((OptionState)target).checked = isChecked;
                break;
            // Any mode other than 0 or 1 expects a Chip target.
            default:
                Chip chip = (Chip)target;
                if (chip.r != null) {
                    i3.a_2 _chipG = (i3.a_2) ((b1.e_2)chip.r).j;
                    boolean selected = isChecked ?
                            _chipG.a(chip)
                            : _chipG.e(chip, _chipG.e);

                    if (selected) {
                        _chipG.d();
                    }
                }

                // This forwarding runs after the group handling above.
                if (chip.q != null) {
                    chip.q.onCheckedChanged(button, isChecked);
                }
                break;
        }
    }
}
