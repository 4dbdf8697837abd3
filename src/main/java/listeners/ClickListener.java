/*
 * Sends clicks from different screens through one listener type. kind chooses the branch, and
 * target is cast to the host that branch needs, so a mismatched pair throws ClassCastException.
 * Kinds other than 1 and 3 do nothing.
 */
package listeners;

import android.view.View;

import com.ixriro.recharge.main.toolbox.functions.algebra.StatisticsActivity;

import app.calculator.CalculatorFragment;

import statistics.StatItem;

/** One click listener for several screens; kind picks the screen: 1 the calculator's speaker key, 3 the statistics add key. */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 1:
                // Speaks the result, or the expression when there is no result.
                CalculatorFragment calculator = (CalculatorFragment) this.target;
                String result = calculator.resultView.getText().toString();
                // An empty result text means nothing has been computed yet, so the expression
                // typed so far is spoken instead.
                calculator.speechHelper.speak(result.isEmpty() ? calculator.expressionView.getText().toString() : result);
                return;
            case 3:
                // Adds an empty entry at the end of the statistics list.
                StatisticsActivity activity = (StatisticsActivity) this.target;
                activity.adapter.items.add(new StatItem());
                // After the add, the new item is last, so its position is size - 1; e.g. four
                // items become five, and position 4 is announced.
                activity.adapter.notifyItemInserted(activity.adapter.items.size() - 1);
                return;
        }
    }
}
