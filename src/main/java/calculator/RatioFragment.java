/*
 * A ratio calculator screen. It inflates its layout, binds two number inputs and one result view,
 * and watches both inputs, so each edit recomputes the second value divided by the first. Empty or
 * unparsable input, or a first value of zero, leaves the result blank instead of showing a stale
 * or infinite value. Watchers are added in onViewCreated and removed in onDestroyView, which ties
 * the bound fields to the current view's lifetime.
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

public class RatioFragment extends Fragment implements TextWatcher {
    public TextInputEditText firstInput;
    public TextView resultView;
    public TextInputEditText secondInput;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_ratio, viewGroup, false);
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // An edit to either field lands here. Both inputs are reread, and if either is empty the
        // result is cleared before any parsing.
        if (TextUtils.isEmpty(this.firstInput.getText()) || TextUtils.isEmpty(this.secondInput.getText())) {
            this.resultView.setText("");
            return;
        }
        String firstText = this.firstInput.getText().toString();
        String secondText = this.secondInput.getText().toString();
        try {
            double first = Double.parseDouble(firstText);
            double second = Double.parseDouble(secondText);
            if (first != 0.0d) {
                // The first field is the divisor: first 4 and second 10 give 10 / 4 = 2.5.
                this.resultView.setText(NumberFormatter.format(String.valueOf(second / first)));
            } else {
                // no ratio against zero; clear the previous result
                this.resultView.setText("");
            }
        } catch (Exception e) {
            // Parse failures from partial input such as "-" or "." end up here and blank the
            // result.
            this.resultView.setText("");
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.firstInput.removeTextChangedListener(this);
        // Removing both watchers stops the discarded input views from invoking this fragment once
        // its view is destroyed.
        this.secondInput.removeTextChangedListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.firstInput = (TextInputEditText) view.findViewById(R.id.ratio_a);
        this.secondInput = (TextInputEditText) view.findViewById(R.id.ratio_b);
        this.resultView = (TextView) view.findViewById(R.id.res_ratio_text);
        this.secondInput.addTextChangedListener(this);
        this.firstInput.addTextChangedListener(this);
        // Only the first field receives the editor action listener, which is constructed with a
        // code and this fragment.
        this.firstInput.setOnEditorActionListener(new app.editor.EditorActionListener(12, this));
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
