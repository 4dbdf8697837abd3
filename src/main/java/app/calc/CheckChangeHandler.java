/*
 * Reacts to a compound button's checked-state change according to an integer mode. Mode 0 redraws
 * an InterestFragment chart, and mode 1 stores the new state in an OptionState. Any other mode
 * hands the change to the listeners held inside a Chip, which are fetched by field name through
 * LibraryMembers.reach. The target must be of the type its mode casts to, or the cast throws
 * ClassCastException.
 */
package app.calc;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

import compat.LibraryMembers;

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
        switch (mode) {
            case 0:
                ((InterestFragment)target).updateChart();
                break;
            case 1:
                ((OptionState)target).checked = isChecked;
                break;
            default:
                Chip chip = (Chip)target;
                // The group's listener checks or unchecks the chip in its group, then tells the group.
                MaterialCheckable.OnCheckedChangeListener inGroup = (MaterialCheckable.OnCheckedChangeListener) LibraryMembers.reach(Chip.class, chip, "onCheckedChangeListenerInternal");
                if (inGroup != null) {
                    inGroup.onCheckedChanged(chip, isChecked);
                }

                // The chip's own listener gets the button passed to this handler, while the group
                // listener above gets the chip itself.
                CompoundButton.OnCheckedChangeListener own = (CompoundButton.OnCheckedChangeListener) LibraryMembers.reach(Chip.class, chip, "onCheckedChangeListener");
                if (own != null) {
                    own.onCheckedChanged(button, isChecked);
                }
                break;
        }
    }
}
