/*
 * A single recycle method, which RecyclerCallback calls for the object a message 1 carries.
 */
package engine;

/** A resource whose memory can be given back once nobody uses it. */
public interface Recyclable {
  void recycle();
}
