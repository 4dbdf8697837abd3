/*
 * Per-child layout parameters for a CoordinatorLayout: margins from the superclass plus gravity,
 * anchor, keyline, inset and behavior settings, and further fields the layout fills while it
 * works. The attribute constructor reads these settings from XML and may create a Behavior from a
 * class name, caching the constructor per thread. setBehavior swaps behaviors later, detaching the
 * old one before attaching the new. Every constructor starts keyline and anchorId at -1 and the
 * other int settings at 0.
 */
package coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import styleable.StyleableAttrs;
import text.MessageFormatter;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public int anchorGravity;
    public int anchorId;
    public View anchorView;
    public Behavior behavior;
    /**
     * Becomes true once a behavior has been chosen, by setBehavior or by the XML behavior
     * attribute being present, even when the chosen behavior is null.
     */
    public boolean behaviorResolved = false;
    public final Rect boundsRect;
    public boolean didAcceptNestedScroll;
    public boolean didBlockInteraction;
    public boolean didChangeAfterNestedScroll;
    public View dodgeView;
    public int dodgeLeft;
    public int dodgeTop;
    public int gravity = 0;
    public int insetEdge;
    public int insetOffset;
    public int keyline;

    public CoordinatorLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.insetOffset = 0;
        this.boundsRect = new Rect();
    }

    /**
     * Maps a type to a flag: 0 returns didBlockInteraction, 1 returns didAcceptNestedScroll, and
     * any other value returns false.
     */
    public final boolean isBlockingInteraction(int type) {
        if (type == 0) {
            return this.didBlockInteraction;
        }
        if (type != 1) {
            return false;
        }
        return this.didAcceptNestedScroll;
    }

    public final void setBehavior(Behavior behavior) {
        Behavior previous = this.behavior;
        // Passing the same instance again does nothing, so onDetached and onAttached fire only on
        // a real change; passing null detaches the old behavior and still marks the behavior
        // resolved.
        if (previous != behavior) {
            if (previous != null) {
                previous.onDetached();
            }
            this.behavior = behavior;
            this.behaviorResolved = true;
            if (behavior != null) {
                behavior.onAttached(this);
            }
        }
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.insetOffset = 0;
        this.boundsRect = new Rect();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.layoutAttrs);
        // Indices into the array read with StyleableAttrs.layoutAttrs: 0 gravity, 1 anchor id, 2
        // anchor gravity, 3 behavior class name, 4 inset offset, 5 inset edge, 6 keyline; absent
        // values keep the same defaults as the other constructors.
        this.gravity = typedArray.getInteger(0, 0);
        this.anchorId = typedArray.getResourceId(1, -1);
        this.anchorGravity = typedArray.getInteger(2, 0);
        this.keyline = typedArray.getInteger(6, -1);
        this.insetEdge = typedArray.getInt(5, 0);
        this.insetOffset = typedArray.getInt(4, 0);
        boolean hasValue = typedArray.hasValue(3);
        this.behaviorResolved = hasValue;
        if (hasValue) {
            String behaviorName = typedArray.getString(3);
            String widgetPackage = (String) compat.LibraryMembers.reach(CoordinatorLayout.class, null, "WIDGET_PACKAGE_NAME");
            Behavior behavior = null;
            // An empty name leaves behavior null while behaviorResolved stays true.
            if (!TextUtils.isEmpty(behaviorName)) {
                // Qualify relative (".Name") and bare class names before loading them
                if (behaviorName.startsWith(".")) {
                    // With package name app.pkg, ".Slide" becomes "app.pkg.Slide"; a name with a
                    // dot anywhere else is used unchanged.
                    behaviorName = context.getPackageName() + behaviorName;
                } else if (behaviorName.indexOf('.') < 0) {
                    widgetPackage = (String) compat.LibraryMembers.reach(CoordinatorLayout.class, null, "WIDGET_PACKAGE_NAME");
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        // A bare "Slide" becomes the WIDGET_PACKAGE_NAME value plus ".Slide"; if
                        // that value is empty, the bare name is loaded as it is.
                        behaviorName = widgetPackage + "." + behaviorName;
                    }
                }
                try {
                    ThreadLocal threadLocal = (ThreadLocal) compat.LibraryMembers.reach(CoordinatorLayout.class, null, "sConstructors");
                    // The cache is a ThreadLocal map keyed by the qualified class name, so each
                    // thread looks a class up once and reuses the stored Constructor afterwards.
                    Map map = (Map) threadLocal.get();
                    if (map == null) {
                        map = new HashMap();
                        threadLocal.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(behaviorName);
                    if (constructor == null) {
                        // The class is loaded without initialization. It must declare a public
                        // constructor taking CONSTRUCTOR_PARAMS, which is then called with
                        // (context, attributeSet).
                        constructor = Class.forName(behaviorName, false, context.getClassLoader()).getConstructor((Class[]) compat.LibraryMembers.reach(CoordinatorLayout.class, null, "CONSTRUCTOR_PARAMS"));
                        constructor.setAccessible(true);
                        map.put(behaviorName, constructor);
                    }
                    behavior = (Behavior) constructor.newInstance(new Object[]{context, attributeSet});
                } catch (Exception e) {
                    // Any failure in lookup, instantiation or the cast to Behavior is rethrown as
                    // a RuntimeException naming the class, with the original as cause.
                    throw new RuntimeException(MessageFormatter.concat("Could not inflate Behavior subclass ", behaviorName), e);
                }
            }
            this.behavior = behavior;
        }
        // The TypedArray is recycled before onAttached runs, so the behavior is attached only
        // after every attribute has been read.
        typedArray.recycle();
        Behavior current = this.behavior;
        if (current != null) {
            current.onAttached(this);
        }
    }

    /**
     * Only what the superclass copy constructor takes over comes from the source; the coordinator
     * fields restart at their defaults and behavior stays null.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
        super(coordinatorLayoutParams);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.insetOffset = 0;
        this.boundsRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.insetOffset = 0;
        this.boundsRect = new Rect();
    }

    /**
     * Only width and height come from the source; every other field starts at the same defaults as
     * the no-argument constructor.
     */
    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.insetOffset = 0;
        this.boundsRect = new Rect();
    }
}
