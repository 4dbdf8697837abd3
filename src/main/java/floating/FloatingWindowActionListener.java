/*
 * Click handler for the floating window's buttons, where the action number given at construction
 * picks the effect. Action 0 opens MainActivity and closes the window, and action 1 only closes
 * it. Any other value switches the window between opaque and partly transparent.
 */
package floating;

import android.content.Intent;
import android.view.View;

import com.ixriro.recharge.features.FloatingWindow;
import com.ixriro.recharge.main.MainActivity;

public final class FloatingWindowActionListener implements View.OnClickListener {
    public final int action;
    public final FloatingWindow window;

    public FloatingWindowActionListener(FloatingWindow floatingWindow, int action) {
        this.action = action;
        this.window = floatingWindow;
    }

    @Override
    public final void onClick(View view) {
        FloatingWindow floatingWindow = this.window;
        switch (this.action) {
            case 0: {
                floatingWindow.getClass();
                // Starting an activity from the window's non-activity context needs
                // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK drops any existing task so MainActivity
                // becomes its root.
                Intent intent = new Intent(floatingWindow, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                floatingWindow.startActivity(intent);
                floatingWindow.stopSelf();
                floatingWindow.windowManager.removeView(floatingWindow.rootView);
                return;
            }
            case 1: {
                floatingWindow.stopSelf();
                floatingWindow.windowManager.removeView(floatingWindow.rootView);
                return;
            }
            default:
                // Exactly 1.0 switches to 0.6, and any other value, including 0.6, goes back to
                // 1.0, so repeated clicks alternate 1.0, 0.6, 1.0. The change takes effect only
                // through updateViewLayout.
                if (floatingWindow.windowAlpha == 1.0f) {
                    float alpha = 0.6f;
                    floatingWindow.layoutParams.alpha = alpha;
                    floatingWindow.windowAlpha = alpha;
                } else {
                    float alpha = 1.0f;
                    floatingWindow.layoutParams.alpha = alpha;
                    floatingWindow.windowAlpha = alpha;
                }
                floatingWindow.windowManager.updateViewLayout(floatingWindow.rootView, floatingWindow.layoutParams);
                return;
        }
    }
}
