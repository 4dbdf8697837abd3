/*
 * Shows the about screen as a bottom sheet dialog. onCreateView inflates the layout and checks
 * each required view in turn, then keeps them in a SheetBinding. onViewCreated uses that binding
 * to put a SheetFragment in the sheet container, attach the drag handle and chip listeners, and
 * set a show listener that sizes the sheet. The binding exists only from onCreateView until
 * onDestroyView, so onViewCreated and every listener that reaches it through the fragment rely on
 * that order.
 */
package about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.ChipGroup;
import com.ixriro.recharge.R;

import java.util.Objects;

import databinding.SheetBinding;
import ui.CheckedStateListener;
import ui.ViewClickListener;

public class AboutDialogFragment extends BottomSheetDialogFragment {
    public final AboutFragment aboutFragment;
    public SheetBinding binding;

    public AboutDialogFragment() {
        aboutFragment = new AboutFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sheet_about, container, false);
        // id always holds the view being checked, so the thrown message names the first one
        // missing; if chip_two is absent, for example, id has just become R.id.chip_two when its
        // check fails.
        int id = R.id.chip_one;
        if (root.findViewById(R.id.chip_one) != null) {
            id = R.id.chip_two;
            if (root.findViewById(R.id.chip_two) != null) {
                id = R.id.chip_group;
                ChipGroup chipGroup = root.findViewById(R.id.chip_group);
                if (chipGroup != null) {
                    id = R.id.drag_handle;
                    ImageView dragHandle = root.findViewById(R.id.drag_handle);
                    if (dragHandle != null) {
                        id = R.id.sheet;
                        FrameLayout sheet = root.findViewById(R.id.sheet);
                        if (sheet != null) {
                            // The layout's root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            binding = new SheetBinding(
                                    (LinearLayout) root, chipGroup, dragHandle, sheet
                            );
                            return root;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(id)
        ));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // binding is valid only between onCreateView and onDestroyView; anything that reaches it later
        // finds null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The child fragment manager ties the SheetFragment to this dialog. Because this is
        // replace rather than add, any fragment already in the sheet container is swapped out
        // instead of stacked.
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.sheet.getId(), new SheetFragment());
        transaction.commit();

        binding.dragHandle.setOnClickListener(new ViewClickListener(2, this));
        ((ChipGroup) binding.chipGroup).setOnCheckedStateChangeListener(new CheckedStateListener(2, this));
        // Throws NullPointerException when there is no dialog instead of skipping the show listener.
        Objects.requireNonNull(getDialog()).setOnShowListener(new DialogShowListener(this));
    }
}
