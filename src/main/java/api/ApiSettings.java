/*
 * A settings class with no fields. DEFAULT is its one shared instance.
 */
package api;

/** Client settings; the app uses the defaults. */
public final class ApiSettings {
    public static final ApiSettings DEFAULT = new ApiSettings();
}
