package coordinator;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Forwards child add and remove events to the listener held in the layout's mOnHierarchyChangeListener, if
 * one is set.
 */
public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout layout;

    public CoordinatorHierarchyListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener outerListener = (ViewGroup.OnHierarchyChangeListener) compat.LibraryMembers.reach(CoordinatorLayout.class, this.layout, "mOnHierarchyChangeListener");
        if (outerListener != null) {
            outerListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        CoordinatorLayout coordinatorLayout = this.layout;
        // Only removal calls onChildViewsChanged(2). It runs before forwarding, so the outer listener
        // sees the removal after it.
        compat.LibraryMembers.reach(CoordinatorLayout.class, coordinatorLayout, "onChildViewsChanged", 2);
        ViewGroup.OnHierarchyChangeListener outerListener = (ViewGroup.OnHierarchyChangeListener) compat.LibraryMembers.reach(CoordinatorLayout.class, coordinatorLayout, "mOnHierarchyChangeListener");
        if (outerListener != null) {
            outerListener.onChildViewRemoved(parent, child);
        }
    }
}
