/*
 * Drives the main calculator screen through its buttons under Robolectric. It reads the expression
 * and result TextViews and the "history" SharedPreferences the screen writes. Every press idles
 * the main looper, so the live result, refreshed after each edit, is current when read. History is
 * one string of entries, each begun with "//" and shaped "expression = result", and the list view
 * shows one row per entry. One test calls CalculatorViewModel.evaluate directly to reach error
 * paths the keys cannot, and preferences written before start() set degree mode and rounding
 * scale.
 */
package app.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.ixriro.recharge.R;
import com.ixriro.recharge.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private Activity activity;

    /**
     * The activity is idled after setup so its fragments and their first posted updates are in
     * place before any key is pressed.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after every click, not only at the end, runs each key's posted work in order before
     * the next key.
     */
    private void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            idle();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Entries written here under newHistory are the ones the screen loads, as the history-row test
     * shows.
     */
    private SharedPreferences history() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("history", Context.MODE_PRIVATE);
    }

    @Test
    public void keysPreviewThenEqualsEvaluatesAndRecordsHistory() {
        start();
        press(R.id.digit_1, R.id.digit_2, R.id.op_plus, R.id.digit_3, R.id.op_multiply, R.id.digit_2);
        assertEquals("12+3\u00d72", text(R.id.expression));
        // × binds before +: 3×2 = 6, then 12+6 = 18.
        assertEquals("18", text(R.id.result));
        press(R.id.equal);
        assertEquals("18", text(R.id.expression));
        // After "=" the result becomes the new expression and the preview is emptied.
        assertEquals("", text(R.id.result));
        // The new entry is "//" followed by the expression, " = " and the result.
        assertEquals("//12+3\u00d72 = 18", history().getString("newHistory", ""));
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        // A digit after "=" starts a new expression; an operator goes on from the result.
        press(R.id.op_multiply, R.id.digit_2);
        assertEquals("18\u00d72", text(R.id.expression));
        assertEquals("36", text(R.id.result));
    }

    @Test
    public void equalsOnAnEmptyExpressionAddsNothing() {
        start();
        // "=" on an empty expression changes nothing, and the next calculation still works from an
        // empty start.
        press(R.id.equal);
        assertEquals("", text(R.id.expression));
        press(R.id.digit_2, R.id.op_plus, R.id.digit_3, R.id.equal);
        assertEquals("5", text(R.id.expression));
    }

    @Test
    public void editingKeys() {
        start();
        // "2" then ln gives an implied product; delete takes "ln(" whole.
        press(R.id.digit_2, R.id.natural_log);
        assertEquals("2\u00d7ln(", text(R.id.expression));
        press(R.id.delete);
        assertEquals("2\u00d7", text(R.id.expression));
        // These four presses add 0.55 to the expression, and 2×0.55 previews as 1.1.
        press(R.id.alpha, R.id.five, R.id.alpha, R.id.five);
        assertEquals("2\u00d70.55", text(R.id.expression));
        assertEquals("1.1", text(R.id.result));
        press(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("2\u00d70.55", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Brackets close themselves, constants and "%" and "√" get their values.
        press(R.id.all_clear, R.id.square_root, R.id.digit_9, R.id.open_paren, R.id.op_plus, R.id.pi, R.id.percent);
        // √(9)+π% is 3 + π/100 = 3.0314159…, shown rounded as 3.03142.
        assertEquals("\u221a(9)+\u03c0%", text(R.id.expression));
        assertEquals("3.03142", text(R.id.result));
        // The sign key wraps the trailing number and unwraps it again.
        press(R.id.all_clear, R.id.digit_3, R.id.op_plus, R.id.digit_1, R.id.digit_2, R.id.negate);
        assertEquals("3+(-12", text(R.id.expression));
        // 3+(-12) = -9; the bracket is still open in the text, yet the preview evaluates it.
        assertEquals("-9", text(R.id.result));
        press(R.id.negate);
        assertEquals("3+12", text(R.id.expression));
    }

    @Test
    public void errorsShowInTheErrorColour() {
        start();
        press(R.id.digit_1, R.id.floor, R.id.digit_0);
        // While this input cannot be evaluated the preview stays blank; only "=" shows the error
        // text.
        assertEquals("", text(R.id.result));
        press(R.id.equal);
        assertEquals(activity.getString(R.string.history_error), text(R.id.result));
        // Errors are shown in the error_text colour, not the normal text colour.
        assertEquals(activity.getColor(R.color.error_text), ((TextView) activity.findViewById(R.id.result)).getCurrentTextColor());
        // An unmatched ")" fails the same way.
        CalculatorViewModel model = new CalculatorViewModel(RuntimeEnvironment.getApplication());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Called with true, the unmatched bracket leaves the first message string in result.
        model.evaluate("2)", new ExpressionEvaluator(false), preferences, history(), true, "history error", "error");
        assertEquals("history error", model.result.getValue());
        // An exponent of 1000 or more is not evaluated.
        model.evaluate("2^1000", new ExpressionEvaluator(false), preferences, history(), false, "history error", "error");
        assertEquals("error", model.result.getValue());
        // Neither failed evaluation adds a history entry.
        assertEquals("", history().getString("newHistory", ""));
    }

    @Test
    public void tappedHistoryRowGoesToTheExpression() {
        // Two entries are stored before the activity starts, so the list loads both when it is
        // created.
        history().edit().putString("newHistory", "//1+1 = 2//5-8 = -3").commit();
        start();
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // Tapping row 0 puts its result "2" in the expression. Tapping row 1 then joins its result
        // -3 with a plus and a bracket, giving 2+(-3), which previews as -1.
        list.getAdapter().getView(0, null, list).performClick();
        idle();
        assertEquals("2", text(R.id.expression));
        list.getAdapter().getView(1, null, list).performClick();
        idle();
        assertEquals("2+(-3)", text(R.id.expression));
        assertEquals("-1", text(R.id.result));
    }

    @Test
    public void degreeModeInverseLabelsAndScale() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("mode", true).putInt("scale", 3).commit();
        start();
        press(R.id.sine, R.id.digit_3, R.id.digit_0);
        assertEquals("sin(30", text(R.id.expression));
        assertEquals("0.5", text(R.id.result));
        press(R.id.all_clear, R.id.x_inverse);
        // x_inverse relabels the sine key, and the next press of that key inserts the inverse
        // function.
        assertEquals("sin\u207b\u00b9", ((Button) activity.findViewById(R.id.sine)).getText().toString());
        press(R.id.sine, R.id.alpha, R.id.five);
        assertEquals("sin\u207b\u00b9(0.5", text(R.id.expression));
        // In degrees, the inverse sine of 0.5 is 30.
        assertEquals("30", text(R.id.result));
        // The live result follows the settings.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("mode", false).commit();
        idle();
        // With mode off, the same 0.5 is read in radians: 0.5236 rounded to three places gives
        // 0.524. The preview updates from the preference change alone, with no key press.
        assertEquals("0.524", text(R.id.result));
    }
}
