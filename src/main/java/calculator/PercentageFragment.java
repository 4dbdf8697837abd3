/*
 * A percentage calculator screen. It inflates its layout, binds two input fields and two result
 * views, and registers itself as the text watcher on both inputs, so any edit recomputes both
 * results from scratch. The amount view shows the base minus the percentage, and the percent view
 * shows the percentage itself. Watchers are attached in onViewCreated and detached in
 * onDestroyView, so the bound view fields are valid only between those two calls.
 */
package calculator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.fragment.app.Fragment;

import com.ixriro.recharge.R;

import util.NumberFormatter;

public class PercentageFragment extends Fragment implements TextWatcher {
    public TextInputEditText baseInput;
    public TextInputEditText rateInput;
    public TextView resultAmount;
    public TextView resultPercent;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_percentage, viewGroup, false);
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // This runs for an edit in either field and ignores the Editable argument, rereading both
        // inputs. If either input is empty, both results are cleared rather than left stale.
        if (TextUtils.isEmpty(this.baseInput.getText()) || TextUtils.isEmpty(this.rateInput.getText())) {
            this.resultAmount.setText("");
            this.resultPercent.setText("");
            return;
        }
        String baseText = this.baseInput.getText().toString();
        String rateText = this.rateInput.getText().toString();
        try {
            double base = Double.parseDouble(baseText);
            // Example: base 200 and rate 15 give 15 / 100 * 200 = 30, so the amount view shows 170
            // and the percent view shows 30.
            double percentAmount = (Double.parseDouble(rateText) / 100.0d) * base;
            this.resultAmount.setText(NumberFormatter.format(String.valueOf(base - percentAmount)));
            this.resultPercent.setText(NumberFormatter.format(String.valueOf(percentAmount)));
        } catch (Exception e) {
            this.resultAmount.setText("");
            this.resultPercent.setText("");
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops the old input views from calling back into this fragment after its
        // view is torn down. A new view gets fresh watchers in onViewCreated.
        this.baseInput.removeTextChangedListener(this);
        this.rateInput.removeTextChangedListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.baseInput = (TextInputEditText) view.findViewById(R.id.base_amount);
        this.rateInput = (TextInputEditText) view.findViewById(R.id.percent_rate);
        this.resultAmount = (TextView) view.findViewById(R.id.res_amount_text);
        this.resultPercent = (TextView) view.findViewById(R.id.res_percentage_text);
        this.baseInput.addTextChangedListener(this);
        this.rateInput.addTextChangedListener(this);
        // Only the rate field gets the editor action listener, which is built with a code and this
        // fragment.
        this.rateInput.setOnEditorActionListener(new app.editor.EditorActionListener(11, this));
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
