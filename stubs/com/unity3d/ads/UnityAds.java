// Stand-in for the Unity Ads SDK (com.unity3d.ads), which no Maven registry serves: it shows no ads.
// Initialization reports at once that no ads are available.
package com.unity3d.ads;

import android.content.Context;

public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum FinishState { ERROR }

    public enum UnityAdsError { NOT_INITIALIZED }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, "No ads are available");
    }

    /**
     * The listener is dropped, so no ad event ever reaches it.
     */
    public static void addListener(IUnityAdsListener listener) {
    }
}
