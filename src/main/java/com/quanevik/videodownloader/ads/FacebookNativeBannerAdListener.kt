/*
 * Builds a Facebook native banner ad's view once the ad has loaded and places it in either the top
 * or the bottom container. onAdLoaded clears both containers and checks that the loaded ad is the
 * one this listener holds. It then passes the chosen container and layout to inflateAd. inflateAd
 * attaches the shared NativeAdLayout, inflates the ad layout into it and fills in the text fields.
 * It then either gives call-to-action clicks to AdClickListener or registers the views with the
 * SDK.
 */
package com.quanevik.videodownloader.ads

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.quanevik.allvideodownloader.R

class FacebookNativeBannerAdListener(
    val adBottomContainer: LinearLayout?,
    val adTopContainer: LinearLayout?,
    val nativeBannerAd: NativeBannerAd,
    val adOnBottom: Boolean,
    val nativeAdLayout: NativeAdLayout,
    val activity: Activity,
    val dialogOnAdClick: Boolean
) : NativeAdListener {


    override fun onAdLoaded(ad: Ad?) {
        // Both containers are cleared before the identity check, so a callback for a different ad
        // still empties them.
        if (adBottomContainer != null) {
            adBottomContainer.removeAllViews()
        }
        if (adTopContainer != null) {
            adTopContainer.removeAllViews()
        }
        if (nativeBannerAd !== ad) {
            return
        }

        // adOnBottom picks both the container and the layout. The chosen container must be
        // non-null or the !! throws, while the other may be null.
        if (adOnBottom) {
            inflateAd(
                adBottomContainer!!,
                nativeBannerAd,
                nativeAdLayout,
                activity,
                dialogOnAdClick,
                R.layout.native_banner_ad_layout_bottom_2
            )
        } else {
            inflateAd(
                adTopContainer!!,
                nativeBannerAd,
                nativeAdLayout,
                activity,
                dialogOnAdClick,
                R.layout.native_banner_ad_layout_2
            )
        }
    }

    private fun inflateAd(
        adContainer: LinearLayout, nativeBannerAd: NativeBannerAd?,
        nativeAdLayout: NativeAdLayout?, activity: Activity, dialogOnClick: Boolean,
        layoutId: Int) {
        // Adding a view that already has a parent throws, so clearing this container in onAdLoaded
        // is what lets the same NativeAdLayout be attached again on a later load.
        adContainer.addView(nativeAdLayout)

        // Unregister last ad
        nativeBannerAd!!.unregisterView()

        // Inflate the Ad view and add it into the native ad layout.
        val inflater = LayoutInflater.from(activity)
        // Because attachToRoot is false, the root's layout params are applied, and the view is
        // then added explicitly on the next line.
        val adView =
            inflater.inflate(layoutId, nativeAdLayout, false)
        nativeAdLayout!!.addView(adView)

        // Add the AdOptionsView
        val adChoicesContainer = adView.findViewById<RelativeLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(activity, nativeBannerAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        // The container is cleared just before this, so the options view is its only child.
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)
        val nativeAdIconView = adView.findViewById<MediaView>(R.id.native_icon_view)

        // Set the Text.
        val callToAction = nativeBannerAd.adCallToAction
        // A call-to-action of "download" in any case, such as "DOWNLOAD", is shown as "Get The
        // App". Any other value, including null, is shown unchanged.
        nativeAdCallToAction.text =
            if (nativeBannerAd.adCallToAction != null && nativeBannerAd.adCallToAction.equals(
                    "download",
                    ignoreCase = true
                )
            ) "Get The App" else callToAction
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call-to-action.
        nativeAdCallToAction.visibility =
            if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation

        // Either handle call-to-action clicks ourselves or register the ad view
        // with the call-to-action button as its clickable area.
        if (dialogOnClick) {
            nativeAdCallToAction.setOnClickListener(
                AdClickListener(
                    nativeAdCallToAction,
                    nativeBannerAd,
                    adView,
                    nativeAdIconView,
                    activity
                )
            )
        } else {
            // Only the call-to-action button is registered as clickable, while the icon view is
            // passed as the ad's icon.
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdCallToAction)
            nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews
            )
        }
    }

    override fun onAdClicked(ad: Ad) {
        // Native ad clicked
    }

    override fun onLoggingImpression(ad: Ad) {
        // Native ad impression
    }

    override fun onError(ad: Ad?, error: AdError) {
        // error is non-null by its declared type, so this !! cannot throw.
        Log.e("AdsUtils", "Native ad failed to load: " + error!!.errorMessage)
    }

    override fun onMediaDownloaded(ad: Ad) {
        // Native ad finished downloading all assets
        Log.e("AdsUtils", "Native ad finished downloading all assets.")
    }
}
