/*
 * A floating calculator runs as a Service. onCreate sizes a window from the screen, adds it as an
 * overlay through WindowManager and makes this service the click listener of each key in buttonIds
 * that the layout holds. Each tap reads the expression text and edits it through one helper
 * (bracket key, delete, sign toggle or plain append), then calls calculate again for a live
 * preview in resultView. The equals key instead replaces the expression with its rounded result.
 * openParenCount and closeParenCount are shared state that each helper must keep in step with the
 * brackets in the text, because calculate closes the gap between them before evaluating.
 */
package com.ixriro.recharge.features;

import layout.ExpressionHighlighter;

import floating.EditTextWatcher;
import floating.FloatingWindowActionListener;
import floating.FloatingWindowDragListener;
import floating.FloatingWindowResizeListener;

import app.calculator.ExpressionEvaluator;

import touch.TouchListener;

import android.app.Service;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PixelFormat;
import android.icu.math.BigDecimal;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriro.recharge.R;
import com.google.android.material.button.MaterialButton;

import util.NumberFormatter;

import text.MessageFormatter;

public class FloatingWindow extends Service implements View.OnClickListener {

    public WindowManager windowManager;
    public ViewGroup rootView;
    public WindowManager.LayoutParams layoutParams;
    public TextView expressionView;
    public TextView resultView;
    /**
     * Taken from resultView in onCreate before any text has been set.
     */
    public ColorStateList defaultTextColors;

    /**
     * Counts of '(' and ')' in the expression text. deleteLast, toggleNegative, appendParenthesis,
     * the clear key and a direct result all adjust them, and calculate appends one ')' per unit of
     * difference between them.
     */
    public int openParenCount = 0;
    public int closeParenCount = 0;
    /**
     * onCreate skips any id the layout does not hold. Each key it finds gets this service as its
     * click listener and a TouchListener of its own.
     */
    public static final int[] buttonIds = new int[]{
            R.id.btn_numpad_0,
            R.id.btn_numpad_1,
            R.id.btn_numpad_2,
            R.id.btn_numpad_3,
            R.id.btn_numpad_4,
            R.id.btn_numpad_5,
            R.id.btn_numpad_6,
            R.id.btn_numpad_7,
            R.id.btn_op_open_paren,
            R.id.btn_numpad_8,
            R.id.btn_numpad_9,
            R.id.btn_numpad_decimal,
            R.id.btn_neg,
            R.id.btn_del,
            R.id.btn_op_subtract,
            R.id.btn_op_add,
            R.id.op_multiply,
            R.id.op_divide,
            R.id.btn_op_percent,
            R.id.btn_eq,
            R.id.btn_clr
    };
    public boolean autoCalculate = true;
    public float windowAlpha = 1.0f;
    // True while the next tap on the resize handle grows the window; it opens at its base size.
    public boolean resized = true;

    /**
     * A single key both opens and closes brackets. For example, "(5" with open=1 and close=0 ends
     * in a digit, so it becomes "(5)" and close becomes 1. "5" with open=0 becomes "5×(" and open
     * becomes 1.
     */
    public final void appendParenthesis(String current) {
        if (current.isEmpty()) {
            expressionView.setText(current + "(");
        } else {
            char last = current.charAt(current.length() - 1);
            // A bracket is closed only while more are open than closed; otherwise a digit leads to
            // a multiplied new group below.
            if (openParenCount > closeParenCount && NumberFormatter.isNumber(String.valueOf(last))) {
                expressionView.setText(current + ")");
                closeParenCount++;
                return;
            }
            // A '%' or ')' also ends an operand, so it closes an open bracket in the same way as a
            // digit does.
            if ((openParenCount > closeParenCount && last == '%') || (openParenCount > closeParenCount && last == ')')) {
                expressionView.setText(current + ")");
                closeParenCount++;
                return;
            }
            // A new group after a digit or ')' gets an explicit '×' so the evaluator sees a
            // product.
            if (last == ')' || NumberFormatter.isNumber(String.valueOf(last))) {
                expressionView.setText(current + "\u00d7" + "(");
            } else {
                expressionView.setText(current + "(");
            }
        }
        // Only the paths that add "(" reach this line, since the closing paths return early.
        openParenCount++;
    }

    /**
     * One character is removed, or a whole function name with its bracket. Each bracket removed
     * undoes its own count.
     */
    public final void deleteLast(String current) {
        if (!current.isEmpty()) {
            // function names are removed together with their opening bracket
            if (current.endsWith("asin(") ||
                    current.endsWith("acos(") || current.endsWith("atan(")
                    || current.endsWith("acot(")) {
                current = MessageFormatter.dropLast(5, 0, current);
                openParenCount--;
            } else if (current.endsWith("sin(") || current.endsWith("cos(") ||
                    current.endsWith("exp(") || current.endsWith("tan(")
                    || current.endsWith("cot(") || current.endsWith("log(")) {
                current = MessageFormatter.dropLast(4, 0, current);
                openParenCount--;
            } else if (current.endsWith("ln(")) {
                current = MessageFormatter.dropLast(3, 0, current);
                openParenCount--;
            } else {
                // A plain character changes a counter only when it is a bracket.
                char last = current.charAt(current.length() - 1);
                if (last == ')') {
                    closeParenCount--;
                }
                if (last == '(') {
                    openParenCount--;
                }
                current = MessageFormatter.dropLast(1, 0, current);
            }
            expressionView.setText(current);
        }
        // This checks the updated text, so the preview is cleared both when the text was already
        // empty and when the last character has just been removed.
        if (current.isEmpty()) {
            resultView.setText("");
        }
    }

