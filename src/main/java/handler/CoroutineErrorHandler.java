package handler;

import C5.g_2;
import C5.i;

import U5.t_2;

public final class CoroutineErrorHandler extends C5.a_2 implements g_2 {
    private volatile Object _preHandler;

    public CoroutineErrorHandler() {
        super(t_2.i);
        this._preHandler = this;
    }

    /**
     * Does nothing with the exception, so failures routed here are dropped.
     */
    public void e(i context, Throwable exception) {
    }
}
