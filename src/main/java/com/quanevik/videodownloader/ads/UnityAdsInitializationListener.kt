/*
 * Receives the result of Unity Ads initialization and takes no action on either success or
 * failure.
 */
package com.quanevik.videodownloader.ads

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class UnityAdsInitializationListener : IUnityAdsInitializationListener {
    override fun onInitializationComplete() {
    }

    override fun onInitializationFailed(
        unityAdsInitializationError: UnityAds.UnityAdsInitializationError,
        errorMessage: String
    ) {
    }
}