    /**
     * With direct=false, used after each key, only the preview is updated and failures stay
     * silent. With direct=true, used by the equals key, the result replaces the expression. A bare
     * number such as "-12.5" clears the preview instead of echoing itself.
     */
    public final void calculate(String current, ExpressionEvaluator expressionEvaluator, boolean direct) {
        if (current.isEmpty() || current.matches("-?\\d+(\\.\\d+)?")) {
            resultView.setText("");
            return;
        }
        String expression = current;
        char lastChar = current.charAt(current.length() - 1);
        // A trailing operator gets a 0 after it. Otherwise a leading operator or '%' gets a 0
        // before it, so a partly typed expression can still be evaluated.
        if (NumberFormatter.isOperator(String.valueOf(lastChar))) {
            expression += "0";
        } else if (NumberFormatter.isOperator(String.valueOf(current.charAt(0))) || current.charAt(0) == '%') {
            expression = "0" + expression;
        }
        // close brackets that are still open
        if (openParenCount != closeParenCount) {
            StringBuilder sb = new StringBuilder(expression);
            // For example, "((1+2" with open=2 and close=0 gets two ')' and becomes "((1+2))".
            for (int i = 0, countDiff = Math.abs(openParenCount - closeParenCount); i < countDiff; i++) {
                sb.append(")");
            }
            expression = sb.toString();
        }
        // The evaluator does not read "%", so it goes in as "÷100", as the calculator does it.
        expression = expression.replace("%", "\u00f7100");
        try {
            final BigDecimal result = expressionEvaluator.evaluate(expression);
            // A null result from the evaluator shows the error text in place of a preview.
            if (result == null) {
                resultView.setText(getString(R.string.error));
                return;
            }
            // The result is rounded half-up to 10 decimal places and turned into a
            // java.math.BigDecimal; toPlainString avoids exponent notation. For example, 1÷3 gives
            // "0.3333333333" before normalizeResult.
            String number = NumberFormatter.normalizeResult(result.setScale(10, BigDecimal.ROUND_HALF_UP).toBigDecimal().toPlainString());
            if (direct) {
                expressionView.setText(number);
                resultView.setText("");
                // The result holds no brackets, so none is left open.
                openParenCount = 0;
                closeParenCount = 0;
            } else {
                resultView.setText(NumberFormatter.format(number));
            }
        } catch (Exception e) {
            // A failed preview leaves resultView as it was; only the equals key reports the error.
            if (direct) {
                resultView.setText(getString(R.string.activity_error));
            }
        }
    }

    /**
     * Wraps the number at the end of the text in "(-", or unwraps it if it is already wrapped. For
     * example, "12+34" becomes "12+(-34" with open+1, and a second tap gives "12+34" with open-1.
     */
    public final void toggleNegative(String current) {
        if (!current.isEmpty()) {
            char lastChar = current.charAt(current.length() - 1);
            if (NumberFormatter.isNumber(String.valueOf(lastChar))) {
                StringBuilder toInsert = new StringBuilder();
                toInsert.insert(0, lastChar);
                if (current.length() > 1) {
                    // Scans back over digits and '.' to collect the trailing number; the first
                    // other character decides the case.
                    for (int i = current.length() - 2; i >= 0; i--) {
                        char ch = current.charAt(i);
                        if (NumberFormatter.isNumber(String.valueOf(ch)) || ch == '.') {
                            toInsert.insert(0, ch);
                        } else {
                            // The number already follows "(-", so that prefix is dropped and the
                            // bracket it opened is uncounted.
                            if (i >= 1 && ch == '-' && "(-".equals(current.substring(i - 1, i + 1))) {
                                String head = current.substring(0, i - 1);
                                expressionView.setText(head + toInsert);
                                openParenCount--;
                                return;
                            }
                            String head = current.substring(0, i + 1);
                            // After ')' the new group is joined with '×', as in appendParenthesis.
                            expressionView.setText(head + ((ch == ')') ? "\u00d7(-" : "(-") + toInsert);
                            openParenCount++;
                            return;
                        }
                    }
                }
                // The loop found no other character, so the whole text is one number, e.g. "34"
                // becomes "(-34".
                expressionView.setText("(-" + toInsert);
                openParenCount++;
            } else if (lastChar == '-' && current.length() > 1 && current.charAt(current.length() - 2) == '(') {
                expressionView.setText(current.substring(0, current.length() - 2));
                openParenCount--;
            } else {
                // Otherwise a new "(-" is opened for the next number, with '×' after ')' or '!'.
                expressionView.setText(current + (lastChar == ')'
                        || lastChar == '!' ? "\u00d7(-" : "(-"));
                openParenCount++;
            }
        } else {
            expressionView.setText("(-");
            openParenCount++;
        }
    }

