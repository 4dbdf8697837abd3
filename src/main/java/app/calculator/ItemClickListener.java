/*
 * Click handler that hands its stored string to the owning adapter's host through
 * HistoryActionListener.onItemClick. The adapter builds one for a row's result value (mode 0) and
 * one for its expression (mode 1), and the host must be that listener type or the cast fails.
 */
package app.calculator;

import android.view.View;

import listeners.HistoryActionListener;

public final class ItemClickListener implements View.OnClickListener {
    public final LicenseListAdapter owner;
    public final int mode;
    // 0 and 1

    public final String value;

    public ItemClickListener(LicenseListAdapter owner, String value, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((HistoryActionListener) this.owner.host).onItemClick(this.value);
                break;
            default:
                ((HistoryActionListener) this.owner.host).onItemClick(this.value);
                break;
        }
    }
}
