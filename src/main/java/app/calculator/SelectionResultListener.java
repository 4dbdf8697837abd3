/*
 * Serves the calculator fragment in two roles. As a LiveData observer it copies each new string
 * into the expression or result view. As a fragment result listener it merges a selected value
 * into the current expression, re-evaluates when the expression was not empty, and re-highlights
 * the text.
 */
package app.calculator;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import androidx.fragment.app.FragmentResultListener;

import com.ixriro.recharge.R;

import layout.ExpressionHighlighter;
import text.MessageFormatter;

// Receives the fragment result with a selected value and observes the view model's LiveData.
public final class SelectionResultListener implements FragmentResultListener, Observer
{
    public final int viewType;

    public final CalculatorFragment calculator;

    // Which view an observed value updates: 1 the expression, any other value the result.
    public SelectionResultListener(CalculatorFragment calculator, int viewType) {
        this.viewType = viewType;
        this.calculator = calculator;
    }

    @Override
    // Called when the observed LiveData value changes.
    public void onChanged(Object value)
    {
        // The cast relies on the observed LiveData holding strings, as the fragment's expression
        // and result do.
        String text = (String) value;
        switch (viewType)
        {
            case 1:
               calculator.expressionView.setText(text); return;
            default:
               calculator.resultView.setText(text); return;
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result)
    {
        if (result.getString("select") != null)
        {
            String selection = result.getString("select");
            if (selection != null && selection.contains("-"))
            {
                // A value containing "-" is wrapped in parentheses, so "-3" after "2×" makes
                // "2×(-3)", which the evaluator reads as 0 minus 3.
                selection = MessageFormatter.concat("(", selection, ")");
            }

            String currentExpr = calculator.expressionView.getText().toString();

            if (currentExpr.isEmpty())
            {
               // An empty expression just takes the selection, with no live evaluation.
               calculator.expressionView.setText(selection);
            }
            else {
                char lastChar = currentExpr.charAt(currentExpr.length() - 1);
                // After an operator or "(" the value is appended as it is; after anything else it
                // is joined with "+", so "5" and "2" give "5+2".
                if (lastChar == '+' || lastChar == '-' || lastChar == '(' || lastChar == '\u00D7' || lastChar == '\u00F7' || lastChar ==  '^')
                {
                    currentExpr += selection;
                    calculator.expressionView.setText(currentExpr);
                }
                else
                {
                    currentExpr += "+" + selection;
                    calculator.expressionView.setText(currentExpr);
                }

                boolean useDegrees = calculator.preferences.getBoolean("mode", false);
                ExpressionEvaluator evaluator = new ExpressionEvaluator(useDegrees);
                calculator.equalsPressed = false;
                // equalsPressed was cleared just above, so this runs as a live evaluation like a
                // keypress.
                calculator.viewModel.evaluate(calculator.expressionView.getText().toString(), evaluator, calculator.preferences, calculator.historyPreferences, calculator.equalsPressed, calculator.getString(R.string.history_error), calculator.getString(R.string.error));
            }

            ExpressionHighlighter.update(calculator.expressionView);
        }
    }
}
