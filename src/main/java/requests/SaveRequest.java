/*
 * Immutable pair naming the persister a save goes to and the key its values are stored under.
 */
package requests;

/** What a save writes to: the persister and the name the values go under. */
public final class SaveRequest {
    public final Object persister;
    public final Object key;

    public SaveRequest(Object persister, Object key) {
        this.persister = persister;
        this.key = key;
    }
}
