/*
 * Immutable pair of an untyped dispatcher and the Runnable to run on it; nothing here schedules
 * the update.
 */
package history;

/** Tells of a history change on its dispatcher: the update runs there. */
public final class HistoryController {
    public final Object dispatcher;
    public final Runnable update;

    public HistoryController(Object dispatcher, Runnable update) {
        this.dispatcher = dispatcher;
        this.update = update;
    }
}
