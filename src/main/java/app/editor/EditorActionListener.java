/*
 * Handles the keyboard action key for many fields in one class by switching on kind. The listed
 * kinds hide the keyboard and return true, so the action counts as handled. Any other kind returns
 * false and leaves the action to the field's default behaviour.
 */
package app.editor;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * One editor-action listener for several screens; kind picks the screen: 0 and 1 the BMI height
 * and weight fields.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.kind) {
            case 0:
            case 1:
            case 3: // compound interest term
            case 4: // growth rate end value
            case 5: // loan years
            case 6: // interest rate
            case 7: // prime number field
            case 8: // fraction denominator
            case 11: // percentage rate
            case 12: // ratio first value
                // The IME action closes the keyboard.
                hideKeyboard(view);
                return true;
        }
        // Kinds not listed above, such as 2, 9 and 10, end here.
        return false;
    }

    public static void hideKeyboard(View view) {
        // The view's window token chooses which window's keyboard closes. ClickHandler also calls
        // this for its kind 1.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
