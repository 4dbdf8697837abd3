/*
 * Uploads the stored events for one target per attempt. It copies the target's pending entries
 * under the store's guard and sends them without holding the guard, then either removes what was
 * sent or plans a forced retry.
 */
package scheduling;

import android.content.Context;

import store.LockingStore;
import sync.SynchronizationGuard;
import transport.UploadTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Uploads the events stored for a target; an attempt is run by FactorWorker mode 1. */
public final class Uploader {
    public final Context context;
    public final SynchronizationGuard guard;
    public final LockingStore eventStore;
    public final WorkScheduler scheduler;

    public Uploader(Context context, LockingStore eventStore, WorkScheduler scheduler) {
        this.context = context;
        // The store also acts as the synchronization guard, so guard and eventStore are the same
        // object.
        this.guard = eventStore;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }

    /** Sends the target's pending events: they leave the store once taken, else the next try is forced. */
    public void deliver(UploadTarget target, int attempt) {
        List<Map.Entry<Long, Object>> sent = new ArrayList<>();
        // The copy is taken under the guard so the list isn't read while another thread changes
        // it; a target with no entries gives an empty copy.
        eventStore.runGuarded(() -> sent.addAll(eventStore.pending.getOrDefault(target, new ArrayList<>())));
        if (sent.isEmpty()) {
            // With nothing pending, there is no upload and no retry is planned.
            return;
        }
        List<Object> events = new ArrayList<>();
        for (Map.Entry<Long, Object> event : sent) {
            events.add(event.getValue());
        }
        if (target.upload(events)) {
            // Only the entries that were sent are removed, so events stored during the upload stay
            // pending.
            eventStore.runGuarded(() -> eventStore.pending.get(target).removeAll(sent));
        } else {
            // A failed upload forces the next attempt; e.g. a failed attempt 1 schedules attempt 2
            // and replaces any plan already made.
            scheduler.schedule(target, attempt + 1, true);
        }
    }
}
