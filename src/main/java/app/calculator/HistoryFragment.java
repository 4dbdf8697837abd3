/*
 * Shows saved calculation history as a list, read as one "//"-separated string stored under key
 * "newHistory" in the "history" preferences. The fragment registers as a preference listener in
 * onCreate, so any write to that key rebuilds the list through refreshHistory. onViewCreated binds
 * the list and empty-state views, then does the first fill. Rows are built by LicenseListAdapter
 * in its history mode, with clicks routed to a HistoryActionListener that wraps this fragment.
 */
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
import androidx.fragment.app.Fragment;

public class HistoryFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public MyScrollListView listView;

    public TextView emptyView;

    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = requireActivity().getSharedPreferences("history", Context.MODE_PRIVATE);

        if (prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (prefs != null)
            prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        listView = view.findViewById(R.id.list_view);
        emptyView = view.findViewById(R.id.empty_view);

        refreshHistory();
    }

    public final void refreshHistory() {
        // A preference change can arrive before onViewCreated has bound the views, so this check
        // skips refreshes until the view exists.
        if (listView == null) {
            return;
        }

        String history = prefs.getString("newHistory", "");

        // For example "1+1=2//3*3=9" gives two entries; an empty stored value or a leading "//"
        // leaves empty strings, which are removed next so they don't count as rows.
        ArrayList<String> entries = new ArrayList<>(Arrays.asList(history.split("//")));

        entries.removeIf(new EmptyFilter(0));

        if (entries.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }

        LicenseListAdapter adapter = new LicenseListAdapter(requireContext(), entries, new HistoryActionListener(1, this));

        listView.setAdapter(adapter);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("newHistory".equals(key)) {
            refreshHistory();
        }
    }
}
