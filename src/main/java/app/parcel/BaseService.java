/*
 * Abstract base that joins BaseStub with ServiceContract and fixes DEFAULT_CODE at 0.
 */
package app.parcel;

public abstract class BaseService extends BaseStub implements ServiceContract {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }
}
