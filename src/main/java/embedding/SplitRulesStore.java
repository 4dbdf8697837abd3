/*
 * Per-process rule state: a Registrar and an optional callback, plus a static lock that
 * SplitRulesLoader shares.
 */
package embedding;

import registration.Registrar;

import java.util.concurrent.locks.ReentrantLock;

/** Holds the registered split rules and the callback told of them. */
public final class SplitRulesStore {
    /**
     * It is static, so the lock exists before any store does and can guard its creation.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    public final Registrar registry = new Registrar();
    public SplitInfoCallback callback;
}
