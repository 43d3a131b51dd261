/*
 * Passes a quality chosen in the adapter on to the sheet's selection flow by building a click
 * listener around a fresh adapter over the fragment's qualities and running it directly with a
 * null view.
 */
package com.quanevik.videodownloader.download;

import com.quanevik.videodownloader.model.VideoQuality;

public final class QualitySheetFragmentQualityClick implements MediaQualityAdapter.QualityClick {
    public final QualitySheetFragment fragment;

    public QualitySheetFragmentQualityClick(QualitySheetFragment qualitySheetFragment) {
        this.fragment = qualitySheetFragment;
    }

    @Override
    public void onClick(VideoQuality videoQuality) {
        new MediaQualityAdapterClickListener(new MediaQualityAdapter(fragment.videoQualities, this), videoQuality).onClick(null);
    }
}
