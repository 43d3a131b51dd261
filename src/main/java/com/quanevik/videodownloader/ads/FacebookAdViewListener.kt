/*
 * Adds a loaded Facebook banner ad to the screen. The listener holds the container and the ad
 * view, and when the ad loads it swaps the container's contents for that ad view.
 */
package com.quanevik.videodownloader.ads

import android.widget.LinearLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView

class FacebookAdViewListener(
    val adContainer: LinearLayout,
    val adView: AdView
) : AdListener {
    override fun onAdLoaded(ad: Ad) {
        // Clearing first detaches the ad view if it is already in the container, so a repeat load
        // can add it again.
        adContainer.removeAllViews()
        adContainer.addView(adView)
    }

    override fun onAdClicked(ad: Ad) {
        // Ad clicked callback
    }

    override fun onLoggingImpression(ad: Ad) {
        // Ad impression logged callback
    }

    override fun onError(ad: Ad, error: AdError) {
        val errorCode = error.errorCode
        val errorMessage = error.errorMessage
    }
}
