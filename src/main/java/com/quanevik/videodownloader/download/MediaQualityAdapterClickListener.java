/*
 * Handles choosing a quality in the quality sheet. It closes that sheet and opens the
 * name-and-path sheet for the chosen quality, copying the quality sheet's arguments, adding its
 * title, video type and the quality, and passing on the same sheets callback.
 */
package com.quanevik.videodownloader.download;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.quanevik.videodownloader.model.VideoQuality;

public final class MediaQualityAdapterClickListener implements View.OnClickListener {
    public final MediaQualityAdapter adapter;
    public final VideoQuality quality;

    @Override
    public final void onClick(View view) {
        // The adapter's click handler must be a QualitySheetFragmentQualityClick, or this cast
        // fails; its fragment supplies the title, type, arguments and callback.
        QualitySheetFragment sheetFragment = ((QualitySheetFragmentQualityClick) this.adapter.onQualityClick).fragment;
        if (sheetFragment.isAdded() && sheetFragment.getActivity() != null && !sheetFragment.getActivity().isFinishing()) {
            sheetFragment.dismiss();
        }
        // The sheet's fields are still read after dismiss, and the new sheet opens only if a
        // fragment manager is available.
        Bundle bundle = new Bundle(sheetFragment.getArguments());
        bundle.putString("titleExtra", sheetFragment.videoTitle);
        bundle.putString("videoTypeExtra", sheetFragment.videoType);
        bundle.putParcelable("videoQualityExtra", this.quality);
        NamePathSheetFragment namePathSheet = new NamePathSheetFragment();
        namePathSheet.setArguments(bundle);
        namePathSheet.sheetsCallback = sheetFragment.sheetsCallback;
        FragmentManager fragmentManager = sheetFragment.getFragmentManager();
        if (fragmentManager != null) {
            namePathSheet.show(fragmentManager, namePathSheet.getTag());
        }
    }

    public MediaQualityAdapterClickListener(MediaQualityAdapter mediaQualityAdapter, VideoQuality videoQuality) {
        this.adapter = mediaQualityAdapter;
        this.quality = videoQuality;
    }
}
