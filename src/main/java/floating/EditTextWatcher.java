/*
 * A single TextWatcher used by several screens: the kind passed at construction decides how target
 * is cast and how a finished edit is handled. Only afterTextChanged does work. Depending on kind,
 * it recolors a result view that shows an error message, refreshes statistics or currency results,
 * rebuilds and solves linear or quadratic equations from their coefficient fields, converts a
 * programmer-mode number into four bases, or updates a TextInputLayout's label, counter and
 * placeholder.
 */
package floating;

import android.icu.math.BigDecimal;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixriro.recharge.R;
import com.ixriro.recharge.features.FloatingWindow;
import com.ixriro.recharge.main.toolbox.functions.algebra.StatisticsActivity;
import com.ixriro.recharge.main.toolbox.functions.currency.CurrencyActivity;
import com.ixriro.recharge.main.toolbox.functions.programmer.ProgrammerActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.calculator.CalculatorFragment;
import compat.LibraryMembers;
import equation.LinearEquationFragment;
import equation.QuadraticEquationFragment;
import com.google.android.material.snackbar.Snackbar;
import util.NumberFormatter;

public final class EditTextWatcher implements TextWatcher {
    /**
     * Selects the branch of afterTextChanged: 0 floating window, 1 calculator, 2 statistics, 3
     * currency, 4 linear equation, 5 quadratic equation, 6 programmer, anything else
     * TextInputLayout. Target must have the type its kind expects, or the cast in that branch
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public EditTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The whole text is compared with both error strings; only an exact match turns
                // the result red, and any other text restores the saved default colors, so
                // clearing an error needs no separate call.
                String windowText = editable.toString();
                FloatingWindow floatingWindow = (FloatingWindow) target;
                if (windowText.equals(floatingWindow.getString(R.string.error)) || editable.toString().equals(floatingWindow.getString(R.string.activity_error))) {
                    floatingWindow.resultView.setTextColor(floatingWindow.getColor(R.color.error_text));
                    return;
                } else {
                    floatingWindow.resultView.setTextColor(floatingWindow.defaultTextColors);
                    return;
                }
            case 1:
                String calculatorText = editable.toString();
                CalculatorFragment calculatorFragment = (CalculatorFragment) target;
                if (calculatorText.equals(calculatorFragment.getString(R.string.error)) || editable.toString().equals(calculatorFragment.getString(R.string.activity_error))) {
                    // Reads the error color through requireActivity, which throws if the fragment
                    // is not attached to an activity.
                    calculatorFragment.resultView.setTextColor(calculatorFragment.requireActivity().getColor(R.color.error_text));
                    return;
                } else {
                    calculatorFragment.resultView.setTextColor(calculatorFragment.defaultTextColors);
                    return;
                }
            case 2:
                // Ignores the edited text and recomputes from every value the adapter currently
                // holds.
                StatisticsActivity.updateResults((StatisticsActivity) target, ((StatisticsActivity) target).adapter.getValues());
                return;
            case 3:
                ((CurrencyActivity) target).updateConversion();
                return;
            case 4:
                LinearEquationFragment linearEquationFragment = (LinearEquationFragment) target;
                // Both coefficient fields are read on every edit, whichever one changed, so the
                // equation and the result reflect both.
                String textA = linearEquationFragment.coefficientAView.getText().toString();
                String textB = linearEquationFragment.coefficientBView.getText().toString();
                if (textA.isEmpty() && textB.isEmpty()) {
                    linearEquationFragment.equationView.setText("A 𝑥 + B = 0");
                    linearEquationFragment.resultView.setText("");
                    return;
                }
                // A missing coefficient keeps its letter in the displayed equation: A = "2" with
                // an empty B gives "2 𝑥 + B = 0".
                StringBuilder linearBuilder = new StringBuilder();
                if (!textA.isEmpty()) {
                    linearBuilder.append(textA);
                    linearBuilder.append(" 𝑥 + ");
                } else {
                    linearBuilder.append("A 𝑥 + ");
                }
                if (!textB.isEmpty()) {
                    linearBuilder.append(textB);
                } else {
                    linearBuilder.append("B");
                }
                linearBuilder.append(" = 0");
                linearEquationFragment.equationView.setText(linearBuilder.toString());
                try {
                    // Unparsable coefficients count as zero
                    BigDecimal linearA;
                    try {
                        // Empty text also throws here, so in the example above the empty B is
                        // taken as 0.
                        linearA = new BigDecimal(textA);
                    } catch (NumberFormatException e) {
                        linearA = BigDecimal.ZERO;
                    }
                    BigDecimal linearB;
                    try {
                        linearB = new BigDecimal(textB);
                    } catch (NumberFormatException e) {
                        linearB = BigDecimal.ZERO;
                    }
                    String solution;
                    // A zero A, including an empty or unparsable one, gives no single solution and
                    // shows the error string.
                    if (linearA.compareTo(BigDecimal.ZERO) == 0) {
                        solution = linearEquationFragment.getString(R.string.error);
                    } else {
                        // Computes x = -B / A to 10 decimal places, rounding half up, and prints
                        // it without an exponent: A = 3, B = 1 gives -0.3333333333, which then
                        // goes through NumberFormatter.
                        solution = linearB.negate().divide(linearA, 10, BigDecimal.ROUND_HALF_UP).toBigDecimal().toPlainString();
                    }
                    // The error string is shown as it is; only numeric results are formatted.
                    if (linearEquationFragment.getString(R.string.error).equals(solution)) {
                        linearEquationFragment.resultView.setText(solution);
                        return;
                    } else {
                        linearEquationFragment.resultView.setText(NumberFormatter.format(solution));
                        return;
                    }
                } catch (Exception e) {
                    // Any other failure clears the result but keeps the equation text already set.
                    linearEquationFragment.resultView.setText("");
                    return;
                }
            case 5:
                QuadraticEquationFragment quadraticEquationFragment = (QuadraticEquationFragment) target;
                // Unlike the linear case, coefficients are trimmed before they are displayed and
                // parsed.
                String trimmedA = quadraticEquationFragment.coefficientAView.getText().toString().trim();
                String trimmedB = quadraticEquationFragment.coefficientBView.getText().toString().trim();
                String trimmedC = quadraticEquationFragment.coefficientCView.getText().toString().trim();
                if (trimmedA.isEmpty() && trimmedB.isEmpty() && trimmedC.isEmpty()) {
                    quadraticEquationFragment.rootOneView.setText("");
                    quadraticEquationFragment.rootTwoView.setText("");
                    quadraticEquationFragment.equationView.setText("A 𝑥² + B 𝑥 + C = 0");
                    return;
                }
                // Built the same way as the linear equation: only B = "5" gives "A 𝑥² + 5 𝑥 + C =
                // 0".
                StringBuilder quadraticBuilder = new StringBuilder();
                if (!trimmedA.isEmpty()) {
                    quadraticBuilder.append(trimmedA);
                    quadraticBuilder.append(" 𝑥² + ");
                } else {
                    quadraticBuilder.append("A 𝑥² + ");
                }
                if (!trimmedB.isEmpty()) {
                    quadraticBuilder.append(trimmedB);
                    quadraticBuilder.append(" 𝑥 + ");
                } else {
                    quadraticBuilder.append("B 𝑥 + ");
                }
                if (!trimmedC.isEmpty()) {
                    quadraticBuilder.append(trimmedC);
                } else {
                    quadraticBuilder.append("C");
                }
                quadraticBuilder.append(" = 0");
                quadraticEquationFragment.equationView.setText(quadraticBuilder.toString());
                try {
                    // Unparsable coefficients count as zero
                    BigDecimal quadraticA;
                    try {
                        quadraticA = new BigDecimal(trimmedA);
                    } catch (NumberFormatException e) {
                        quadraticA = BigDecimal.ZERO;
                    }
                    BigDecimal quadraticB;
                    try {
                        quadraticB = new BigDecimal(trimmedB);
                    } catch (NumberFormatException e) {
                        quadraticB = BigDecimal.ZERO;
                    }
                    BigDecimal quadraticC;
                    try {
                        quadraticC = new BigDecimal(trimmedC);
                    } catch (NumberFormatException e) {
                        quadraticC = BigDecimal.ZERO;
                    }
                    // solve returns "error", "No real roots", or both roots joined by a comma; the
                    // first two become localized messages shown in both root views.
                    String solution = QuadraticEquationFragment.solve(quadraticEquationFragment, quadraticA, quadraticB, quadraticC);
                    String[] roots = new String[2];
                    if ("error".equals(solution)) {
                        roots[0] = quadraticEquationFragment.getString(R.string.error);
                        roots[1] = quadraticEquationFragment.getString(R.string.error);
                    } else if ("No real roots".equals(solution)) {
                        roots[0] = quadraticEquationFragment.getString(R.string.no_real_roots);
                        roots[1] = quadraticEquationFragment.getString(R.string.no_real_roots);
                    } else {
                        // A result without a comma splits into one element, so roots[1] throws and
                        // the catch returns with both root views unchanged.
                        roots = solution.split(",");
                        roots[0] = NumberFormatter.format(roots[0]);
                        roots[1] = NumberFormatter.format(roots[1]);
                    }
                    quadraticEquationFragment.rootOneView.setText(roots[0]);
                    quadraticEquationFragment.rootTwoView.setText(roots[1]);
                    return;
                } catch (Exception e) {
                    // Failures here leave the root views as they were, while the equation text has
                    // already been updated.
                    return;
                }
            case 6:
                // Unlike the equation cases, this converts the edited text itself.
                String input = editable.toString();
                ProgrammerActivity programmerActivity = (ProgrammerActivity) target;
                programmerActivity.getClass();
                // An empty input clears all four base views.
                if (TextUtils.isEmpty(input)) {
                    programmerActivity.decimalBaseView.setText("");
                    programmerActivity.hexBaseView.setText("");
                    programmerActivity.octalBaseView.setText("");
                    programmerActivity.binaryBaseView.setText("");
                    return;
                }
                // While the display's text ends in a decimal point, conversion waits for more
                // input and the views keep their old values.
                if (programmerActivity.display.getText().toString().substring(programmerActivity.display.getText().toString().length() - 1).equals(".")) {
                    return;
                }
                try {
                    // Each supported base (2, 8, 10, 16) fills all four views through convertBase
                    // with the same input; any other base changes nothing.
                    int base = programmerActivity.currentBase;
                    if (base == 2) {
                        programmerActivity.decimalBaseView.setText(programmerActivity.convertBase(input, 10));
                        programmerActivity.hexBaseView.setText(programmerActivity.convertBase(input, 16));
                        programmerActivity.octalBaseView.setText(programmerActivity.convertBase(input, 8));
                        programmerActivity.binaryBaseView.setText(programmerActivity.convertBase(input, 2));
                        return;
                    }
                    if (base == 8) {
                        programmerActivity.decimalBaseView.setText(programmerActivity.convertBase(input, 10));
                        programmerActivity.hexBaseView.setText(programmerActivity.convertBase(input, 16));
                        programmerActivity.octalBaseView.setText(programmerActivity.convertBase(input, 8));
                        programmerActivity.binaryBaseView.setText(programmerActivity.convertBase(input, 2));
                        return;
                    }
                    if (base == 10) {
                        programmerActivity.decimalBaseView.setText(programmerActivity.convertBase(input, 10));
                        programmerActivity.hexBaseView.setText(programmerActivity.convertBase(input, 16));
                        programmerActivity.octalBaseView.setText(programmerActivity.convertBase(input, 8));
                        programmerActivity.binaryBaseView.setText(programmerActivity.convertBase(input, 2));
                        return;
                    }
                    if (base == 16) {
                        programmerActivity.decimalBaseView.setText(programmerActivity.convertBase(input, 10));
                        programmerActivity.hexBaseView.setText(programmerActivity.convertBase(input, 16));
                        programmerActivity.octalBaseView.setText(programmerActivity.convertBase(input, 8));
                        programmerActivity.binaryBaseView.setText(programmerActivity.convertBase(input, 2));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // A conversion failure shows the error string in a short Snackbar on the
                    // display; views set before the failure keep their new text.
                    Snackbar.make(programmerActivity.display, programmerActivity.display.getResources().getText(R.string.error), Snackbar.LENGTH_SHORT).show();
                    return;
                }
            default:
                TextInputLayout textInputLayout = (TextInputLayout) target;
                // Calls updateLabelState with the negation of restoringSavedState and false, both
                // reached through LibraryMembers.reach.
                LibraryMembers.reach(TextInputLayout.class, textInputLayout, "updateLabelState", !(Boolean) LibraryMembers.reach(TextInputLayout.class, textInputLayout, "restoringSavedState"), false);
                // The counter is updated only when counting is enabled, and the placeholder text
                // only when placeholderEnabled is true.
                if (textInputLayout.isCounterEnabled()) {
                    LibraryMembers.reach(TextInputLayout.class, textInputLayout, "updateCounter", editable);
                }
                if ((Boolean) LibraryMembers.reach(TextInputLayout.class, textInputLayout, "placeholderEnabled")) {
                    LibraryMembers.reach(TextInputLayout.class, textInputLayout, "updatePlaceholderText", editable);
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // No kind has a case here, so nothing reacts before or during a change; all work waits for
        // afterTextChanged.
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.kind) {
        }
    }

    private final void beforeChangeFloatingWindow(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void beforeChangeCalculator(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void beforeChangeStatistics(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void beforeChangeCurrency(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void beforeChangeLinear(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void beforeChangeQuadratic(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void beforeChangeProgrammer(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void beforeChangeInputLayout(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void onChangeFloatingWindow(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void onChangeCalculator(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void onChangeStatistics(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void onChangeCurrency(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void onChangeLinear(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void onChangeQuadratic(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void onChangeProgrammer(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }

    private final void onChangeInputLayout(int start, int lengthBefore, int lengthAfter, CharSequence text) {
    }
}
