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

import java.util.Objects;

import androidx.fragment.app.Fragment;

import app.editor.EditorActionListener;

import util.Fractions;

/**
 * Shows "numerator / denominator = quotient", with A, B and _.__ as placeholders for whatever is
 * missing.
 */
public class FractionFragment extends Fragment implements TextWatcher {
  public TextInputEditText numeratorInput;

  public TextInputEditText denominatorInput;

  public TextView resultView;

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle bundle) {
    return paramLayoutInflater.inflate(2131492950, paramViewGroup, false);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    this.numeratorInput.removeTextChangedListener(this);
    this.denominatorInput.removeTextChangedListener(this);
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    this.numeratorInput = (TextInputEditText) view.findViewById(2131296272);
    this.denominatorInput = (TextInputEditText) view.findViewById(2131296375);
    FractionFragment fractionFragment = this;
    TextInputEditText textInputEditText = this.denominatorInput;
    // Only the denominator field gets an editor action handler.
    textInputEditText.setOnEditorActionListener(new EditorActionListener(8, fractionFragment));
    this.resultView = (TextView) view.findViewById(2131296604);
    this.numeratorInput.addTextChangedListener(this);
    this.denominatorInput.addTextChangedListener(this);
  }

  /**
   * Both inputs share this watcher, so the argument is ignored and both fields are read afresh on
   * every edit.
   */
  public final void afterTextChanged(Editable paramEditable) {
    Editable text = this.numeratorInput.getText();
    // Throws if either field has no text object.
    Objects.requireNonNull(text);
    String str = text.toString();
    paramEditable = this.denominatorInput.getText();
    Objects.requireNonNull(paramEditable);
    String str1 = paramEditable.toString();
    StringBuilder stringBuilder = new StringBuilder();
    if (str.isEmpty()) {
      stringBuilder.append("A");
    } else {
      stringBuilder.append(str);
    }
    stringBuilder.append(" / ");
    if (str1.isEmpty()) {
      stringBuilder.append("B");
    } else {
      stringBuilder.append(str1);
    }
    stringBuilder.append(" = ");
    if (str.isEmpty() || str1.isEmpty()) {
      this.resultView.setText(stringBuilder.append("_.__"));
      return;
    }
    try {
      // Zero is rejected before parsing, so the quotient is never computed with a zero divisor.
      // compareTo ignores scale, so 0.00 counts as zero too.
      if (new BigDecimal(str1).compareTo(BigDecimal.ZERO) == 0) {
        this.resultView.setText(stringBuilder.append("_.__"));
        return;
      }
    } catch (NumberFormatException numberFormatException) {
      // Only a malformed denominator shows a toast. A malformed numerator falls through silently
      // to the placeholder below.
      Toast.makeText(this.requireContext(), this.getString(2131886248), 0).show();
      this.resultView.setText(stringBuilder.append("_.__"));
      return;
    }
    String result = "_.__";
    try {
      result = Fractions.quotientText(Integer.parseInt(str), Integer.parseInt(str1));
    } catch (Exception exception) {
      // inputs that are not integers keep the placeholder
    }
    this.resultView.setText(stringBuilder.append(result));
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
