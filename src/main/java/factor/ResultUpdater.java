/*
 * Runnable that FactorWorker posts to the main looper; it writes one primality result and its
 * factor text into a PrimeFragment's views.
 */
package factor;

import android.widget.TextView;

import com.ixriro.recharge.R;

public final class ResultUpdater implements Runnable {
  public final PrimeFragment fragment;
  public final boolean isPrime;
  public final String inputText;
  public final String factorsText;

  public ResultUpdater(PrimeFragment fragment, boolean isPrime, String inputText, String factorsText) {
    this.fragment = fragment;
    this.isPrime = isPrime;
    this.inputText = inputText;
    this.factorsText = factorsText;
  }

  @Override
  public final void run() {
    PrimeFragment primeFragment = this.fragment;
    TextView textView = primeFragment.statusView;
    boolean prime = this.isPrime;
    textView.setText(primeFragment.getString(prime ? R.string.is_prime : R.string.not_prime));
    // A prime shows its own input text, because its factor list comes back empty.
    primeFragment.factorsView.setText(prime ? this.inputText : this.factorsText);
  }
}
