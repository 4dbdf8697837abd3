// Stand-in for play-services-oss-licenses' licences screen (the library is not served): lists raw/third_party_licenses.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.calculator.LicenseListAdapter;
import licenses.LicensesLoader;
import licenses.ResourceHolder;
import text.TextDirectionHeuristicImpl;

public class OssLicensesMenuActivity extends AppCompatActivity {
    public ResourceHolder resourceHolder;
    public LicenseListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resourceHolder = new ResourceHolder(getResources(), getPackageName());
        adapter = new LicenseListAdapter(this, this);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        setContentView(list);
        LicensesLoader loader = new LicensesLoader(this);
        loader.observe(this, new TextDirectionHeuristicImpl(loader, this));
    }
}
