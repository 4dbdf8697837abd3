/*
 * Inflates its layout, then onViewCreated binds three coefficient inputs and three text views and
 * attaches one EditTextWatcher of kind 5 to all three inputs. The watcher gets the fragment,
 * through which it reaches these fields. solve returns text rather than numbers, so one String
 * covers the error, no-root and two-root cases.
 */
package equation;

import android.icu.math.BigDecimal;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.ixriro.recharge.R;

import floating.EditTextWatcher;

/**
 * Solves A x² + B x + C = 0; EditTextWatcher kind 5 recomputes on every edit of A, B or C.
 */
public class QuadraticEquationFragment extends Fragment {
  public TextInputEditText coefficientAView;
  public TextInputEditText coefficientBView;
  public TextInputEditText coefficientCView;
  public TextView equationView;
  public TextView rootOneView;
  public TextView rootTwoView;

  /** "error" when a is zero, "No real roots" for a negative discriminant, else both roots joined by a comma. */
  public static String solve(QuadraticEquationFragment fragment, BigDecimal a, BigDecimal b, BigDecimal c) {
    // compareTo compares value alone, so both 0 and 0.00 count as zero.
    if (a.compareTo(BigDecimal.ZERO) == 0) {
      return "error";
    }
    // From here on the work is done in double; BigDecimal only serves the zero test above.
    double da = a.doubleValue();
    double db = b.doubleValue();
    // Example with a=1, b=-3, c=2: the discriminant is 9 - 8 = 1.
    double discriminant = db * db - 4 * da * c.doubleValue();
    if (discriminant < 0) {
      return "No real roots";
    }
    double root = Math.sqrt(discriminant);
    // In that example root is 1, giving (3+1)/2 = 2.0 and (3-1)/2 = 1.0, returned as "2.0,1.0". A
    // zero discriminant gives the same root twice.
    return (-db + root) / (2 * da) + "," + (-db - root) / (2 * da);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    return inflater.inflate(R.layout.fragment_quadratic_equation, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    this.coefficientAView = view.findViewById(R.id.quadratic_a);
    this.coefficientBView = view.findViewById(R.id.quadratic_b);
    this.coefficientCView = view.findViewById(R.id.quadratic_c);
    this.equationView = view.findViewById(R.id.quadratic_equation);
    this.rootOneView = view.findViewById(R.id.root_one);
    this.rootTwoView = view.findViewById(R.id.root_two);
    // One watcher serves all three inputs, so an edit of any coefficient recomputes.
    EditTextWatcher watcher = new EditTextWatcher(5, this);
    this.coefficientAView.addTextChangedListener(watcher);
    this.coefficientBView.addTextChangedListener(watcher);
    this.coefficientCView.addTextChangedListener(watcher);
  }
}
