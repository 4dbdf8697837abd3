/*
 * Scales the key down on touch down and back to full size on release or cancel, over 80 ms each
 * time, and asks for a keyboard-tap haptic on down.
 */
package touch;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

/** Press feedback for a key: it shrinks while held and taps haptically when haptics are on. */
public final class TouchListener implements View.OnTouchListener {
    public final View view;

    public TouchListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                // Animates the stored view, not v, so the listener can drive a view other than the
                // one that was touched.
                view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80).start();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel restores the size too, so a press taken over by a parent or scrolled away
            // does not leave the key shrunk.
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(80).start();
                break;
        }
        // The click itself is left to the view.
        return false;
    }
}
