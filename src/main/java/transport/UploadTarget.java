/*
 * A destination for a batch of events that reports whether it accepted them; LockingStore keys its
 * pending events by it.
 */
package transport;

import java.util.List;

/** Where a batch of events is uploaded to; true when it took them. */
public interface UploadTarget {
    boolean upload(List<Object> events);
}
