/*
 * Runnable that does one of two jobs, picked by the mode each constructor sets. Mode 0 factors an
 * integer off the main thread and posts a ResultUpdater through a Handler. Mode 1 makes one upload
 * attempt under the uploader's guard and reschedules when there is no connection. The shared
 * fields hold different types in each mode, so the casts in run only hold when the mode matches
 * the constructor that set them.
 */
package factor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import scheduling.RescheduleTask;
import scheduling.Uploader;
import scheduling.WorkScheduler;

import store.LockingStore;

import sync.GuardException;
import sync.SynchronizationGuard;

import tasks.DispatchTask;

import transport.UploadTarget;

public final class FactorWorker implements Runnable {
  /**
   * 0 means factorization and 1 means upload; any other mode also takes the upload path in run.
   */
  public final int mode;

  public final Object owner;

  public final int number;

  public final Object target;

  public final Object extra;

  public FactorWorker(PrimeFragment fragment, int number, Handler handler, String inputText) {
    this.mode = 0;
    this.owner = fragment;
    this.number = number;
    this.target = handler;
    this.extra = inputText;
  }

  public FactorWorker(Uploader uploader, UploadTarget uploadTarget, int attempt, Runnable onDone) {
    this.mode = 1;
    this.owner = uploader;
    this.target = uploadTarget;
    this.number = attempt;
    this.extra = onDone;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        {
          PrimeFragment primeFragment = (PrimeFragment) this.owner;
          int i = this.number;
          boolean prime = PrimeFragment.isPrime(i);
          StringBuilder factors = new StringBuilder();
          // The loop bound re-reads i, which shrinks as factors are divided out. For 12, j=2
          // appends 2 twice and leaves 3, then j=3 exceeds sqrt(3), so the list is 2, 2, 3. A
          // prime input is never divided, so its list stays empty.
          outer:
          for (int j = 2; j <= Math.sqrt(i); ++j) {
            if (PrimeFragment.isPrime(j)) {
              // divides out j until what remains is prime, which ends the list
              do {
                if (i % j != 0) {
                  // Here j does not divide what remains, so the next j is tried; for 15, 2 is
                  // skipped and 3 then yields 3 and 5.
                  continue outer;
                }
                factors.append(j);
                factors.append("\u2a2f");
                i /= j;
              } while (!PrimeFragment.isPrime(i));
              factors.append(i);
            }
          }
          String factorsText = factors.toString();
          ResultUpdater resultUpdater = new ResultUpdater(primeFragment, prime, (String) this.extra, factorsText);
          ((Handler) this.target).post(resultUpdater);
          return;
        }
    }
    UploadTarget target = (UploadTarget) this.target;
    int attempt = this.number;
    Runnable onDone = (Runnable) this.extra;
    Uploader uploader = (Uploader) this.owner;
    SynchronizationGuard guard = uploader.guard;
    try {
      ((LockingStore) guard).runGuarded(new DispatchTask(15, uploader.eventStore));
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService(Context.CONNECTIVITY_SERVICE))
          .getActiveNetworkInfo();
      if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
        ((LockingStore) guard).runGuarded(new RescheduleTask(uploader, target, attempt));
        return;
      }
      uploader.deliver(target, attempt);
    } catch (GuardException guardException) {
      WorkScheduler scheduler = uploader.scheduler;
      // A GuardException from the guarded steps sends the same target back to the scheduler with
      // the attempt count raised by one.
      scheduler.schedule(target, attempt + 1, false);
    } finally {
      // Runs on every exit, including the offline return and the guard failure.
      onDone.run();
    }
  }
}
