/*
 * Screen that computes body mass index from a height in centimetres and a weight in kilograms,
 * highlights the matching category row and shows how many whole kilograms to gain or lose to reach
 * the target range. setContentLayout inflates the layout and builds the binding that onCreate and
 * every later method read. The activity is the text watcher on both inputs, so each edit re-reads
 * both fields and, when both parse to non-zero numbers, calls calculateBmi. The menu's delete item
 * clears inputs, results and stored values.
 */
package com.ixriro.recharge.main.toolbox.functions.bmi;

import base.BaseActivity;

import databinding.BmiBinding;

import app.editor.EditorActionListener;

import com.ixriro.recharge.R;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import util.Helpers;

public class BMIActivity extends BaseActivity implements TextWatcher {

    /**
     * Values from the last calculation; height is kept in metres, converted from the centimetre
     * input.
     */
    public double heightMeters = 0;
    public double weightKg = 0;
    public double bmi = 0;
    /**
     * Whole kilograms to reach the target as text: "0" when bmi is from 18.5 to 24.9, empty before
     * a result or when the search finds no amount.
     */
    public String weightChange = "";

    /**
     * Assigned in setContentLayout; onCreate reads it right after super.onCreate, so it must be
     * set by then.
     */
    public BmiBinding binding;

    public static final int ZERO = 0;

    @Override
    public final void setContentLayout() {
        // Inflated without a parent so the ScrollView root can be passed to setContentView; each
        // lookup fails at once through requireView if the layout lacks that id.
        var root = getLayoutInflater().inflate(R.layout.activity_bmi, null, false);
        var resultCard = (MaterialCardView) requireView(root, R.id.result_card);
        var bmiValue = (TextView) requireView(root, R.id.bmi_value);
        var infoCard = (MaterialCardView) requireView(root, R.id.info_card);
        var description = (TextView) requireView(root, R.id.description);
        var weightChangeLayout = (LinearLayout) requireView(root, R.id.weight_change_layout);
        var normalRow = (LinearLayout) requireView(root, R.id.normal_row);
        var heightInput = (TextInputEditText) requireView(root, R.id.height_input);
        // These ids are only checked for presence; their views are not kept in the binding.
        requireView(root, R.id.height_layout);
        requireView(root, R.id.bmi_label_756);
        requireView(root, R.id.bmi_label_757);
        var moderatelyObeseRow = (LinearLayout) requireView(root, R.id.moderately_obese_row);
        var severelyObeseRow = (LinearLayout) requireView(root, R.id.severely_obese_row);
        var verySeverelyObeseRow = (LinearLayout) requireView(root, R.id.very_severely_obese_row);
        var overweightRow = (LinearLayout) requireView(root, R.id.overweight_row);
        var weightChangeAmount = (TextView) requireView(root, R.id.weight_change_amount);
        var veryUnderweightRow = (LinearLayout) requireView(root, R.id.very_underweight_row);
        var weightUnit = (TextView) requireView(root, R.id.weight_unit);
        requireView(root, R.id.bmi_label_040);
        var underweightRow = (LinearLayout) requireView(root, R.id.underweight_row);
        var starvingRow = (LinearLayout) requireView(root, R.id.starving_row);
        var weightInput = (TextInputEditText) requireView(root, R.id.weight_input);
        requireView(root, R.id.weight_layout);
        var weightChangeAction = (TextView) requireView(root, R.id.weight_change_action);

        this.binding = new BmiBinding((ScrollView) root, resultCard, bmiValue, infoCard,
                description, weightChangeLayout, normalRow, heightInput, moderatelyObeseRow,
                severelyObeseRow, verySeverelyObeseRow, overweightRow, weightChangeAmount,
                veryUnderweightRow, weightUnit, underweightRow, starvingRow, weightInput,
                weightChangeAction);
        setContentView(root);
    }

