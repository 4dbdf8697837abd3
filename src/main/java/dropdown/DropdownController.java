/*
 * Adds to PopupController the input field whose popup it tracks and a flag for the earlier showing
 * state.
 */
package dropdown;

import android.widget.AutoCompleteTextView;

/** A drop-down field's popup state, taken from its input, and whether it showed at the last check. */
public final class DropdownController extends PopupController {
    public final AutoCompleteTextView input;
    /**
     * Written by whoever checks the popup; false until first set.
     */
    public boolean wasShowing;

    public DropdownController(AutoCompleteTextView input) {
        this.input = input;
    }
}
