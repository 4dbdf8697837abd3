package embedding;

import com.google.android.gms.internal.measurement.K1_2;

import java.util.concurrent.locks.ReentrantLock;

/** Holds the registered split rules and the callback told of them. */
public final class SplitRulesStore {
    public static final ReentrantLock lock = new ReentrantLock();

    public final K1_2 registry = new K1_2();
    public SplitInfoCallback callback;
}
