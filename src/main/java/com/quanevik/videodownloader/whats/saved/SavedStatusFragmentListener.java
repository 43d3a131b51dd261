package com.quanevik.videodownloader.whats.saved;

/**
 * Lets item clicks reach the fragment, its saved list and its navController.
 */
public final class SavedStatusFragmentListener implements SavedAdapter.SavedStatusListener {
    public final SavedStatusFragment fragment;

    public SavedStatusFragmentListener(SavedStatusFragment savedStatusFragment) {
        this.fragment = savedStatusFragment;
    }
}
