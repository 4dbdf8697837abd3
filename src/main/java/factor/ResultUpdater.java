package factor;

import android.widget.TextView;

/**
 * Posted to the main-thread Handler by FactorWorker, so the views are only touched there. For a
 * prime the factor text is empty, so the input itself is shown.
 */
public final class ResultUpdater implements Runnable {
  public final PrimeFragment fragment;
  public final boolean isPrime;
  public final String inputText;
  public final String factorsText;

  public ResultUpdater(PrimeFragment paramFragment, boolean paramBoolean, String paramString1, String paramString2) {
    this.fragment = paramFragment;
    this.isPrime = paramBoolean;
    this.inputText = paramString1;
    this.factorsText = paramString2;
  }

  @Override
  public final void run() {
    PrimeFragment primeFragment = this.fragment;
    TextView textView = primeFragment.statusView;
    boolean bool = this.isPrime;
    textView.setText(primeFragment.getString(bool ? 2131886281 : 2131886280));
    primeFragment.factorsView.setText(bool ? this.inputText : this.factorsText);
  }
}
