/*
 * An immutable int that names an API. SignInApi builds the one with kind 2.
 */
package api;

/** Names one of the Play services APIs by its kind (2: sign-in). */
public final class ApiKind {
    public final int kind;

    public ApiKind(int kind) {
        this.kind = kind;
    }
}
