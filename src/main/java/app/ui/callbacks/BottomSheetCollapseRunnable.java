package app.ui.callbacks;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.databinding.PostDetailBinding;

/**
 * Both type values make the same setState(STATE_COLLAPSED) call on the bottom sheet's behavior, so type does not change
 * the result.
 */
public final class BottomSheetCollapseRunnable implements Runnable {
    public final PostDetailBinding binding;
    public final int type;

    @Override
    public final void run() {
        if (this.type != 0) {
            BottomSheetBehavior.from(binding.bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            BottomSheetBehavior.from(binding.bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public BottomSheetCollapseRunnable(PostDetailBinding binding, int type) {
        this.type = type;
        this.binding = binding;
    }
}
