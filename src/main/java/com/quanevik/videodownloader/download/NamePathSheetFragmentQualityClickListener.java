/*
 * Lets the user pick a quality again from the name-and-path sheet, only for YouTube or Twitter
 * sources. It asks the callback to reopen the quality picker with true and closes this sheet;
 * without a callback the sheet stays open.
 */
package com.quanevik.videodownloader.download;

import android.view.View;

public final class NamePathSheetFragmentQualityClickListener implements View.OnClickListener {
    public final NamePathSheetFragment fragment;

    @Override
    public final void onClick(View view) {
        if (this.fragment.videoSource.equals("YouTube") || this.fragment.videoSource.equals("Twitter")) {
            SheetsCallback sheetsCallback = this.fragment.sheetsCallback;
            if (sheetsCallback != null) {
                sheetsCallback.openVideoQuality(true);
                this.fragment.dismiss();
            }
        }
    }

    public NamePathSheetFragmentQualityClickListener(NamePathSheetFragment namePathSheetFragment) {
        this.fragment = namePathSheetFragment;
    }
}
