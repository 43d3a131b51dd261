/*
 * When the quality sheet's dialog appears, it finds the design bottom sheet view, sets that view's
 * height to the display height in pixels, and puts its behavior into the expanded state, so the
 * sheet opens at full screen height. It does nothing when the activity is gone or finishing or the
 * view is missing, and any exception is printed.
 */
package com.quanevik.videodownloader.download;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quanevik.allvideodownloader.R;

public final class QualitySheetFragmentOnShowListener implements DialogInterface.OnShowListener {
    public final QualitySheetFragment fragment;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        try {
            if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    // Stretch the sheet to the full screen height and open it expanded
                    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics metrics = new DisplayMetrics();
                    // The height comes from the default display's metrics, so a display 2340
                    // pixels tall gives the sheet a height of 2340.
                    this.fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int heightPixels = metrics.heightPixels;
                    if (layoutParams != null) {
                        layoutParams.height = heightPixels;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public QualitySheetFragmentOnShowListener(QualitySheetFragment qualitySheetFragment) {
        this.fragment = qualitySheetFragment;
    }
}
