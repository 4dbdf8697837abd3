/*
 * Declares a single no-argument operation that callers run for its effect.
 */
package app.loader;

public interface Action {
    void run();
}
