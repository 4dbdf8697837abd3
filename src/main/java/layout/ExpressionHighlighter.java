/*
 * Recolours the operator and bracket characters of a TextView's current text in place, one
 * character at a time, and writes the styled copy back to the view.
 */
package layout;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ixriro.recharge.R;

/** Styles an expression shown in a TextView: operators and brackets get their own colour. */
public final class ExpressionHighlighter {

    public static void update(TextView textView) {
        // toString drops any spans already on the text, so each call styles from scratch and old
        // colours never pile up.
        String text = textView.getText().toString();
        SpannableString styled = new SpannableString(text);
        int color = textView.getContext().getColor(R.color.expression_operator);
        for (int i = 0; i < text.length(); i++) {
            // Each matching character gets its own one-character span; e.g. for "2+3" only index 1
            // is coloured.
            if ("+-\u00d7\u00f7^()%\u221a".indexOf(text.charAt(i)) >= 0) {
                styled.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(styled);
    }
}
