/*
 * Routes spinner and list selections to one of several targets, chosen by kind. Kind 0 stores the
 * compounding option on a ChartFragment and redraws it. Kind 1 switches the programmer
 * calculator's number base, kind 2 adjusts a list popup's list view, and any other kind commits a
 * drop-down preference value. The target is held as Object and cast in each branch, so it must
 * match the kind given to the constructor. onNothingSelected does nothing, which leaves the last
 * choice in effect.
 */
package app.calc;

import android.view.View;
import android.widget.AdapterView;

import androidx.preference.DropDownPreference;

import com.ixriro.recharge.main.toolbox.functions.programmer.ProgrammerActivity;

import android.widget.ListView;
import androidx.appcompat.widget.ListPopupWindow;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 is the chart fragment, 1 the programmer activity, 2 a list popup window, and anything else
     * a drop-down preference; the value decides the cast applied to target.
     */
    public final int kind;
    public final Object target;
    public ItemSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                ChartFragment chartFragment = (ChartFragment) target;
                // compoundIndex is set before the redraw, so updateChart uses the new option.
                // Parse failures from incomplete fields are ignored here just as in
                // afterTextChanged.
                chartFragment.compoundIndex = position;
                try {
                    chartFragment.updateChart();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                ProgrammerActivity programmerActivity = (ProgrammerActivity) target;
                
                // Clearing the display on every base change leaves no digits from the old base in
                // view.
                programmerActivity.display.setText("");

                // Enable only the digit buttons valid in the selected base
                if (position == 0) {
                    // Positions map 0 to base 16, 1 to 10, 2 to 8 and 3 to 2. Each branch sets all
                    // sixteen digit buttons, so moving from hex to binary leaves nothing enabled
                    // from the earlier base. Any other position only clears the display.
                    programmerActivity.currentBase = 16;
                    programmerActivity.digit0Button.setEnabled(true);
                    programmerActivity.digit1Button.setEnabled(true);
                    programmerActivity.digit2Button.setEnabled(true);
                    programmerActivity.digit3Button.setEnabled(true);
                    programmerActivity.digit4Button.setEnabled(true);
                    programmerActivity.digit5Button.setEnabled(true);
                    programmerActivity.digit6Button.setEnabled(true);
                    programmerActivity.digit7Button.setEnabled(true);
                    programmerActivity.digit8Button.setEnabled(true);
                    programmerActivity.digit9Button.setEnabled(true);
                    programmerActivity.digitAButton.setEnabled(true);
                    programmerActivity.digitBButton.setEnabled(true);
                    programmerActivity.digitCButton.setEnabled(true);
                    programmerActivity.digitDButton.setEnabled(true);
                    programmerActivity.digitEButton.setEnabled(true);
                    programmerActivity.digitFButton.setEnabled(true);
                } else if (position == 1) {
                    programmerActivity.currentBase = 10;
                    programmerActivity.digit0Button.setEnabled(true);
                    programmerActivity.digit1Button.setEnabled(true);
                    programmerActivity.digit2Button.setEnabled(true);
                    programmerActivity.digit3Button.setEnabled(true);
                    programmerActivity.digit4Button.setEnabled(true);
                    programmerActivity.digit5Button.setEnabled(true);
                    programmerActivity.digit6Button.setEnabled(true);
                    programmerActivity.digit7Button.setEnabled(true);
                    programmerActivity.digit8Button.setEnabled(true);
                    programmerActivity.digit9Button.setEnabled(true);
                    programmerActivity.digitAButton.setEnabled(false);
                    programmerActivity.digitBButton.setEnabled(false);
                    programmerActivity.digitCButton.setEnabled(false);
                    programmerActivity.digitDButton.setEnabled(false);
                    programmerActivity.digitEButton.setEnabled(false);
                    programmerActivity.digitFButton.setEnabled(false);
                } else if (position == 2) {
                    programmerActivity.currentBase = 8;

                    programmerActivity.digit0Button.setEnabled(true);
                    programmerActivity.digit1Button.setEnabled(true);
                    programmerActivity.digit2Button.setEnabled(true);
                    programmerActivity.digit3Button.setEnabled(true);
                    programmerActivity.digit4Button.setEnabled(true);
                    programmerActivity.digit5Button.setEnabled(true);
                    programmerActivity.digit6Button.setEnabled(true);
                    programmerActivity.digit7Button.setEnabled(true);
                    programmerActivity.digit8Button.setEnabled(false);
                    programmerActivity.digit9Button.setEnabled(false);
                    programmerActivity.digitAButton.setEnabled(false);
                    programmerActivity.digitBButton.setEnabled(false);
                    programmerActivity.digitCButton.setEnabled(false);
                    programmerActivity.digitDButton.setEnabled(false);
                    programmerActivity.digitEButton.setEnabled(false);
                    programmerActivity.digitFButton.setEnabled(false);
                } else if (position == 3) {
                    programmerActivity.currentBase = 2;
                    programmerActivity.digit2Button.setEnabled(false);
                    programmerActivity.digit3Button.setEnabled(false);
                    programmerActivity.digit4Button.setEnabled(false);
                    programmerActivity.digit5Button.setEnabled(false);
                    programmerActivity.digit6Button.setEnabled(false);
                    programmerActivity.digit7Button.setEnabled(false);
                    programmerActivity.digit8Button.setEnabled(false);
                    programmerActivity.digit9Button.setEnabled(false);
                    programmerActivity.digitAButton.setEnabled(false);
                    programmerActivity.digitBButton.setEnabled(false);
                    programmerActivity.digitCButton.setEnabled(false);
                    programmerActivity.digitDButton.setEnabled(false);
                    programmerActivity.digitEButton.setEnabled(false);
                    programmerActivity.digitFButton.setEnabled(false);

                    programmerActivity.digit0Button.setEnabled(true);
                    programmerActivity.digit1Button.setEnabled(true);
                }
                return;
            case 2:
                // Position -1 means no valid row, so only a real selection reaches the list view.
                if (position != -1) {
                    ListView listView = ((ListPopupWindow) this.target).getListView();
                    if (listView != null) {
                        // getListView can return null, and then nothing is changed.
                        compat.LibraryMembers.reach(listView.getClass(), listView, "setListSelectionHidden", false);
                    }
                    return;
                } else {
                    return;
                }
            default:
                // Negative positions are ignored; a valid one indexes the entry values.
                if (position >= 0) {
                    DropDownPreference preference = (DropDownPreference) this.target;
                    // Entries and entry values are parallel arrays, so the position picks the
                    // stored value and not the shown label. A position past the end of the values
                    // array throws ArrayIndexOutOfBoundsException.
                    String value = preference.getEntryValues()[position].toString();
                    // The value is set only when the chosen text differs from it, so selecting the same
                    // entry again does nothing.
                    if (!value.equals(preference.getValue())) {
                        // commit selected String
                        preference.setValue(value);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
