// Stand-in for the ad service's load callback: no ad ever arrives, so it is never called.
package callbacks;

public final class AdCallback {
    public final int kind;
    public final Object target;

    public AdCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
