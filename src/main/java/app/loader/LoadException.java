/*
 * Collects every cause of a failed load in one exception. Its message adds the count, so "No path"
 * with two causes reads "No path (2 causes)".
 */
package app.loader;

import java.util.List;

/** A load that failed, with the failure of each way that was tried. */
public final class LoadException extends Exception {
    public final List<Throwable> causes;

    public LoadException(String message, List<Throwable> causes) {
        super(message + " (" + causes.size() + " causes)");
        this.causes = causes;
    }
}
