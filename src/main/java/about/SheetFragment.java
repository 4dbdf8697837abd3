/*
 * Inflates one about-sheet page as a bare TextView and picks its text from the parent
 * AboutDialogFragment's chip group. The chip_two chip gives the privacy text, and any other
 * checked chip, or none, gives the app text.
 */
package about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.ChipGroup;
import com.ixriro.recharge.R;

/** The about sheet's content: the text of the checked chip. */
public class SheetFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = (TextView) inflater.inflate(R.layout.about_sheet_page, container, false);
        // Throws ClassCastException unless the parent fragment is an AboutDialogFragment. The chip
        // is read once, when the view is built, so checking another chip later does not change
        // this page's text.
        ChipGroup chips = (ChipGroup) ((AboutDialogFragment) requireParentFragment()).binding.chipGroup;
        text.setText(chips.getCheckedChipId() == R.id.chip_two ? R.string.about_sheet_privacy_text : R.string.about_sheet_app_text);
        return text;
    }
}
