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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Objects;

import databinding.SheetBinding;
import ui.CheckedStateListener;
import ui.ViewClickListener;

public class AboutDialogFragment extends BottomSheetDialogFragment {
    public final AboutFragment aboutFragment;
    public SheetBinding binding;

    public AboutDialogFragment() {
        // Each dialog creates its own AboutFragment instance.
        aboutFragment = new AboutFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131492937, container, false);
        // id always holds the view being looked up, so the exception names the first one that is
        // missing.
        int id = 2131296499;
        // Both chips are only checked for presence; the binding does not keep them.
        if (((Chip) root.findViewById(2131296499)) != null) {
            id = 2131296500;
            if (((Chip) root.findViewById(2131296500)) != null) {
                id = 2131296501;
                ChipGroup chipGroup = (ChipGroup) root.findViewById(2131296501);
                if (chipGroup != null) {
                    id = 2131296509;
                    ImageView dragHandle = (ImageView) root.findViewById(2131296509);
                    if (dragHandle != null) {
                        id = 2131296954;
                        FrameLayout sheet = (FrameLayout) root.findViewById(2131296954);
                        if (sheet != null) {
                            binding = new SheetBinding(
                                    (LinearLayout) root, chipGroup, dragHandle, sheet
                            );
                            return (LinearLayout) root;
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
        // binding is valid only between D and F; anything that reaches it after F finds null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A new SheetFragment is put into the sheet container each time the view is created.
        transaction.replace(((FrameLayout) binding.sheet).getId(), new SheetFragment());
        transaction.commit();

        ((ImageView) binding.dragHandle).setOnClickListener(new ViewClickListener(2, this));
        ((ChipGroup) binding.chipGroup).setOnCheckedStateChangeListener(new CheckedStateListener(2, this));
        // Throws NullPointerException when there is no dialog instead of skipping the show listener.
        Objects.requireNonNull(getDialog()).setOnShowListener(new DialogShowListener(this));
    }
}
