/*
 * Lazily creates the single SplitRulesStore under SplitRulesStore.lock, so concurrent first calls
 * all get the same store.
 */
package embedding;

import android.content.Context;

/** Hands out the one rules store of the process. */
public final class SplitRulesLoader {
    private static SplitRulesStore store;

    public static SplitRulesStore getStore(Context context) {
        SplitRulesStore.lock.lock();
        try {
            // The check and the assignment both sit inside the lock, which keeps two threads from
            // each building a store.
            if (store == null) {
                store = new SplitRulesStore();
            }
            return store;
        } finally {
            SplitRulesStore.lock.unlock();
        }
    }
}
