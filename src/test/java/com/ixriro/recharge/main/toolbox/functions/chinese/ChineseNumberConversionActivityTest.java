/*
 * Presses the converter's keys one at a time and reads both displays: the grouped number, and the
 * same amount in Chinese financial numerals with the 元 and 角 units, ending in 整 when there is no
 * fraction. A fresh activity is created before each test, so key presses never carry over between
 * tests.
 */
package com.ixriro.recharge.main.toolbox.functions.chinese;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixriro.recharge.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChineseNumberConversionActivityTest {
    private ChineseNumberConversionActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ChineseNumberConversionActivity.class).setup().get();
    }

    private void press(int... ids) {
        for (int id : ids)
            activity.findViewById(id).performClick();
    }

    private String chinese() {
        return ((TextView) activity.findViewById(R.id.ccrBr)).getText().toString();
    }

    private String number() {
        return ((TextView) activity.findViewById(R.id.nmBr)).getText().toString();
    }

    @Test
    public void keysBuildAmountInFinancialNumerals() {
        press(R.id.btn_num_1, R.id.btn_num_0, R.id.btn_num_0, R.id.btn_num_5, R.id.btn_dot, R.id.btn_num_2);
        assertEquals("1,005.2", number());
        assertEquals("壹仟零伍元贰角", chinese());

        // A third decimal is refused.
        press(R.id.btn_num_0, R.id.btn_num_7);
        // The 0 fills the second decimal place, giving 1,005.20; the 7 would be a third.
        assertEquals("1,005.20", number());

        // AC resets the number to 0, which reads 零元整.
        press(R.id.btn_ac);
        assertEquals("0", number());
        assertEquals("零元整", chinese());
    }

    @Test
    public void tenMillionKeepsWanAndSignAndDeleteKeysWork() {
        press(R.id.btn_num_1);
        // A 1 followed by seven zeros makes 10,000,000, which must read 壹仟万 and keep the 万 unit.
        for (int i = 0; i < 7; i++)
            press(R.id.btn_num_0);
        assertEquals("壹仟万元整", chinese());

        press(R.id.btn_plus_minus);
        assertEquals("-10,000,000", number());
        assertEquals("负壹仟万元整", chinese());

        // Delete drops the last digit and keeps the minus sign.
        press(R.id.btn_delete);
        assertEquals("-1,000,000", number());
        assertEquals("负壹佰万元整", chinese());

        press(R.id.btn_plus_minus);
        assertEquals("壹佰万元整", chinese());
    }
}
