/*
 * Switches the floating window between its base size and 1.3 times that size on each click. It
 * pushes the new size to the WindowManager, then flips the window's resized flag.
 */
package floating;

import android.view.View;
import android.view.WindowManager;

import com.ixriro.recharge.features.FloatingWindow;

public final class FloatingWindowResizeListener implements View.OnClickListener {
    public final FloatingWindow window;
    public final int baseWidth;
    public final int baseHeight;

    public FloatingWindowResizeListener(FloatingWindow floatingWindow, int baseWidth, int baseHeight) {
        this.window = floatingWindow;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    @Override
    public final void onClick(View view) {
        FloatingWindow floatingWindow = this.window;
        // When resized is true the window grows, otherwise it returns to base size; a 200 by 400
        // base becomes 260 by 520 after the int cast.
        if (floatingWindow.resized) {
            WindowManager.LayoutParams layoutParams = floatingWindow.layoutParams;
            layoutParams.width = (int) (this.baseWidth * 1.3f);
            layoutParams.height = (int) (this.baseHeight * 1.3f);
        } else {
            WindowManager.LayoutParams layoutParams = floatingWindow.layoutParams;
            layoutParams.width = this.baseWidth;
            layoutParams.height = this.baseHeight;
        }
        floatingWindow.windowManager.updateViewLayout(floatingWindow.rootView, floatingWindow.layoutParams);
        floatingWindow.resized = !floatingWindow.resized;
    }
}
