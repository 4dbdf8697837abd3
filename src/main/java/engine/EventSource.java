/*
 * Immutable link from an event origin to the single EventTarget it reports to.
 */
package engine;

/** Where an event starts: it hands the event to its target. */
public final class EventSource {
    public final EventTarget target;

    public EventSource(EventTarget target) {
        this.target = target;
    }
}
