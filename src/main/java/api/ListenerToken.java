/*
 * Identifies a listener by object identity plus a type name. Two distinct listener objects that
 * equal each other still give different tokens.
 */
package api;

/** Key of a registered listener: the listener itself and its type name. */
public final class ListenerToken {
    private final Object listener;
    private final String type;

    public ListenerToken(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // type must be non-null, or both equals and hashCode throw.
        return o instanceof ListenerToken && ((ListenerToken) o).listener == listener && ((ListenerToken) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + type.hashCode();
    }
}
