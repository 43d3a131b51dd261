/*
 * A bottom-sheet dialog fragment whose view-created hook looks up the navigation controller for
 * this fragment, so a sheet shown outside a navigation host fails at that point.
 */
package com.quanevik.videodownloader;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseDialogSheetFragment extends BottomSheetDialogFragment {
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        NavHostFragment.findNavController(this);
    }
}
