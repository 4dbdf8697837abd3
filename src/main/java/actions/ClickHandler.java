/*
 * Dispatches clicks for several screens by kind, casting owner and arg to whatever that kind
 * needs. Kind 1 hides the keyboard and recalculates a GrowthRateFragment. Kind 3 shows a date
 * picker through the owning fragment's parent fragment manager. Any other kind does nothing.
 */
package actions;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;

import app.calc.GrowthRateFragment;
import app.editor.EditorActionListener;

/**
 * One click listener for several owners: kind 1 is the growth rate calculate key (arg: the page's
 * view), kind 3 the date offset base date button (arg: its date picker).
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public ClickHandler(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void onClick(View clicked) {
        switch (kind) {
            case 1: {
                // The keyboard is hidden first, so it closes even when updateResults throws.
                EditorActionListener.hideKeyboard((View) arg);
                try {
                    ((GrowthRateFragment) owner).updateResults();
                } catch (Exception ignored) {
                    // an empty or unparsable value leaves the results as they were
                }
                break;
            }
            case 3:
                // the date offset page's base date button: shows its picker
                ((MaterialDatePicker<?>) arg).show(((Fragment) owner).getParentFragmentManager(), "DATE_PICKER");
                break;
        }
    }
}
