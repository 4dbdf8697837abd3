/*
 * Runs FactorWorker, which tries one upload of a target's pending events through an Uploader, in
 * two failing cases. In the first there is no active network, and in the second another thread
 * holds the store's guard. In both, the scheduler callback records the next attempt number and
 * force flag, and the worker's completion callback still runs.
 */
package factor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scheduling.Uploader;
import store.LockingStore;
import transport.UploadTarget;

import java.util.*;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class UploadAttemptTest {
    @Test
    public void offlineReschedulesAndGuardFailureSchedulesNextTry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LockingStore store = new LockingStore(50, 60_000);
        List<String> planned = new ArrayList<>();
        Uploader uploader = new Uploader(context, store, (t, attempt, force) -> planned.add(attempt + "/" + force));
        List<Object> uploaded = new ArrayList<>();
        UploadTarget target = uploaded::addAll;
        long now = System.currentTimeMillis();
        // One event is stamped now and one 120,000 ms earlier, held in a mutable list that the run
        // prunes.
        List<Map.Entry<Long, Object>> events = new ArrayList<>(List.of(Map.entry(now, "new"), Map.entry(now - 120_000, "old")));
        store.pending.put(target, events);
        int[] done = {0};

        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new FactorWorker(uploader, target, 2, () -> done[0]++).run();
        // Offline with attempt 2, the next try is planned as attempt 3 without force. The old
        // event is dropped, the new one is kept and nothing is uploaded.
        assertEquals(List.of("3/false"), planned);
        assertEquals(List.of(Map.entry(now, "new")), events);
        assertEquals(0, uploaded.size());

        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        Thread holder = new Thread(() -> store.runGuarded(() -> {
            held.countDown();
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        }));
        holder.start();
        // Waits until the other thread is inside runGuarded, so the worker meets a held guard.
        held.await();
        new FactorWorker(uploader, target, 5, () -> done[0]++).run();
        release.countDown();
        holder.join();
        // The guard failure plans attempt 6 after attempt 5, again unforced, and done counts both
        // runs.
        assertEquals(List.of("3/false", "6/false"), planned);
        assertEquals(2, done[0]);
    }
}
