/*
 * Lottery draw screen: the click handler reads three whole numbers and checks them, then fills a
 * sorted set by drawing from the shared defaultRandom until it holds count distinct values. Any
 * bad input ends with the error text instead of a result.
 */
package random;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.ixriro.recharge.R;

import java.util.TreeSet;

/**
 * Draws a count of distinct numbers from a range, both ends included, and lists them in order.
 */
public class LotteryFragment extends Fragment implements View.OnClickListener {
  public TextInputEditText countInput;
  public TextInputEditText fromInput;
  public TextInputEditText toInput;
  public TextView resultView;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    return inflater.inflate(R.layout.fragment_lottery, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    this.countInput = view.findViewById(R.id.lottery_count);
    this.fromInput = view.findViewById(R.id.lottery_from);
    this.toInput = view.findViewById(R.id.lottery_to);
    this.resultView = view.findViewById(R.id.lottery_result);
    view.findViewById(R.id.lottery_draw).setOnClickListener(this);
  }

  @Override
  public final void onClick(View view) {
    try {
      // Empty or non-numeric text makes parseInt throw NumberFormatException, which the catch
      // below turns into the error text.
      int count = Integer.parseInt(this.countInput.getText().toString());
      int from = Integer.parseInt(this.fromInput.getText().toString());
      int to = Integer.parseInt(this.toInput.getText().toString());
      // The range must hold at least count numbers, and count must be positive.
      if (count < 1 || count > (long) to - from + 1) {
        this.resultView.setText(getString(R.string.error));
        return;
      }
      TreeSet<Integer> drawn = new TreeSet<>();
      // The set drops repeats, so drawing goes on until count distinct values are in; when count
      // equals the range size, every number in the range is eventually drawn.
      while (drawn.size() < count) {
        // until is to + 1 so that to itself can be drawn. At to = Integer.MAX_VALUE the sum wraps
        // negative, nextInt throws, and the catch shows the error text.
        drawn.add(RandomSource.defaultRandom.nextInt(from, to + 1));
      }
      // The TreeSet keeps its values in ascending order, so e.g. draws of 12, 3 and 7 show as "3,
      // 7, 12".
      this.resultView.setText(TextUtils.join(", ", drawn));
    } catch (RuntimeException e) {
      this.resultView.setText(getString(R.string.error));
    }
  }
}
