/*
 * Receives Unity Ads placement events for ready, start, finish and error, and handles each one
 * with an empty body.
 */
package com.quanevik.videodownloader.ads

import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

class UnityAdsListener : IUnityAdsListener {
    override fun onUnityAdsReady(placementId: String) {
    }

    override fun onUnityAdsStart(placementId: String) {
    }

    override fun onUnityAdsFinish(placementId: String, finishState: UnityAds.FinishState) {
    }

    override fun onUnityAdsError(unityAdsError: UnityAds.UnityAdsError, message: String) {
    }
}