    /**
     * Appends the key's label, for example "2" after ')' gives "×2". A second operator in a row
     * replaces the last one instead of stacking.
     */
    public final void appendButtonText(View v, String current) {
        String text = ((MaterialButton) v).getText().toString();
        String toAppend = text;
        if (!current.isEmpty()) {
            char last = current.charAt(current.length() - 1);
            // A digit after ')', 'e' or 'π', and 'e' or 'π' after a digit, get an implied '×'.
            if (NumberFormatter.isNumber(text) && (')' == last || 'e' == last || '\u03c0' == last)) {
                toAppend = "\u00d7" + text;
            } else if (NumberFormatter.isOperator(String.valueOf(last)) && NumberFormatter.isOperator(text)) {
                String head = current.substring(0, current.length() - 1);
                expressionView.setText(head + text);
                return;
            } else if (NumberFormatter.isNumber(String.valueOf(last)) && ("e".equals(text) || "\u03c0".equals(text))) {
                toAppend = "\u00d7" + text;
            }
        }
        expressionView.setText(current + toAppend);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onClick(View v) {
        String current = expressionView.getText().toString();
        ExpressionEvaluator expressionEvaluator = new ExpressionEvaluator(false);
        try {
            if (v.getId() == R.id.btn_eq && !current.isEmpty()) {
                calculate(current, expressionEvaluator, true);
            } else if (v.getId() == R.id.btn_clr) {
                expressionView.setText("");
                resultView.setText("");
                openParenCount = 0;
                closeParenCount = 0;
            } else if (v.getId() == R.id.btn_del) {
                deleteLast(current);
            } else if (v.getId() == R.id.btn_op_open_paren) {
                appendParenthesis(current);
            } else if (v.getId() == R.id.btn_neg) {
                toggleNegative(current);
            } else if (v.getId() != R.id.btn_eq) {
                appendButtonText(v, current);
            }
            // The text is read again because the helper has just changed it. After equals the
            // expression is a bare number, so this preview call clears resultView.
            String updated = expressionView.getText().toString();
            ExpressionHighlighter.update(expressionView);
            if (!updated.isEmpty()) {
                calculate(updated, new ExpressionEvaluator(false), false);
            }
        } catch (Exception e) {
            resultView.setText("");
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Landscape sizes the window from the height at a 10:16 ratio; for example h=1080 gives
        // 486 by 303. Portrait takes fixed fractions, so 1080×2400 gives 410 by 768.
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        final int h = displayMetrics.heightPixels;
        final int initialWidth, initialHeight;
        if (w >= h) {
            initialHeight = (int) (h * 0.45f);
            initialWidth = initialHeight * 10 / 16;
        } else {
            initialWidth = (int) (w * 0.38f);
            initialHeight = (int) (h * 0.32f);
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_floating_window, null);
        ImageView dragHandle = rootView.findViewById(R.id.floating_drag_handle);
        ImageView refreshButton = rootView.findViewById(R.id.floating_btn_refresh);
        ImageView resizeHandle = rootView.findViewById(R.id.floating_resize_handle);
        ImageView closeButton = rootView.findViewById(R.id.floating_btn_close);

        expressionView = rootView.findViewById(R.id.tv_input);
        resultView = rootView.findViewById(R.id.tv_preview);
        defaultTextColors = resultView.getTextColors();
        resultView.addTextChangedListener(new EditTextWatcher(0, this));
        for (int buttonId : buttonIds) {
            View button = rootView.findViewById(buttonId);
            if (button != null) {
                button.setOnClickListener(this);
                button.setOnTouchListener(new TouchListener(button));
            }
        }

        // TYPE_APPLICATION_OVERLAY draws the window over other apps, and FLAG_NOT_FOCUSABLE leaves
        // key input to the window behind it.
        layoutParams = new WindowManager.LayoutParams(
                initialWidth,
                initialHeight,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Gravity.CENTER with zero offsets opens the window in the middle of the screen.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;
        windowManager.addView(rootView, layoutParams);

        dragHandle.setOnClickListener(new FloatingWindowActionListener(this, 0));
        refreshButton.setOnClickListener(new FloatingWindowActionListener(this, 2));
        // The resize listener receives the base size computed above.
        resizeHandle.setOnClickListener(new FloatingWindowResizeListener(this, initialWidth, initialHeight));
        closeButton.setOnClickListener(new FloatingWindowActionListener(this, 1));
        // Touches on the root view go to the drag listener, which moves the window.
        rootView.setOnTouchListener(new FloatingWindowDragListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopSelf();
        // rootView was added in onCreate. removeView throws for a view that is not attached, as
        // it is no more once a close key has removed it.
        if (rootView.getParent() != null) {
            windowManager.removeView(rootView);
        }
    }
}
