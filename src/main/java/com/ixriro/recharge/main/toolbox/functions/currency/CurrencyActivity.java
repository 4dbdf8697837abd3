/*
 * Converts an amount between two currencies using rates per euro from CurrencyViewModel. onCreate
 * starts the rate load only for a fresh model and fills both spinners once rates arrive; after
 * that each spinner pick recomputes the result through updateConversion.
 */
package com.ixriro.recharge.main.toolbox.functions.currency;

import android.icu.math.BigDecimal;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.ixriro.recharge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.converter.MoneyValue;
import base.BaseActivity;
import compass.tasks.DispatchTask;
import currency.CurrencyViewModel;
import floating.EditTextWatcher;

/**
 * Converts an amount between two currencies with the euro rates of CurrencyViewModel.
 */
public class CurrencyActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    public CurrencyViewModel viewModel;
    public EditText amountView;
    public Spinner fromView;
    public Spinner toView;
    public TextView resultView;

    @Override
    public final void setContentLayout() {
        setContentView(R.layout.activity_currency);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        amountView = findViewById(R.id.currency_amount);
        fromView = findViewById(R.id.currency_from);
        toView = findViewById(R.id.currency_to);
        resultView = findViewById(R.id.currency_result);
        amountView.addTextChangedListener(new EditTextWatcher(3, this));
        fromView.setOnItemSelectedListener(this);
        toView.setOnItemSelectedListener(this);
        viewModel = new ViewModelProvider(this).get(CurrencyViewModel.class);
        if (viewModel.preferences == null) {
            // a new model: load the rates once, off the main thread
            viewModel.preferences = preferences;
            new Thread(new DispatchTask(1, viewModel)).start();
        }
        // LiveData hands its latest value to a new observer, so after recreation the spinners are
        // rebuilt from rates already loaded.
        viewModel.rates.observe(this, rates -> {
            // A null value marks a failed load; the spinners stay empty and the result blank.
            if (rates == null) {
                Toast.makeText(this, R.string.currency_load_failed, Toast.LENGTH_LONG).show();
                return;
            }
            ArrayList<String> codes = new ArrayList<>(rates.keySet());
            // Sorted so both spinners list the codes alphabetically and one index means the same
            // currency in each.
            Collections.sort(codes);
            fromView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, codes));
            toView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, codes));
            fromView.setSelection(codes.indexOf("EUR"));
            // Falls back to the first code when the rates have no USD.
            toView.setSelection(Math.max(0, codes.indexOf("USD")));
            updateConversion();
        });
    }

    /** Shows the amount converted from the first currency to the second, as a MoneyValue. */
    public final void updateConversion() {
        HashMap<String, BigDecimal> rates = viewModel.rates.getValue();
        // Blank until rates, an amount and both currencies exist; a spinner without an adapter has
        // no selected item.
        if (rates == null || amountView.length() == 0 || fromView.getSelectedItem() == null || toView.getSelectedItem() == null) {
            resultView.setText("");
            return;
        }
        try {
            MoneyValue result = new MoneyValue();
            result.label = (String) toView.getSelectedItem();
            // Multiplies by the target rate before dividing by the source rate, so rounding
            // happens once: 10 USD to GBP with USD 1.10 and GBP 0.85 gives 8.5 / 1.10 = 7.7273.
            BigDecimal amount = new BigDecimal(amountView.getText().toString()).multiply(rates.get(result.label));
            amount = amount.divide(rates.get(fromView.getSelectedItem()), 4, BigDecimal.ROUND_HALF_UP);
            // The round trip through java.math.BigDecimal strips trailing zeros, so 7.5000 shows
            // as 7.5.
            result.amount = new BigDecimal(amount.toBigDecimal().stripTrailingZeros().toPlainString());
            resultView.setText(result.toString());
        } catch (NumberFormatException e) {
            resultView.setText("");
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        updateConversion();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
