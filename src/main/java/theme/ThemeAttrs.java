/*
 * A one-element attribute array; index 0 is the dynamic-colour overlay attribute.
 */
package theme;

/** The theme attribute that names a dynamic-colour overlay. */
public final class ThemeAttrs {
    public static final int[] attrs = {com.google.android.material.R.attr.dynamicColorThemeOverlay};
}
