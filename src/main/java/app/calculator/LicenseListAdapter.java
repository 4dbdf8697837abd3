package app.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import java.util.ArrayList;

import licenses.LicenseEntry;
import licenses.ResourceHolder;

import util.NumberFormatter;
import listeners.HistoryActionListener;
import layout.SplitRatioFactory;

public final class LicenseListAdapter extends ArrayAdapter {
    public final Object host;
    public final int viewType;

    /**
     * Starts with an empty list; the row layout and text view id are found by name, not compiled
     * ids.
     */
    public LicenseListAdapter(OssLicensesMenuActivity ossLicensesMenuActivity, Context context) {

        // viewType 1 selects the license rows in getView.
        super(context, ossLicensesMenuActivity.resourceHolder.resources.getIdentifier("libraries_social_licenses_license", "layout", ossLicensesMenuActivity.resourceHolder.packageName), ossLicensesMenuActivity.resourceHolder.resources.getIdentifier("license", "id", ossLicensesMenuActivity.resourceHolder.packageName), new ArrayList());
        this.viewType = 1;
        this.host = ossLicensesMenuActivity;
    }

    public LicenseListAdapter(Context context, ArrayList<String> arrayList, HistoryActionListener historyActionListener) {
        // A resource of 0 is never inflated by the base class, because getView inflates its own
        // row.
        super(context, 0, arrayList);
        this.viewType = 0;
        this.host = historyActionListener;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.viewType) {
            case 0:
                if (view == null) {
                    LayoutInflater from = LayoutInflater.from(getContext());
                    view = from.inflate(2131492966, viewGroup, false);
                }
                String str = (String) getItem(i);
                if (str != null) {
                    TextView textView = (TextView) view.findViewById(2131296711);
                    TextView textView2 = (TextView) view.findViewById(2131296872);
                    // "2+3 = 5" gives the label "2+3" and the value "5". "5=" splits to one part,
                    // because trailing empty strings are dropped, so the row is skipped.
                    String[] splitStr = str.split("=");
                    // Entries without exactly two parts leave the view untouched, so a recycled
                    // row keeps its earlier text and listeners.
                    if (splitStr.length == 2) {
                        String trim = splitStr[0].trim();
                        String trim2 = splitStr[1].trim();
                        textView.setText(trim);
                        SplitRatioFactory.update(textView);
                        textView2.setText(NumberFormatter.format(trim2));
                        // The row and the value text share one listener that sends the value; the
                        // label sends the expression.
                        ItemClickListener itemClickListener = new ItemClickListener(this, trim2, 0);
                        view.setOnClickListener(itemClickListener);
                        textView.setOnClickListener(new ItemClickListener(this, trim, 1));
                        textView2.setOnClickListener(itemClickListener);
                    }
                }
                break;
            default:
                OssLicensesMenuActivity ossLicensesMenuActivity = (OssLicensesMenuActivity) this.host;
                if (view == null) {
                    LayoutInflater layoutInflater = ossLicensesMenuActivity.getLayoutInflater();
                    ResourceHolder resourceHolder = ossLicensesMenuActivity.resourceHolder;
                    // The layout is found by name on every new row, not read from the
                    // constructor's id.
                    view = layoutInflater.inflate(resourceHolder.resources.getXml(resourceHolder.resources.getIdentifier("libraries_social_licenses_license", "layout", resourceHolder.packageName)), viewGroup, false);
                }
                ResourceHolder resourceHolder2 = ossLicensesMenuActivity.resourceHolder;
                TextView textView3 = (TextView) view.findViewById(resourceHolder2.resources.getIdentifier("license", "id", resourceHolder2.packageName));
                LicenseEntry licenseEntry = (LicenseEntry) getItem(i);
                textView3.setText(licenseEntry.name);
                break;
        }
        return view;
    }
}
