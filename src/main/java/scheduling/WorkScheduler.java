/*
 * Plans a target's later upload attempt; Uploader and RescheduleTask call it after a try.
 */
package scheduling;

import transport.UploadTarget;

/** Plans a later upload attempt for a target; force replaces one already planned. */
public interface WorkScheduler {
    void schedule(UploadTarget target, int attempt, boolean force);
}
