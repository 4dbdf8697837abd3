/*
 * Fragment that shows the quotient of two typed numbers as a live equation such as 3 / B = _.__.
 * Once the view exists it registers itself as the text watcher of both inputs, and it detaches
 * again in onDestroyView. Each edit of either field rebuilds the whole line from both fields, and
 * the placeholder stands in whenever no quotient can be shown.
 */
package factor;

import android.icu.math.BigDecimal;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.ixriro.recharge.R;

import java.util.Objects;

import androidx.fragment.app.Fragment;

import app.editor.EditorActionListener;

import util.Fractions;

public class FractionFragment extends Fragment implements TextWatcher {
  public TextInputEditText numeratorInput;

  public TextInputEditText denominatorInput;

  public TextView resultView;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    return inflater.inflate(R.layout.fragment_fraction, container, false);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    this.numeratorInput.removeTextChangedListener(this);
    this.denominatorInput.removeTextChangedListener(this);
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    this.numeratorInput = view.findViewById(R.id.numerator_input);
    this.denominatorInput = view.findViewById(R.id.denominator_input);
    FractionFragment fractionFragment = this;
    TextInputEditText textInputEditText = this.denominatorInput;
    // Only the denominator field gets an editor-action listener.
    textInputEditText.setOnEditorActionListener(new EditorActionListener(8, fractionFragment));
    this.resultView = view.findViewById(R.id.fraction_result);
    this.numeratorInput.addTextChangedListener(this);
    this.denominatorInput.addTextChangedListener(this);
  }

  public final void afterTextChanged(Editable editable) {
    Editable text = this.numeratorInput.getText();
    Objects.requireNonNull(text);
    String numerator = text.toString();
    // The edited field passed in is ignored; both fields are read again so the line always
    // reflects the current pair.
    editable = this.denominatorInput.getText();
    Objects.requireNonNull(editable);
    String denominator = editable.toString();
    StringBuilder stringBuilder = new StringBuilder();
    // An empty field is shown as the letter A or B, so an empty numerator with 4 gives A / 4 =
    // _.__.
    if (numerator.isEmpty()) {
      stringBuilder.append("A");
    } else {
      stringBuilder.append(numerator);
    }
    stringBuilder.append(" / ");
    if (denominator.isEmpty()) {
      stringBuilder.append("B");
    } else {
      stringBuilder.append(denominator);
    }
    stringBuilder.append(" = ");
    if (numerator.isEmpty() || denominator.isEmpty()) {
      this.resultView.setText(stringBuilder.append("_.__"));
      return;
    }
    try {
      // Zero is tested by value, so 0, 0.0 and 00 all show the placeholder and never reach the
      // division.
      if (new BigDecimal(denominator).compareTo(BigDecimal.ZERO) == 0) {
        this.resultView.setText(stringBuilder.append("_.__"));
        return;
      }
    } catch (NumberFormatException e) {
      // Text that is not a number at all gets an error toast as well as the placeholder.
      Toast.makeText(this.requireContext(), this.getString(R.string.error), Toast.LENGTH_SHORT).show();
      this.resultView.setText(stringBuilder.append("_.__"));
      return;
    }
    String result = "_.__";
    try {
      // A decimal such as 1.5 gets past the BigDecimal check above but fails Integer.parseInt
      // here.
      result = Fractions.quotientText(Integer.parseInt(numerator), Integer.parseInt(denominator));
    } catch (Exception e) {
      // inputs that are not integers keep the placeholder
    }
    this.resultView.setText(stringBuilder.append(result));
  }

  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  public final void onTextChanged(CharSequence text, int start, int before, int count) {}
}
