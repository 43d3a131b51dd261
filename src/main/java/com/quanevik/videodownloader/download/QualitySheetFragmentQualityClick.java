package com.quanevik.videodownloader.download;

/**
 * Links the quality adapter back to the sheet that owns it.
 */
public final class QualitySheetFragmentQualityClick implements MediaQualityAdapter.QualityClick {
    public final QualitySheetFragment fragment;

    public QualitySheetFragmentQualityClick(QualitySheetFragment qualitySheetFragment) {
        this.fragment = qualitySheetFragment;
    }
}
