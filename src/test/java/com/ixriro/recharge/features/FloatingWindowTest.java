/*
 * Creates the FloatingWindow service with Robolectric and drives its keypad and window controls
 * through window.rootView. It checks the input and preview TextViews and the layout params the
 * service keeps in layoutParams. No looper is idled, so the preview is expected to update during
 * the click itself. Each test builds its own service, and the drag test calls onDestroy itself
 * after closing.
 */
package com.ixriro.recharge.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixriro.recharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {

    private FloatingWindow window;

    /**
     * Clicks run in the order given, with no looper idling in between.
     */
    private void press(int... ids) {
        for (int id : ids) {
            window.rootView.findViewById(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) window.rootView.findViewById(id)).getText().toString();
    }

    /**
     * Both event times are now and meta state is 0; the coordinates are given to the root view
     * directly.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        window.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void keysPreviewAndEquals() {
        window = Robolectric.buildService(FloatingWindow.class).create().get();
        press(R.id.btn_numpad_7, R.id.op_multiply, R.id.btn_op_open_paren, R.id.btn_numpad_2, R.id.btn_op_add, R.id.btn_numpad_1);
        assertEquals("7\u00d7(2+1", text(R.id.tv_input));
        // The open bracket is evaluated as closed: 7×(2+1) = 21.
        assertEquals("21", text(R.id.tv_preview));
        press(R.id.btn_op_open_paren, R.id.btn_op_percent);
        // Adding "(" and then "%" turns the preview into 0.21, a hundredth of 21.
        assertEquals("0.21", text(R.id.tv_preview));
        press(R.id.btn_eq);
        assertEquals("0.21", text(R.id.tv_input));
        assertEquals("", text(R.id.tv_preview));
        // A second operator replaces the first, so minus then plus leaves only "+".
        press(R.id.btn_op_subtract, R.id.btn_op_add);
        assertEquals("0.21+", text(R.id.tv_input));
        press(R.id.op_divide, R.id.btn_numpad_0, R.id.btn_eq);
        // Dividing by 0 shows the error string, in the error colour, instead of a number.
        assertEquals(window.getString(R.string.activity_error), text(R.id.tv_preview));
        assertEquals(window.getColor(R.color.error_text), ((TextView) window.rootView.findViewById(R.id.tv_preview)).getCurrentTextColor());
    }

    @Test
    public void equalsOnAnEmptyExpressionAddsNothing() {
        window = Robolectric.buildService(FloatingWindow.class).create().get();
        press(R.id.btn_eq);
        assertEquals("", text(R.id.tv_input));
        press(R.id.btn_numpad_2, R.id.btn_op_add, R.id.btn_numpad_3, R.id.btn_eq);
        assertEquals("5", text(R.id.tv_input));
    }

    @Test
    public void bracketAfterAnEvaluatedOpenBracketOpensANewOne() {
        window = Robolectric.buildService(FloatingWindow.class).create().get();
        press(R.id.btn_op_open_paren, R.id.btn_numpad_2, R.id.btn_op_add, R.id.btn_numpad_3, R.id.btn_eq);
        assertEquals("5", text(R.id.tv_input));
        press(R.id.btn_op_open_paren);
        // After "=", "(" joins the result with an implied × instead of starting a new expression.
        assertEquals("5\u00d7(", text(R.id.tv_input));
    }

    @Test
    public void dragResizeFadeAndClose() {
        window = Robolectric.buildService(FloatingWindow.class).create().get();
        touch(MotionEvent.ACTION_DOWN, 50, 60);
        touch(MotionEvent.ACTION_MOVE, 80, 20);
        // The window follows the finger: from (50,60) to (80,20) moves it by 30 and -40 from a
        // start of 0,0.
        assertEquals(30, window.layoutParams.x);
        assertEquals(-40, window.layoutParams.y);
        int width = window.layoutParams.width;
        press(R.id.floating_resize_handle);
        // The handle toggles the width between the original and 1.3 times it, truncated by the int
        // cast.
        assertEquals((int) (width * 1.3f), window.layoutParams.width);
        press(R.id.floating_resize_handle);
        assertEquals(width, window.layoutParams.width);
        press(R.id.floating_btn_refresh);
        // The refresh button toggles alpha between 0.6 and 1.
        assertEquals(0.6f, window.layoutParams.alpha, 0f);
        press(R.id.floating_btn_refresh);
        assertEquals(1f, window.layoutParams.alpha, 0f);
        press(R.id.floating_btn_close);
        // Close must stop the service itself and take the root view out of the window.
        assertTrue(shadowOf(window).isStoppedBySelf());
        assertNull(window.rootView.getParent());
        window.onDestroy();
    }
}
