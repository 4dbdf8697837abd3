/*
 * Runnable that asks the uploader's scheduler for the attempt after this one. For example, attempt
 * 2 schedules attempt 3 with force false, so a plan already in place stays.
 */
package scheduling;

import transport.UploadTarget;

/** Plans the next upload attempt after this one, without replacing one already planned. */
public final class RescheduleTask implements Runnable {
    public final Uploader uploader;
    public final UploadTarget target;
    public final int attempt;

    public RescheduleTask(Uploader uploader, UploadTarget target, int attempt) {
        this.uploader = uploader;
        this.target = target;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        uploader.scheduler.schedule(target, attempt + 1, false);
    }
}
