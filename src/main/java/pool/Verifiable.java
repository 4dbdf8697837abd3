/*
 * Lets Pools reach an object's StateVerifier to flag it on acquire and release.
 */
package pool;

/** A pooled object whose released state its pool tracks. */
public interface Verifiable {
    StateVerifier getVerifier();
}
