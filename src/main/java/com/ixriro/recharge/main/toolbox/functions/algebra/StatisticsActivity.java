/*
 * Screen that takes numbers typed into a two-column grid and shows their GCD, LCM, means, root
 * mean square, variance, standard deviation and sum. onCreate binds the result views and builds
 * the adapter with two blank entries. updateResults receives the entries as strings, keeps those
 * passing EmptyFilter, converts them to BigInteger, and fills each result view in turn. Each
 * statistic is guarded on its own, so a failure clears only that view and the rest still update.
 * computeVariance writes the variance view itself and returns the value the standard deviation is
 * taken from.
 */
package com.ixriro.recharge.main.toolbox.functions.algebra;

import advertising.AdHelper;

import floating.EditTextWatcher;

import app.calculator.EmptyFilter;

import callbacks.AdCallback;

import base.BaseActivity;

import statistics.BigIntegerSumReducer;
import statistics.DoubleProductReducer;
import statistics.ItemAdapter;
import statistics.StatItem;
import statistics.ToBigIntegerMapper;
import statistics.ToDoubleMapper;

import touch.TouchListener;

import util.NumberFormatter;

import com.ixriro.recharge.R;

import android.icu.math.BigDecimal;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class StatisticsActivity extends BaseActivity {

    public final AdHelper adHelper = new AdHelper(new AdCallback(1, this));
    public final EditTextWatcher selectionListener = new EditTextWatcher(2, this);

    /**
     * Created in onCreate with the initial entries and the shared selectionListener.
     */
    public ItemAdapter adapter;

    /**
     * Result views bound in onCreate; updateResults writes to them through its activity argument.
     */
    public TextView gcdView;
    public TextView lcmView;
    public TextView meanView;
    public TextView geometricMeanView;
    public TextView harmonicMeanView;
    public TextView rootMeanSquareView;
    public TextView varianceView;
    public TextView stdDevView;

    public TextView sumView;

    public static final int ZERO = 0;

    @Override
    public final void setContentLayout() {
        setContentView(R.layout.activity_statistics);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These lookups need the activity_statistics layout from setContentLayout to be installed
        // already, so they must stay after super.onCreate or findViewById returns null.
        var recyclerView = (RecyclerView) findViewById(R.id.donateRecyclerView);
        gcdView = (TextView) findViewById(R.id.gcdView);
        lcmView = (TextView) findViewById(R.id.lcmView);
        meanView = (TextView) findViewById(R.id.meanView);
        geometricMeanView = (TextView) findViewById(R.id.geometricMeanView);
        harmonicMeanView = (TextView) findViewById(R.id.harmonicMeanView);
        rootMeanSquareView = (TextView) findViewById(R.id.rootMeanSquareView);
        varianceView = (TextView) findViewById(R.id.varianceView);
        stdDevView = (TextView) findViewById(R.id.stdDevView);
        sumView = (TextView) findViewById(R.id.sumView);
        findViewById(R.id.add).setOnClickListener(new listeners.ClickListener(3, this));

        findViewById(R.id.add).setOnTouchListener(new TouchListener(findViewById(R.id.add)));

        // Two blank entries fill the first row of the two-column grid.
        var items = new ArrayList<StatItem>();
        items.add(new StatItem());
        items.add(new StatItem());

        this.adapter = new ItemAdapter(this, items, this.selectionListener);
        recyclerView.setAdapter(this.adapter);

        var layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        adHelper.load(recyclerView);
    }

    /**
     * Recomputes every result from the current entry strings and overwrites each view, so nothing
     * from an earlier call is kept.
     */
    public static void updateResults(StatisticsActivity activity, ArrayList<String> items) {

        // Strings rejected by EmptyFilter(1) are dropped before conversion; the resulting list
        // keeps input order.
        var bigIntegerList = items.stream().
                filter(new EmptyFilter(1)).
                map(new ToBigIntegerMapper()).
                collect(Collectors.toList());

        // GCD
        try {
            // On an empty list get(0) throws, which lands in the catch and clears the view.
            // Example: 12, 18, 8 gives gcd(12,18)=6, then gcd(6,8)=2.
            var gcd = bigIntegerList.get(0);
            for (var i = 1; i < bigIntegerList.size(); i++)
                gcd = gcd.gcd(bigIntegerList.get(i));
            activity.gcdView.setText(NumberFormatter.format(gcd.toString()));
        } catch (Exception ex) {
            activity.gcdView.setText("");
        }

        // LCM
        try {
            // Folds lcm(a,b)=a*b/gcd(a,b) over the list; for 4, 6, 10 that is 24/2=12, then
            // 120/2=60. An empty list throws here and clears the view.
            var lcm = bigIntegerList.get(0);
            for (var i = 1; i < bigIntegerList.size(); i++) {
                try {
                    final var gcd = lcm.gcd(bigIntegerList.get(i));
                    lcm = lcm.multiply(
                            bigIntegerList.get(i)).
                            divide(gcd);
                } catch (Exception ex) {
                    // If the running value and the next entry are both zero, gcd is zero and
                    // divide throws ArithmeticException; the running value becomes zero and the
                    // loop goes on.
                    lcm = BigInteger.ZERO;
                }
            }
            activity.lcmView.setText(NumberFormatter.format(lcm.toString()));
        } catch (Exception ex) {
            activity.lcmView.setText("");
        }

        // An empty list reduces to zero.
        var sum = bigIntegerList.stream().
                reduce(BigInteger.ZERO, new BigIntegerSumReducer());

        // Mean
        try {
            // Divides at scale 10 with half-up rounding, so a sum of 10 over 3 entries gives
            // 3.3333333333; an empty list divides by zero, which throws and clears the view.
            var mean = new BigDecimal(sum)
                    .divide(BigDecimal.valueOf(bigIntegerList.size()), 10, BigDecimal.ROUND_HALF_UP);
            activity.meanView.setText(NumberFormatter.format(mean.toBigDecimal().toPlainString()));
        } catch (Exception ex) {
            activity.meanView.setText("");
        }

        // Geometric mean
        if (bigIntegerList.isEmpty()) {
            activity.geometricMeanView.setText("");
        } else {
            // Mapped values are multiplied in double starting from 1, then raising the product to
            // 1/n takes the n-th root.
            var product = bigIntegerList.stream().
                    mapToDouble(new ToDoubleMapper(1)).
                    reduce(1, new DoubleProductReducer());

            try {
                var geometricMean = Math.pow(product, 1.0 / bigIntegerList.size());
                activity.geometricMeanView.setText(NumberFormatter.format(Double.toString(geometricMean)));
            } catch (Exception ex) {
                activity.geometricMeanView.setText("");
            }
        }

        // Harmonic mean
        var harmonicMeanDenominator = bigIntegerList.stream().
                mapToDouble(new ToDoubleMapper(0)).
                sum();

        try {
            var harmonicMean = bigIntegerList.size() / harmonicMeanDenominator;
            activity.harmonicMeanView.setText(NumberFormatter.format(Double.toString(harmonicMean)));
        } catch (Exception ex) {
            activity.harmonicMeanView.setText("");
        }

        // Root mean square
        var rootMeanSquareNumerator = bigIntegerList.stream().
                mapToDouble(new ToDoubleMapper(2)).
                sum();

        try {
            var rootMeanSquare = Math.sqrt(rootMeanSquareNumerator / bigIntegerList.size());
            activity.rootMeanSquareView.setText(NumberFormatter.format(Double.toString(rootMeanSquare)));
        } catch (Exception ex) {
            activity.rootMeanSquareView.setText("");
        }

        // computeVariance sets varianceView as a side effect; the next line calls it again to use
        // the returned value.
        activity.computeVariance(bigIntegerList);

        // Square root of the population variance; variance 1.0 shows 1.0.
        var standardDeviation = Math.sqrt(activity.computeVariance(bigIntegerList));
        activity.stdDevView.setText(NumberFormatter.format(Double.toString(standardDeviation)));

        // Sum
        if (bigIntegerList.isEmpty()) {
            activity.sumView.setText("");
        } else {
            var total = bigIntegerList.stream().
                    reduce(BigInteger.ZERO, new BigIntegerSumReducer());

            try {
                activity.sumView.setText(NumberFormatter.format(total.toString()));
            } catch (Exception ex) {
                activity.sumView.setText("");
            }
        }
    }

    /**
     * Population variance as mean of squares minus square of the mean, dividing by n rather than
     * n-1. Example: 2 and 4 give sum 6, squares 20, mean 3, so 20/2 - 9 = 1.0. An empty list makes
     * n zero, so mean and variance come out NaN.
     */
    public final double computeVariance(List<BigInteger> values) {

        var sum = 0.0;
        var sumOfSquares = 0.0;

        for (var value : values) {
            // doubleValue loses precision beyond 2^53 and becomes infinity past the double range.
            var number = value.doubleValue();
            sum += number;
            sumOfSquares += Math.pow(number, 2);
        }

        int n = values.size();
        var mean = sum / n;

        try {
            var variance = sumOfSquares / n - Math.pow(mean, 2);
            this.varianceView.setText(NumberFormatter.format(Double.toString(variance)));
            return variance;
        } catch (Exception ex) {
            this.varianceView.setText("");
            return 0.0;
        }
    }
}
