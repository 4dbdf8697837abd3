/*
 * Drives the BMI screen by typing height in centimetres and weight in kilograms, then reads back
 * the value, the description, the highlighted table row and the weight-change advice. The results
 * appear without idling, so they follow each text change. The delete menu item resets the inputs,
 * the value, the advice and the row colours.
 */
package com.ixriro.recharge.main.toolbox.functions.bmi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.ixriro.recharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BMIActivityTest {

    private static String text(BMIActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins action, amount and unit with spaces into one phrase, for example "Lose 1 kg".
     */
    private static String advice(BMIActivity activity) {
        return text(activity, R.id.weight_change_action) + " " + text(activity, R.id.weight_change_amount)
                + " " + text(activity, R.id.weight_unit);
    }

    @Test
    public void overweightShowsRowAndWeightToLoseAndDeleteClears() {
        BMIActivity activity = Robolectric.buildActivity(BMIActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.height_input)).setText("180");
        ((TextView) activity.findViewById(R.id.weight_input)).setText("81");

        // 81 / 1.80² = 81 / 3.24 = 25.00, shown with two decimals and counted as overweight.
        assertEquals("25.00", text(activity, R.id.bmi_value));
        assertEquals(activity.getString(R.string.the_person_is_overweight), text(activity, R.id.description));
        // The matching row takes its category colour as a ColorDrawable background.
        assertEquals(activity.getColor(R.color.overweight),
                ((ColorDrawable) activity.findViewById(R.id.overweight_row).getBackground()).getColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weight_change_layout).getVisibility());
        assertEquals("Lose 1 kg", advice(activity));

        shadowOf(activity).clickMenuItem(R.id.dlt);
        assertEquals("", text(activity, R.id.height_input));
        assertEquals("", text(activity, R.id.weight_input));
        // Empty inputs show the value as 0.00 and hide the advice layout.
        assertEquals("0.00", text(activity, R.id.bmi_value));
        assertEquals(View.GONE, activity.findViewById(R.id.weight_change_layout).getVisibility());
        // After delete, the overweight row is compared with the normal row rather than with a
        // fixed colour, so both must share the unhighlighted background.
        assertEquals(((ColorDrawable) activity.findViewById(R.id.normal_row).getBackground()).getColor(),
                ((ColorDrawable) activity.findViewById(R.id.overweight_row).getBackground()).getColor());
    }

    @Test
    public void underweightShowsWeightToGain() {
        BMIActivity activity = Robolectric.buildActivity(BMIActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.height_input)).setText("170");
        ((TextView) activity.findViewById(R.id.weight_input)).setText("50");

        // 50 / 1.70² = 50 / 2.89 ≈ 17.30, which lands in the underweight row.
        assertEquals("17.30", text(activity, R.id.bmi_value));
        assertEquals(activity.getColor(R.color.underweight),
                ((ColorDrawable) activity.findViewById(R.id.underweight_row).getBackground()).getColor());
        // Advice amounts are whole kilograms, and for an underweight result the action word
        // changes from Lose to Gain.
        assertEquals("Gain 4 kg", advice(activity));
    }

    @Test
    public void bmiOfFortyAndAboveIsVerySeverelyObese() {
        BMIActivity activity = Robolectric.buildActivity(BMIActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.height_input)).setText("160");
        ((TextView) activity.findViewById(R.id.weight_input)).setText("110");

        // 110 / 1.60² = 110 / 2.56 ≈ 42.97; the test name puts 40 and above in the very severely
        // obese row.
        assertEquals("42.97", text(activity, R.id.bmi_value));
        assertEquals("Very severely obese", text(activity, R.id.description));
        assertEquals(activity.getColor(R.color.very_severely_obese),
                ((ColorDrawable) activity.findViewById(R.id.very_severely_obese_row).getBackground()).getColor());
    }
}
