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

import androidx.fragment.app.Fragment;

import app.editor.EditorActionListener;

public class PrimeFragment extends Fragment implements TextWatcher {
  public TextInputEditText numberInput;

  public TextView statusView;

  public TextView factorsView;

  /**
   * Trial division up to the square root. 0 and 1 skip the loop and return true, and so do
   * negatives, whose root is NaN. processInput answers 0 and 1 before calling this.
   */
  public static boolean isPrime(int paramInt) {
    for (int b = 2; b <= Math.sqrt(paramInt); ++b) {
      if (paramInt % b == 0) return false;
    }
    return true;
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle bundle) {
    return paramLayoutInflater.inflate(2131492941, paramViewGroup, false);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Detached so that edits no longer reach this fragment once its views are gone.
    this.numberInput.removeTextChangedListener(this);
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    this.numberInput = (TextInputEditText) view.findViewById(2131296600);
    this.statusView = (TextView) view.findViewById(2131296717);
    this.factorsView = (TextView) view.findViewById(2131296620);
    this.numberInput.addTextChangedListener(this);
    TextInputEditText textInputEditText = this.numberInput;
    textInputEditText.setOnEditorActionListener(new EditorActionListener(7, this));
  }

  public final void processInput(String paramString) {
    // Throws NumberFormatException for non-digits or for values beyond int range. afterTextChanged
    // catches it and blanks both views.
    int i = Integer.parseInt(paramString);
    if (i == 0 || i == 1) {
      this.statusView.setText(this.getString(2131886280));
      this.factorsView.setText("");
      return;
    }
    // factorization runs off the main thread, results are posted back to it
    Handler handler = new Handler(Looper.getMainLooper());
    FactorWorker factorWorker = new FactorWorker(this, i, handler, paramString);
    new Thread(factorWorker).start();
  }

  public void afterTextChanged(Editable paramEditable) {
    // An empty field clears the result instead of being parsed.
    if (paramEditable == null || paramEditable.toString().isEmpty()) {
      this.statusView.setText("");
      this.factorsView.setText("");
      return;
    }
    try {
      processInput(paramEditable.toString());
      return;
    } catch (Exception number) {
      this.statusView.setText("");
      this.factorsView.setText("");
      return;
    }
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
