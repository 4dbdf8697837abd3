/*
 * One adapter class serves two lists, chosen by viewType, which each constructor fixes. The
 * history constructor (viewType 0) takes "expression=value" strings and a HistoryActionListener,
 * then getView inflates history_row and attaches ItemClickListeners. The licenses constructor
 * (viewType 1) keeps the OssLicensesMenuActivity as host and looks up its row layout and text id
 * by name through that activity's resourceHolder. getView casts host by viewType, so its runtime
 * type must match: history rows cast it to the listener, license rows to the activity.
 */
package app.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.ixriro.recharge.R;

import java.util.ArrayList;

import licenses.LicenseEntry;
import licenses.ResourceHolder;

import util.NumberFormatter;
import listeners.HistoryActionListener;
import layout.ExpressionHighlighter;

public final class LicenseListAdapter extends ArrayAdapter {
    public final Object host;
    public final int viewType;

    public LicenseListAdapter(OssLicensesMenuActivity ossLicensesMenuActivity, Context context) {

        // The backing list starts empty; getView treats its items as LicenseEntry objects.
        super(context, ossLicensesMenuActivity.resourceHolder.resources.getIdentifier("libraries_social_licenses_license", "layout", ossLicensesMenuActivity.resourceHolder.packageName), ossLicensesMenuActivity.resourceHolder.resources.getIdentifier("license", "id", ossLicensesMenuActivity.resourceHolder.packageName), new ArrayList());
        this.viewType = 1;
        this.host = ossLicensesMenuActivity;
    }

    public LicenseListAdapter(Context context, ArrayList<String> arrayList, HistoryActionListener historyActionListener) {
        // Resource id 0 is passed because getView inflates history_row itself instead of letting
        // ArrayAdapter create the row.
        super(context, 0, arrayList);
        this.viewType = 0;
        this.host = historyActionListener;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        switch (this.viewType) {
            case 0:
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(R.layout.history_row, viewGroup, false);
                }
                String entry = (String) getItem(position);
                if (entry != null) {
                    TextView expressionView = view.findViewById(R.id.history_expression);
                    TextView valueView = view.findViewById(R.id.history_value);
                    // An entry "3*3 = 9" splits into "3*3 " and " 9", which are trimmed to "3*3"
                    // and "9". An entry with no "=" or with more than one gives a length other
                    // than 2, so a recycled row keeps its previous text and listeners.
                    String[] parts = entry.split("=");
                    if (parts.length == 2) {
                        String expression = parts[0].trim();
                        String value = parts[1].trim();
                        expressionView.setText(expression);
                        ExpressionHighlighter.update(expressionView);
                        valueView.setText(NumberFormatter.format(value));
                        // The value listener is shared by the whole row and the value text, while
                        // tapping the expression text sends the expression instead.
                        ItemClickListener itemClickListener = new ItemClickListener(this, value, 0);
                        view.setOnClickListener(itemClickListener);
                        expressionView.setOnClickListener(new ItemClickListener(this, expression, 1));
                        valueView.setOnClickListener(itemClickListener);
                    }
                }
                break;
            default:
                OssLicensesMenuActivity ossLicensesMenuActivity = (OssLicensesMenuActivity) this.host;
                if (view == null) {
                    LayoutInflater layoutInflater = ossLicensesMenuActivity.getLayoutInflater();
                    ResourceHolder resourceHolder = ossLicensesMenuActivity.resourceHolder;
                    view = layoutInflater.inflate(resourceHolder.resources.getXml(resourceHolder.resources.getIdentifier("libraries_social_licenses_license", "layout", resourceHolder.packageName)), viewGroup, false);
                }
                ResourceHolder holder = ossLicensesMenuActivity.resourceHolder;
                TextView licenseView = (TextView) view.findViewById(holder.resources.getIdentifier("license", "id", holder.packageName));
                LicenseEntry licenseEntry = (LicenseEntry) getItem(position);
                licenseView.setText(licenseEntry.name);
                break;
        }
        return view;
    }
}
