/*
 * Inflates fragment_linear_equation, then in onViewCreated finds its four views and attaches one
 * EditTextWatcher of kind 4 to both coefficient inputs. The watcher gets the fragment itself, so
 * it reaches the fields declared here. Those fields are set only in onViewCreated and are null
 * before it.
 */
package equation;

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
 * Solves A x + B = 0; EditTextWatcher kind 4 recomputes on every edit of A or B.
 */
public class LinearEquationFragment extends Fragment {
  public TextInputEditText coefficientAView;
  public TextInputEditText coefficientBView;
  public TextView equationView;
  public TextView resultView;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_linear_equation, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    this.coefficientAView = view.findViewById(R.id.linear_a);
    this.coefficientBView = view.findViewById(R.id.linear_b);
    this.equationView = view.findViewById(R.id.linear_equation);
    this.resultView = view.findViewById(R.id.linear_root);
    // One watcher serves both inputs, so an edit of either field triggers the same recompute.
    EditTextWatcher watcher = new EditTextWatcher(4, this);
    this.coefficientAView.addTextChangedListener(watcher);
    this.coefficientBView.addTextChangedListener(watcher);
  }
}
