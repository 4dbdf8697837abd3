/*
 * Pre-draw hook for a CoordinatorLayout: on each pre-draw pass it runs the layout's
 * onChildViewsChanged with argument 0 through LibraryMembers.reach, then lets drawing continue.
 */
package coordinator;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout layout;

    public CoordinatorPreDrawListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onPreDraw() {
        // Calls onChildViewsChanged(0) before every frame. Returning true never cancels the draw.
        compat.LibraryMembers.reach(CoordinatorLayout.class, this.layout, "onChildViewsChanged", 0);
        return true;
    }
}
