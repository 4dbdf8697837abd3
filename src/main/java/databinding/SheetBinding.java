/*
 * Keeps four views of a sheet layout as final fields set once by the constructor; only root has a
 * concrete type, the other three are plain Views.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

/** Views of the about sheet layout. */
public final class SheetBinding {
    public final LinearLayout root;
    public final View chipGroup;
    public final View dragHandle;
    public final View sheet;

    public SheetBinding(LinearLayout root, View chipGroup, View dragHandle, View sheet) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.dragHandle = dragHandle;
        this.sheet = sheet;
    }
}
