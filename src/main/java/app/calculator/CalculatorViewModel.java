/*
 * Holds the calculator's expression and live result as LiveData and edits the expression one key
 * at a time. onButton routes each key to a helper that appends text, inserting an implied × after
 * an operand and keeping the bracket counters in step. evaluate then closes open brackets, pads a
 * dangling operator, swaps in constant values and roots, and hands the text to
 * ExpressionEvaluator. The two counters are shared state that evaluate, delete and toggleNegative
 * rely on to match the brackets in the expression.
 */
package app.calculator;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.icu.math.BigDecimal;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ixriro.recharge.R;

import util.NumberFormatter;
import util.SpeechHelper;

/**
 * The calculator's state and key logic. openParenCount and closeParenCount count the open and the
 * closed brackets of the expression, as FloatingWindow's fields of the same names do.
 */
public class CalculatorViewModel extends AndroidViewModel {
    /**
     * The helpers work on the current argument they are given, not on this value, so callers must
     * pass the latest expression.
     */
    public final MutableLiveData<String> expression = new MutableLiveData<>("");
    /**
     * Holds the preview or an error text. It is blank when there is nothing worth showing.
     */
    public final MutableLiveData<String> result = new MutableLiveData<>("");
    /**
     * openParenCount minus closeParenCount is how many ")" evaluate appends. Both go back to 0
     * after "=" and when a new operand starts after it.
     */
    public int openParenCount = 0;
    public int closeParenCount = 0;

    public CalculatorViewModel(Application application) {
        super(application);
    }

    /**
     * Evaluates with open brackets closed and a trailing operator padded, rounded to the "scale"
     * preference. With isEquals the result replaces the expression and "expression = result" is
     * added to "newHistory"; otherwise it is the live preview, where evaluation errors are silent.
     */
    public final void evaluate(String current, ExpressionEvaluator evaluator, SharedPreferences preferences, SharedPreferences historyPreferences, boolean isEquals, String historyError, String error) {
        // A bare number would only echo itself.
        if (current.isEmpty() || current.matches("-?\\d+(\\.\\d+)?")) {
            // "-12.5" matches and clears the preview, but "12." does not match and still goes on
            // to the evaluator.
            result.setValue("");
            return;
        }
        String prepared = current;
        // Only one pad applies. A trailing operator gets a 0 after it. An expression that starts
        // with an operator or "%" gets a 0 in front, so "%5" becomes "0%5".
        char last = current.charAt(current.length() - 1);
        if (NumberFormatter.isOperator(String.valueOf(last))) {
            prepared += "0";
        } else if (NumberFormatter.isOperator(String.valueOf(current.charAt(0))) || current.charAt(0) == '%') {
            prepared = "0" + prepared;
        }
        StringBuilder closed = new StringBuilder(prepared);
        // With openParenCount 2 and closeParenCount 1, "((2+3)×4" becomes "((2+3)×4)". This has to
        // happen before rootsAsPowers, which needs each root's bracket closed.
        for (int i = closeParenCount; i < openParenCount; i++) {
            closed.append(")");
        }
        // The evaluator reads neither the constants nor "%" and "√": their values go in here.
        prepared = closed.toString().replace("\u03c0", String.valueOf(Math.PI)).replaceAll("e(?!xp)", String.valueOf(Math.E)).replace("%", "\u00f7100");
        try {
            // The lookahead above keeps the e of exp intact, and "50%" has become "50÷100". A root
            // whose bracket never closes makes rootsAsPowers throw, and the catch below handles
            // it.
            prepared = rootsAsPowers(prepared);
            BigDecimal value = evaluator.evaluate(prepared);
            // A null value shows the error text in both modes and leaves the expression unchanged.
            if (value == null) {
                result.setValue(error);
                return;
            }
            // The value is rounded half up to the scale preference, 5 by default, so 2÷3 gives
            // 0.66667. toPlainString then avoids exponent notation.
            int scale = preferences.getInt("scale", 5);
            String number = NumberFormatter.normalizeResult(value.setScale(scale, BigDecimal.ROUND_HALF_UP).toBigDecimal().toPlainString());
            if (isEquals) {
                // History is one string in which each entry starts with "//". After "2+3" the
                // entry "//2+3 = " plus the rounded number is appended, using the typed text
                // rather than the padded form.
                String history = historyPreferences.getString("newHistory", "");
                historyPreferences.edit().putString("newHistory", history + "//" + current + " = " + number).apply();
                // The result becomes the new expression. It has no brackets, so both counters
                // return to 0.
                expression.setValue(number);
                result.setValue("");
                openParenCount = 0;
                closeParenCount = 0;
            } else {
                result.setValue(NumberFormatter.format(number));
            }
        } catch (Exception e) {
            // Any failure, including a root scan running off the end, clears the preview silently
            // but shows historyError after "=".
            result.setValue(isEquals ? historyError : "");
        }
    }

