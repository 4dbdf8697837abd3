/*
 * A coroutine context element registered under the CoroutineExceptionHandler key. Any exception
 * that the coroutine machinery hands to it is ignored.
 */
package handler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private volatile Object _preHandler;

    public CoroutineErrorHandler() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    /**
     * The body is empty, so an exception delivered here goes no further.
     */
    public void handleException(CoroutineContext context, Throwable exception) {
    }
}
