/*
 * Contract for running a section exclusively: the section either runs alone or is not run at all.
 */
package sync;

/** Runs a section of work alone; throws GuardException when it can't get in. */
public interface SynchronizationGuard {
    void runGuarded(Runnable section);
}
