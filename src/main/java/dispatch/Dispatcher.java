/*
 * Callers hand over a Runnable through post and cannot tell from its return when it ran.
 */
package dispatch;

/** Runs posted work on its own thread or queue. */
public interface Dispatcher {
    void post(Runnable work);
}
