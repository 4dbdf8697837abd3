/*
 * Drives the programmer calculator through its on-screen keys under Robolectric and reads the
 * display and the four per-base entry fields back as text. One test enters a hexadecimal fraction
 * and checks it in bases 10, 16, 8 and 2. It then switches the base spinner and checks that entry
 * is cleared, that keys outside the new base are disabled and that new input converts again.
 */
package com.ixriro.recharge.main.toolbox.functions.programmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixriro.recharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgrammerActivityTest {

    private static String text(ProgrammerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void hexFractionShowsInEveryBaseAndBaseSwitchClearsAndLimitsKeys() {
        ProgrammerActivity activity = Robolectric.buildActivity(ProgrammerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.dig1, R.id.digA, R.id.dot, R.id.dig8})
            activity.findViewById(id).performClick();

        assertEquals("1A.8", text(activity, R.id.display));
        // Hex 1A.8 is 16 + 10 + 8/16 = 26.5. In octal, 26 is 3 × 8 + 2, giving 32, and 0.5 is 4/8,
        // giving 32.4.
        assertEquals("26.5", text(activity, R.id.base10Entry));
        assertEquals("1A.8", text(activity, R.id.base16Entry));
        assertEquals("32.4", text(activity, R.id.base8Entry));
        assertEquals("11010.1", text(activity, R.id.base2Entry));

        ((Spinner) activity.findViewById(R.id.baseSpinner)).setSelection(3);
        // The idle delivers the spinner's selection to the activity. Index 3 is the base whose
        // only enabled keys are 0 and 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(activity, R.id.display));
        assertEquals("", text(activity, R.id.base10Entry));
        assertTrue(activity.findViewById(R.id.dig0).isEnabled());
        assertTrue(activity.findViewById(R.id.dig1).isEnabled());
        assertFalse(activity.findViewById(R.id.dig2).isEnabled());
        assertFalse(activity.findViewById(R.id.digA).isEnabled());

        activity.findViewById(R.id.dig1).performClick();
        activity.findViewById(R.id.dig1).performClick();
        // Binary 11 is 2 + 1 = 3.
        assertEquals("3", text(activity, R.id.base10Entry));
        assertEquals("11", text(activity, R.id.base2Entry));
    }
}
