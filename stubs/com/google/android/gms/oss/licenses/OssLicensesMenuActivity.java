// Stand-in for play-services-oss-licenses' licences screen (the library is not served): lists raw/third_party_licenses.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import R.TextDirectionHeuristicImpl;
import app.calculator.LicenseListAdapter;
import licenses.LicensesLoader;

public class OssLicensesMenuActivity extends AppCompatActivity {
    public M2.b_2 L;
    public LicenseListAdapter J;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L = new M2.b_2(getResources(), getPackageName());
        J = new LicenseListAdapter(this, this);
        ListView list = new ListView(this);
        list.setAdapter(J);
        setContentView(list);
        LicensesLoader loader = new LicensesLoader(this);
        loader.observe(this, new TextDirectionHeuristicImpl(loader, this));
    }
}
