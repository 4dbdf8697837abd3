/*
 * Drags the floating window with the finger. A down event records where the window and the finger
 * were. Each move event places the window at its start position plus the finger's raw screen
 * offset since then, and pushes the change to the WindowManager.
 */
package floating;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ixriro.recharge.features.FloatingWindow;

public final class FloatingWindowDragListener implements View.OnTouchListener {
    public double startTouchX;
    public double startTouchY;
    public double startWindowX;
    public double startWindowY;
    public final FloatingWindow window;

    public FloatingWindowDragListener(FloatingWindow floatingWindow) {
        this.window = floatingWindow;
        // Keeps the window's LayoutParams object, so moves write into the same instance the window
        // holds at this point.
        this.layoutParams = floatingWindow.layoutParams;
    }

    public final WindowManager.LayoutParams layoutParams;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        // Other actions, including up, change nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                // Down at raw (100, 200) with the window at (10, 20), then a move to (130, 180),
                // gives x = 40, y = 0; the int cast drops fractions.
                layoutParams.x = (int) ((motionEvent.getRawX() - this.startTouchX) + this.startWindowX);
                layoutParams.y = (int) ((motionEvent.getRawY() - this.startTouchY) + this.startWindowY);
                FloatingWindow floatingWindow = this.window;
                floatingWindow.windowManager.updateViewLayout(floatingWindow.rootView, layoutParams);
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }
        this.startWindowX = layoutParams.x;
        this.startWindowY = layoutParams.y;
        this.startTouchX = motionEvent.getRawX();
        this.startTouchY = motionEvent.getRawY();
        return false;
    }
}
