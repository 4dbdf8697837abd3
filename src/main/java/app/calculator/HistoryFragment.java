package app.calculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixriro.recharge.R;
import com.ixriro.recharge.main.calculator.MyScrollListView;

import java.util.ArrayList;
import java.util.Arrays;

import listeners.HistoryActionListener;
import n0.t_2;

public class HistoryFragment extends t_2 implements SharedPreferences.OnSharedPreferenceChangeListener {

    public MyScrollListView listView;

    public TextView emptyView;

    public SharedPreferences prefs;

    @Override
    public final void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);

        // Listening to this file lets the list refresh whenever "newHistory" is written.
        prefs = P().getSharedPreferences("history", Context.MODE_PRIVATE);

        if (prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    /**
     * Unregisters here so the preferences stop calling back into this fragment.
     */
    @Override
    public final void E() {
        K = true;
        if (prefs != null)
            prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void M(View view, Bundle savedInstanceState) {
        listView = view.findViewById(R.id.list_view);
        emptyView = view.findViewById(R.id.empty_view);

        refreshHistory();
    }

    public final void refreshHistory() {
        // Calls that come before the view exists are ignored.
        if (listView == null) {
            return;
        }

        String str = prefs.getString("newHistory", "");

        // Entries are separated by "//". An empty store gives [""], and "//1+1=2" gives ["",
        // "1+1=2"].
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(str.split("//")));

        // Drops those empty pieces, so an empty store leads to an empty list and shows the empty
        // view.
        arrayList.removeIf(new EmptyFilter(0));

        if (arrayList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }

        // A new adapter is built on every refresh.
        LicenseListAdapter adapter = new LicenseListAdapter(Q(), arrayList, new HistoryActionListener(1, this));

        listView.setAdapter(adapter);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("newHistory".equals(key)) {
            refreshHistory();
        }
    }
}
