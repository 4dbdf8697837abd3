package about;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AboutDialogFragment sheet;

    public DialogShowListener(AboutDialogFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        sheet.getClass();
        final FrameLayout bottomSheet = ((X2.i) dialogInterface).findViewById(2131296550);
        // Without the bottom sheet view, nothing is sized and no slide listener is added.
        if (bottomSheet != null) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            sheet.P().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Peek at a bit under half of the screen height
            final int height = displayMetrics.heightPixels * 10 / 21;
            BottomSheetBehavior.C(bottomSheet).J(height);
            final BottomSheetBehavior behavior = BottomSheetBehavior.C(bottomSheet);
            final BottomSheetSlideListener callback = new BottomSheetSlideListener(0, sheet);
            final ArrayList callbacks = behavior.X;
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }
}