    /** "√(x)" becomes "((x)^0.5)"; the brackets after each "√" are matched here. */
    static String rootsAsPowers(String s) {
        int root;
        // Each pass rewrites the first √ left, so nested roots go outer first. "√(√(16))" becomes
        // "((√(16))^0.5)" and then "((((16)^0.5))^0.5)".
        while ((root = s.indexOf('\u221a')) >= 0) {
            int depth = 0;
            int end = root + 1;
            // The do-while always reads at least one character, so a root with no bracket takes
            // only the next one, and "√4" becomes "(4^0.5)". A bracket that never closes makes
            // charAt throw StringIndexOutOfBoundsException.
            do {
                char c = s.charAt(end++);
                depth += c == '(' ? 1 : c == ')' ? -1 : 0;
            } while (depth > 0);
            s = s.substring(0, root) + "(" + s.substring(root + 1, end) + "^0.5)" + s.substring(end);
        }
        return s;
    }

    /** Deletes the last character, or a whole function name with its bracket. */
    public final void delete(String current, boolean speaking, SpeechHelper speechHelper, String deleteText, String emptyText) {
        // The speech comes before the empty check, so an empty expression still announces
        // emptyText.
        if (speaking) {
            speechHelper.speak(current.isEmpty() ? emptyText : deleteText);
        }
        if (current.isEmpty()) {
            return;
        }
        String name = null;
        // Names are tried in FUNCTION_NAMES order and the first match wins. A trailing name loses
        // its bracket along with it, just as "2×√(" becomes "2×" below.
        for (String function : ExpressionEvaluator.FUNCTION_NAMES) {
            if (current.endsWith(function + "(")) {
                name = function + "(";
                break;
            }
        }
        if (name == null && current.endsWith("\u221a(")) {
            name = "\u221a(";
        }
        if (name != null) {
            current = current.substring(0, current.length() - name.length());
            openParenCount--;
        } else {
            // Removing a single bracket adjusts its own counter, so open minus close still equals
            // the brackets evaluate will close.
            char last = current.charAt(current.length() - 1);
            if (last == ')') {
                closeParenCount--;
            } else if (last == '(') {
                openParenCount--;
            }
            current = current.substring(0, current.length() - 1);
        }
        expression.setValue(current);
        // An emptied expression also clears the preview, because evaluate is not called from here.
        if (current.isEmpty()) {
            result.setValue("");
        }
    }

    public final void appendNaturalLog(String current) {
        // Adds "ln(" the same way the ln key does, with an implied × after an operand.
        appendFunction(current, "ln");
    }

    /** Starts a number with "0." where none is being typed; a number keeps one point. */
    public final void appendDecimal(String current) {
        if (current.isEmpty() || !NumberFormatter.isNumber(current.substring(current.length() - 1))) {
            // On empty input or after an operator the number starts as "0.". After ")", a constant
            // or "%" it starts as "×0.", so "(2)" becomes "(2)×0.".
            expression.setValue(current + (endsOperand(current) ? "\u00d70." : "0."));
        } else if (!current.matches(".*\\.\\d*$")) {
            expression.setValue(current + ".");
        }
    }

    public final void copy(String current) {
        ClipboardManager clipboard = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the given text on the system clipboard as plain text labelled "expression".
        clipboard.setPrimaryClip(ClipData.newPlainText("expression", current));
    }

