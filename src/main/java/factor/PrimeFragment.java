/*
 * Fragment that reports whether a typed integer is prime and lists its prime factors. Each edit
 * goes through afterTextChanged to processInput, which answers 0 and 1 at once. Any other number
 * starts a FactorWorker thread, whose ResultUpdater fills statusView and factorsView on the main
 * looper. FactorWorker also uses isPrime.
 */
package factor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.ixriro.recharge.R;

import androidx.fragment.app.Fragment;

import app.editor.EditorActionListener;

public class PrimeFragment extends Fragment implements TextWatcher {
  public TextInputEditText numberInput;

  public TextView statusView;

  public TextView factorsView;

  /**
   * Trial division up to the square root: 9 fails at 3, while 7 passes 2 and stops because 3
   * exceeds sqrt(7). Any value below 4 never enters the loop and returns true, which is why
   * processInput handles 0 and 1 itself.
   */
  public static boolean isPrime(int number) {
    for (int divisor = 2; divisor <= Math.sqrt(number); ++divisor) {
      if (number % divisor == 0) return false;
    }
    return true;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    return inflater.inflate(R.layout.fragment_prime, container, false);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    this.numberInput.removeTextChangedListener(this);
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    this.numberInput = view.findViewById(R.id.number_input);
    this.statusView = view.findViewById(R.id.prime_status);
    this.factorsView = view.findViewById(R.id.factors_view);
    this.numberInput.addTextChangedListener(this);
    TextInputEditText textInputEditText = this.numberInput;
    textInputEditText.setOnEditorActionListener(new EditorActionListener(7, this));
  }

  public final void processInput(String text) {
    // Throws NumberFormatException for non-digit or out-of-range text; afterTextChanged catches it
    // and clears both views.
    int number = Integer.parseInt(text);
    if (number == 0 || number == 1) {
      this.statusView.setText(this.getString(R.string.not_prime));
      this.factorsView.setText("");
      return;
    }
    // factorization runs off the main thread, results are posted back to it
    Handler handler = new Handler(Looper.getMainLooper());
    FactorWorker factorWorker = new FactorWorker(this, number, handler, text);
    // Each accepted edit starts its own thread, so results are posted in whatever order the
    // workers finish.
    new Thread(factorWorker).start();
  }

  public void afterTextChanged(Editable editable) {
    // A cleared field blanks both result views instead of parsing.
    if (editable == null || editable.toString().isEmpty()) {
      this.statusView.setText("");
      this.factorsView.setText("");
      return;
    }
    try {
      processInput(editable.toString());
      return;
    } catch (Exception e) {
      this.statusView.setText("");
      this.factorsView.setText("");
      return;
    }
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  public void onTextChanged(CharSequence text, int start, int before, int count) {}
}