    // Looks up a child view that the layout must contain.
    private static View requireView(View root, int id) {
        View view = root.findViewById(id);
        // The message carries the resource name so a layout lacking this id is reported when the
        // screen is built, not as a later null access.
        if (view == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both cards get the same surface colour that resetColors gives the category rows.
        this.binding.infoCard.setCardBackgroundColor(Helpers.surfaceColor(6, this));
        this.binding.resultCard.setCardBackgroundColor(Helpers.surfaceColor(6, this));
        this.binding.heightInput.setOnEditorActionListener(new EditorActionListener(0, this));
        this.binding.weightInput.setOnEditorActionListener(new EditorActionListener(1, this));
        // The activity itself watches both fields, so an edit to either recomputes from both.
        this.binding.heightInput.addTextChangedListener(this);
        this.binding.weightInput.addTextChangedListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the same watcher instance added to each field in onCreate.
        this.binding.heightInput.removeTextChangedListener(this);
        this.binding.weightInput.removeTextChangedListener(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bmi, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns to the state calculateBmi starts from and also clears the inputs and stored
        // height and weight; clearing the inputs fires afterTextChanged, which does nothing
        // because the fields are then empty.
        if (item.getItemId() == R.id.dlt) {
            resetColors();
            this.binding.heightInput.setText("");
            this.binding.weightInput.setText("");
            this.binding.bmiValue.setText(R.string.zero_two_decimals);
            this.binding.description.setText("");
            bmi = 0;
            heightMeters = 0;
            weightKg = 0;
            weightChange = "";
            this.binding.weightChangeLayout.setVisibility(View.GONE);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads both fields directly rather than the passed Editable, since the edit may have come
        // from either one.
        if (!TextUtils.isEmpty(this.binding.heightInput.getText()) && !TextUtils.isEmpty(this.binding.weightInput.getText())) {
            var heightText = BMIActivity.this.binding.heightInput.getText().toString();
            var weightText = BMIActivity.this.binding.weightInput.getText().toString();
            try {
                var height = Double.parseDouble(heightText);
                var weight = Double.parseDouble(weightText);
                // Zero height would divide by zero and zero weight gives no index, so both skip
                // the calculation and leave the previous result on screen.
                if (weight != 0 && height != 0)
                    calculateBmi(weight, height);
            } catch (Exception e) {
                // Text such as a lone "." makes parseDouble throw; the error is only logged and
                // the screen is not changed.
                Log.e("TAG", "afterTextChanged: " + e.getMessage());
            }
        }
    }

    /**
     * Clears the previous result, computes bmi = mass / height², highlights one category row, then
     * searches for the smallest whole-kilogram change that reaches the target. Example: 70 kg and
     * 175 cm give 70 / 1.75² = 22.857, shown as 22.86 in the normal row.
     */
    public final void calculateBmi(double mass, double height) {

        resetColors();
        this.binding.bmiValue.setText(R.string.zero_two_decimals);
        this.binding.description.setText("");
        bmi = 0;
        weightChange = "";
        this.binding.weightChangeLayout.setVisibility(View.GONE);

        try {
            this.weightKg = mass;
            // The input is in centimetres; dividing by 100 gives metres.
            this.heightMeters = height / 100;
            this.bmi = mass / (heightMeters * heightMeters);
            // %.2f formats with the default locale, so the decimal separator follows the device
            // setting.
            this.binding.bmiValue.setText(String.format("%.2f", bmi));
        } catch (Exception ex) {}

        // A negative weight makes bmi negative, so no row is highlighted and no change is shown.
        if (this.bmi > 0) {
            // Each band includes its lower bound and excludes its upper one: 16 falls in the
            // second band and 18.5 in normal.
            if (this.bmi < 16) {
                this.binding.description.setText(R.string.the_person_is_starving);
                this.binding.starvingRow.setBackgroundColor(getColor(R.color.starving));
            } else if (this.bmi >= 16 && this.bmi < 17) {
                this.binding.description.setText(R.string.the_person_is_underweight);
                this.binding.veryUnderweightRow.setBackgroundColor(getColor(R.color.very_underweight));
            } else if (this.bmi >= 17 && this.bmi < 18.5) {
                this.binding.description.setText(R.string.the_person_is_underweight_now);
                this.binding.underweightRow.setBackgroundColor(getColor(R.color.underweight));
            } else if (this.bmi >= 18.5 && this.bmi < 25) {
                this.binding.description.setText(R.string.the_person_is_normal_weight);
                this.binding.normalRow.setBackgroundColor(getColor(R.color.normal));
            } else if (this.bmi >= 25 && this.bmi < 30) {
                this.binding.description.setText(R.string.the_person_is_overweight);
                this.binding.overweightRow.setBackgroundColor(getColor(R.color.overweight));
            } else if (this.bmi >= 30 && this.bmi < 35) {
                this.binding.description.setText(R.string.the_person_is_moderately_obese);
                this.binding.moderatelyObeseRow.setBackgroundColor(getColor(R.color.moderately_obese));
            } else if (this.bmi >= 35 && this.bmi < 40) {
                this.binding.description.setText(R.string.the_person_is_severely_obese);
                this.binding.severelyObeseRow.setBackgroundColor(getColor(R.color.severely_obese));
            } else if (this.bmi >= 40) {
                this.binding.description.setText(R.string.the_person_is_very_severely_obese);
                this.binding.verySeverelyObeseRow.setBackgroundColor(getColor(R.color.very_severely_obese));
            }

            // Tries gains of 1 to 99 kg and stops at the first new weight reaching 18.5. Example:
            // 50 kg at 175 cm is 16.33; 56 kg gives 18.29 and 57 kg gives 18.61, so 7 is shown. If
            // no amount reaches it, the layout stays hidden and weightChange stays empty.
            if (this.bmi < 18.5) {
                for (var kilograms = 1; kilograms < 100; kilograms++) {
                    var newWeight = this.weightKg + kilograms;
                    // This local bmi shadows the field, so the computed result stays untouched.
                    var bmi = newWeight / (this.heightMeters * this.heightMeters);
                    if (bmi >= 18.5) {
                        this.weightChange = String.valueOf(kilograms);
                        this.binding.weightChangeLayout.setVisibility(View.VISIBLE);
                        this.binding.weightChangeAction.setText(R.string.gain);
                        this.binding.weightUnit.setText(R.string.kg);
                        this.binding.weightChangeAmount.setText(this.weightChange);

                        break;
                    }
                }
            } else if (this.bmi > 24.9) {
                // Tries losses of 1 to 149 kg. Example: 80 kg at 175 cm is 26.12; 77 kg gives
                // 25.14 and 76 kg gives 24.82, the first at or below 24.9, so 4 is shown.
                for (var kilograms = 1; kilograms < 150; kilograms++) {
                    var newWeight = this.weightKg - kilograms;
                    var bmi = newWeight / (this.heightMeters * this.heightMeters);
                    if (bmi <= 24.9) {
                        this.weightChange = String.valueOf(kilograms);
                        this.binding.weightChangeLayout.setVisibility(View.VISIBLE);
                        this.binding.weightChangeAction.setText(R.string.lose);
                        this.binding.weightUnit.setText(R.string.kg);
                        this.binding.weightChangeAmount.setText(this.weightChange);

                        break;
                    }
                }
            } else this.weightChange = String.valueOf(ZERO);
        }
    }

    /**
     * Gives every category row the card surface colour so only the row picked by the latest
     * calculateBmi stays highlighted.
     */
    public final void resetColors() {
        this.binding.starvingRow.setBackgroundColor(Helpers.surfaceColor(6, this));
        this.binding.veryUnderweightRow.setBackgroundColor(Helpers.surfaceColor(6, this));
        this.binding.underweightRow.setBackgroundColor(Helpers.surfaceColor(6, this));
        this.binding.normalRow.setBackgroundColor(Helpers.surfaceColor(6, this));
        this.binding.overweightRow.setBackgroundColor(Helpers.surfaceColor(6, this));
        this.binding.moderatelyObeseRow.setBackgroundColor(Helpers.surfaceColor(6, this));
        this.binding.severelyObeseRow.setBackgroundColor(Helpers.surfaceColor(6, this));
        this.binding.verySeverelyObeseRow.setBackgroundColor(Helpers.surfaceColor(6, this));
    }
}
