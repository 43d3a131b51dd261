/*
 * Puts a confirmation dialog, showing the advertiser's name, in front of a native banner's
 * call-to-action button. Only the positive answer registers the ad's view and replays the click;
 * cancel dismisses the dialog, and the ad gets no click.
 */
package com.quanevik.videodownloader.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeBannerAd;

import java.util.Collections;

/**
 * Call-to-action click of a native banner shown with dialogOnAdClick: asks first, then hands the
 * click to the ad.
 */
public class AdClickListener implements View.OnClickListener {
    private final Button callToAction;
    private final NativeBannerAd nativeBannerAd;
    private final View adView;
    private final MediaView iconView;
    private final Activity activity;

    public AdClickListener(Button callToAction, NativeBannerAd nativeBannerAd, View adView, MediaView iconView, Activity activity) {
        this.callToAction = callToAction;
        this.nativeBannerAd = nativeBannerAd;
        this.adView = adView;
        this.iconView = iconView;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setMessage(nativeBannerAd.getAdvertiserName())
                .setPositiveButton(callToAction.getText(), (dialog, which) -> {
                    // Registration has to come before performClick, because the replayed click is
                    // meant to reach the ad through the button that was just registered.
                    nativeBannerAd.registerViewForInteraction(adView, iconView, Collections.singletonList(callToAction));
                    callToAction.performClick();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
