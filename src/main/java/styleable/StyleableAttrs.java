package styleable;

import androidx.coordinatorlayout.R;

/** Attribute sets that the copied library classes read, in the order of the indices they read. */
public final class StyleableAttrs {
    /** A coordinator child's layout attributes: gravity, anchor, anchor gravity, behavior, dodge and inset edges, keyline. */
    public static final int[] layoutAttrs = {android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity,
            R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
}
