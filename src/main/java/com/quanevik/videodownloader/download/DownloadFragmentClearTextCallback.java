package com.quanevik.videodownloader.download;

import com.quanevik.videodownloader.customview.ClearableEditText;

/**
 * Holds the fragment so clear-text events can reach it.
 */
public final class DownloadFragmentClearTextCallback implements ClearableEditText.ClearTextCallBack {
    public final DownloadFragment fragment;

    /**
     * Keeps a reference to the fragment, which must outlive the edit text's callback use.
     */
    public DownloadFragmentClearTextCallback(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    /**
     * Done on the keyboard pastes the clipboard's link, as the paste button does.
     */
    @Override
    public void onDoneClicked() {
        new DownloadFragmentStoragePermissionClickListener(fragment).onClick(null);
    }
}
