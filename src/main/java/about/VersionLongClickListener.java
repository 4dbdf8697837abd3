package about;

import android.view.View;
import android.widget.Toast;

public final class VersionLongClickListener implements View.OnLongClickListener {
    public final AboutFragment fragment;

    public VersionLongClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        Toast.makeText(fragment.requireContext(), fragment.getString(2131886576), Toast.LENGTH_LONG).show();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
