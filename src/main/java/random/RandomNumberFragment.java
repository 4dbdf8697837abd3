/*
 * Random number screen: on click it parses both bounds, asks the shared defaultRandom for a value
 * in the closed range and shows it. When parsing or drawing fails, it shows the error text.
 */
package random;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.ixriro.recharge.R;

/**
 * Draws a whole number from the lower bound to the upper bound, both included.
 */
public class RandomNumberFragment extends Fragment implements View.OnClickListener {
  public TextInputEditText lowerInput;
  public TextInputEditText upperInput;
  public TextView resultView;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    return inflater.inflate(R.layout.fragment_random_number, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    this.lowerInput = view.findViewById(R.id.random_lower);
    this.upperInput = view.findViewById(R.id.random_upper);
    this.resultView = view.findViewById(R.id.random_result);
    view.findViewById(R.id.random_generate).setOnClickListener(this);
  }

  @Override
  public final void onClick(View view) {
    try {
      // Empty or non-numeric text throws NumberFormatException, which the catch below turns into
      // the error text.
      int lower = Integer.parseInt(this.lowerInput.getText().toString());
      int upper = Integer.parseInt(this.upperInput.getText().toString());
      // An upper bound below the lower one leaves an empty range, which nextInt refuses.
      this.resultView.setText(String.valueOf(RandomSource.defaultRandom.nextInt(lower, upper + 1)));
    } catch (RuntimeException e) {
      // Catches both parse failures and the IllegalArgumentException from nextInt.
      this.resultView.setText(getString(R.string.error));
    }
  }
}