    /** Every other key but "=": its label goes into the expression. After "=", a new operand starts afresh. */
    public final void onButton(View view, String current, boolean speaking, SpeechHelper speechHelper, boolean equalsPressed) {
        if (view.getId() == R.id.equal) {
            // The equal key leaves the expression untouched here.
            return;
        }
        String text = ((Button) view).getText().toString();
        if (speaking) {
            speechHelper.speak(text);
        }
        boolean operator = NumberFormatter.isOperator(text) || "%".equals(text);
        // After "=", an operator or "%" continues from the result and negate toggles its sign. Any
        // other key starts from an empty expression with both counters at 0.
        if (equalsPressed && !operator && view.getId() != R.id.negate) {
            current = "";
            openParenCount = 0;
            closeParenCount = 0;
        }
        if (view.getId() == R.id.negate) {
            toggleNegative(current);
        } else if (view.getId() == R.id.open_paren) {
            appendParenthesis(current);
        } else if (ExpressionEvaluator.FUNCTION_NAMES.contains(text) || "\u221a".equals(text)) {
            appendFunction(current, text);
        } else if (operator) {
            // A new operator replaces the one before it: "5+" then "×" gives "5×".
            if (NumberFormatter.isOperator(text) && !current.isEmpty() && NumberFormatter.isOperator(current.substring(current.length() - 1))) {
                current = current.substring(0, current.length() - 1);
            }
            // Only a real operator replaces the one before it. "%" is simply appended, so "%"
            // after "5+" gives "5+%".
            expression.setValue(current + text);
        } else {
            // Digits and the constants e and π; an implied × joins them to an operand before.
            boolean constant = !NumberFormatter.isNumber(text);
            // A constant joins after any operand end, so "2" then π gives "2×π". A digit joins
            // only after e, π, ")" or "%", so "π" then 3 gives "π×3", while "12" then 3 gives
            // "123".
            boolean join = !current.isEmpty() && (constant ? endsOperand(current) : "e\u03c0)%".indexOf(current.charAt(current.length() - 1)) >= 0);
            expression.setValue(current + (join ? "\u00d7" : "") + text);
        }
    }

    /** Whether the expression ends in a digit, a constant, ")" or "%". */
    static boolean endsOperand(String current) {
        return !current.isEmpty() && (NumberFormatter.isNumber(current.substring(current.length() - 1)) || "e\u03c0)%".indexOf(current.charAt(current.length() - 1)) >= 0);
    }

    final void appendFunction(String current, String name) {
        // "2" followed by the √ key gives "2×√(". The counter records the bracket the name opens.
        expression.setValue(current + (endsOperand(current) ? "\u00d7" : "") + name + "(");
        openParenCount++;
    }

    /** Closes a bracket where one is open and an operand ends; otherwise opens one. */
    final void appendParenthesis(String current) {
        // With openParenCount 1 and closeParenCount 0, "(2+3" becomes "(2+3)". "(2+" opens another
        // bracket and gives "(2+(". "2" with no bracket open gives "2×(".
        if (openParenCount > closeParenCount && endsOperand(current)) {
            expression.setValue(current + ")");
            closeParenCount++;
        } else {
            expression.setValue(current + (endsOperand(current) ? "\u00d7(" : "("));
            openParenCount++;
        }
    }

    /** Wraps the trailing number in "(-", or unwraps it: "3+12" and "3+(-12" turn into each other. */
    final void toggleNegative(String current) {
        int start = current.length();
        // Scans back over digits and points to where the trailing number starts, so "3+12.5" gives
        // start 2.
        while (start > 0 && (NumberFormatter.isNumber(current.substring(start - 1, start)) || current.charAt(start - 1) == '.')) {
            start--;
        }
        String head = current.substring(0, start);
        // Only a "(-" directly before the number is removed, so "3-12" becomes "3-(-12" rather
        // than losing its minus.
        if (head.endsWith("(-")) {
            expression.setValue(head.substring(0, head.length() - 2) + current.substring(start));
            openParenCount--;
        } else {
            // With no trailing number, a ")" or constant before it gets "×(-", so "(2)" becomes
            // "(2)×(-". The new bracket is left open for evaluate to close, which is why the
            // counter goes up.
            expression.setValue(head + (start == current.length() && endsOperand(current) ? "\u00d7(-" : "(-") + current.substring(start));
            openParenCount++;
        }
    }
}
