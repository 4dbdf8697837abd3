/*
 * Converts a typed value between two units of the selected category by passing through the
 * category's base unit. The parallel arrays UNITS, CATEGORIES, FACTORS and OFFSETS describe each
 * unit by index; the unit pickers fill fromUnit and toUnit, and any change to the input or either
 * unit label reruns afterTextChanged.
 */
package com.ixriro.recharge.main.toolbox.functions.converter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.tabs.TabLayout;
import com.ixriro.recharge.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;

import app.converter.TabSelectionListener;
import app.converter.UnitItemClickListener;
import base.BaseActivity;

/**
 * Converts the entered value from one unit to another of the category whose tab is selected.
 */
public class UnitActivity extends BaseActivity implements TextWatcher {
    /**
     * Index i matches CATEGORIES, FACTORS and OFFSETS, so a new unit goes into all four arrays at
     * the same position.
     */
    public static final String[] UNITS = {"m", "km", "cm", "mm", "mi", "ft", "in", "kg", "g", "mg", "t", "lb", "oz", "°C", "°F", "K"};
    /** Each unit's category, one-based as selectedCategory: 1 length, 2 mass, 3 temperature. */
    static final int[] CATEGORIES = {1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3};
    /** A value v of unit i is (v + OFFSETS[i]) * FACTORS[i] in the category's base unit (m, kg, K). */
    static final double[] FACTORS = {1, 1000, 0.01, 0.001, 1609.344, 0.3048, 0.0254, 1, 0.001, 0.000001, 1000, 0.45359237, 0.028349523125, 1, 5.0 / 9.0, 1};
    /**
     * Only temperatures shift: 32 °F gives (32 + 459.67) × 5/9 = 273.15 K, the same as 0 °C.
     */
    static final double[] OFFSETS = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 273.15, 459.67, 0};

    /**
     * Starts on length; showUnits lists only units whose CATEGORIES entry equals it.
     */
    public int selectedCategory = 1;
    public String fromUnit = "";
    public String toUnit = "";
    public String currentValue = "";
    public TextView fromUnitView;
    public TextView toUnitView;
    public EditText inputView;
    public TextView outputView;

    @Override
    public final void setContentLayout() {
        setContentView(R.layout.activity_unit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate has already set the layout and loaded preferences, so the views
        // and the saved tab can be read below.
        super.onCreate(savedInstanceState);
        fromUnitView = findViewById(R.id.unit_from);
        toUnitView = findViewById(R.id.unit_to);
        inputView = findViewById(R.id.unit_input);
        outputView = findViewById(R.id.unit_output);
        TabLayout tabLayout = findViewById(R.id.unit_tabs);
        for (String title : getResources().getStringArray(R.array.unit_categories)) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // Added after the tabs, so the first tab's automatic selection when added never reaches
        // the listener; the tab saved under "selectedTab" is then selected, the first by default.
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this, 0));
        tabLayout.selectTab(tabLayout.getTabAt(preferences.getInt("selectedTab", 0)));
        fromUnitView.setOnClickListener(v -> showUnits(fromUnitView, true));
        toUnitView.setOnClickListener(v -> showUnits(toUnitView, false));
        // Watching both unit labels too makes a new unit pick recompute the result just as new
        // input does.
        inputView.addTextChangedListener(this);
        fromUnitView.addTextChangedListener(this);
        toUnitView.addTextChangedListener(this);
    }

    /** Lists the selected category's units under the anchor; the picked one is stored by the listener. */
    final void showUnits(TextView anchor, boolean primary) {
        ArrayList<String> units = new ArrayList<>();
        for (int i = 0; i < UNITS.length; i++) {
            if (CATEGORIES[i] == selectedCategory) {
                units.add(UNITS[i]);
            }
        }
        String[] items = units.toArray(new String[0]);
        ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAnchorView(anchor);
        popup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new UnitItemClickListener(this, primary, items, popup));
        popup.show();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        currentValue = inputView.getText().toString();
        // With no value or either unit unset, the output is cleared rather than left stale.
        if (currentValue.isEmpty() || fromUnitView.length() == 0 || toUnitView.length() == 0) {
            outputView.setText("");
            return;
        }
        try {
            int from = Arrays.asList(UNITS).indexOf(fromUnit);
            int to = Arrays.asList(UNITS).indexOf(toUnit);
            // Converts to the base unit and back: 100 °F gives (100 + 459.67) × 5/9 ≈ 310.9278 K,
            // then 310.9278 / 1 − 273.15 ≈ 37.78 °C.
            double base = (Double.parseDouble(currentValue) + OFFSETS[from]) * FACTORS[from];
            double result = base / FACTORS[to] - OFFSETS[to];
            // Rounds to 10 significant digits, drops trailing zeros and prints without an
            // exponent: 1 mi to km shows 1.609344.
            outputView.setText(new BigDecimal(result).round(new MathContext(10)).stripTrailingZeros().toPlainString());
        } catch (NumberFormatException e) {
            outputView.setText("");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
