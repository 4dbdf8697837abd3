/*
 * Calls four listener classes directly, each bound to a real Material widget, and checks what each
 * does to its widget: a chip group's selection, a drop-down preference's value, a text field's
 * counter and a bottom sheet dialog's visibility. A Material3 theme is set before any widget is
 * built, because Material components need a Material theme when they are created.
 */
package app.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.preference.DropDownPreference;

import com.google.android.material.bottomsheet.*;
import com.google.android.material.chip.*;
import com.google.android.material.textfield.*;
import com.ixriro.recharge.R;

import about.BottomSheetSlideListener;
import floating.EditTextWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryBranchesTest {
    @Test
    public void libraryBranchesDoTheirWidgetsWork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Material3_Light_NoActionBar);
        ChipGroup group = new ChipGroup(activity);
        // Single selection is what makes the group uncheck the first chip when the second becomes
        // checked.
        group.setSingleSelection(true);
        Chip first = new Chip(activity), second = new Chip(activity);
        first.setCheckable(true);
        second.setCheckable(true);
        group.addView(first);
        group.addView(second);
        first.setChecked(true);
        List<Object> told = new ArrayList<>();
        second.setOnCheckedChangeListener((button, checked) -> told.add(checked));
        // The handler is called with no real click, yet the group's single-selection logic must
        // still run and uncheck the first chip.
        new CheckChangeHandler(2, second).onCheckedChanged(second, true);
        assertFalse(first.isChecked());
        assertEquals(second.getId(), group.getCheckedChipId());
        assertEquals(List.of(true, true), told); // from the group checking it, then forwarded

        DropDownPreference preference = new DropDownPreference(activity);
        preference.setEntries(new CharSequence[]{"One", "Two"});
        preference.setEntryValues(new CharSequence[]{"1", "2"});
        preference.setValue("1");
        // the change listener is not asked: a refusing one does not keep the value
        preference.setOnPreferenceChangeListener((p, value) -> false);
        // Position 1 maps to entry value "2". The parent and view arguments may be null, and the
        // value must be set even though the refusing listener would block it.
        new ItemSelectedListener(3, preference).onItemSelected(null, null, 1, 1);
        assertEquals("2", preference.getValue());

        TextInputLayout layout = new TextInputLayout(activity);
        layout.addView(new TextInputEditText(layout.getContext()));
        // The counter TextView looked up below only exists once the counter is enabled.
        layout.setCounterEnabled(true);
        // "abcd" has four characters, so the counter reads "4".
        new EditTextWatcher(7, layout).afterTextChanged(new SpannableStringBuilder("abcd"));
        assertEquals("4", ((TextView) layout.findViewById(R.id.textinput_counter)).getText().toString());

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(new View(activity));
        // The dialog must be showing for the hidden state to have anything to dismiss.
        dialog.show();
        // The sheet view is passed as null. The looper is idled before checking, so any dismissal
        // that was posted has run.
        new BottomSheetSlideListener(1, dialog).onStateChanged(null, BottomSheetBehavior.STATE_HIDDEN);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
