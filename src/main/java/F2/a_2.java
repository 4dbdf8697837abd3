package F2;

/** Names one of the Play services APIs by its kind (2: sign-in). */
public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
