/*
 * Shows the version toast with LENGTH_LONG when the version label is long-pressed.
 */
package about;

import android.view.View;
import android.widget.Toast;

import com.ixriro.recharge.R;

public final class VersionLongClickListener implements View.OnLongClickListener {
    public final AboutFragment fragment;

    public VersionLongClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.version_toast), Toast.LENGTH_LONG).show();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
