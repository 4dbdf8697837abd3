/*
 * Created once when the class initializes and shared by every reader of instance.
 */
package embedding;

/** Holds the rules loader that the application start uses. */
public final class SplitControllerHolder {
    public static final SplitRulesLoader instance = new SplitRulesLoader();
}
