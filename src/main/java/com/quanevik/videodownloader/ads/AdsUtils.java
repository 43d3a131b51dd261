/*
 * Static helpers used across the screens: one named preferences file reached through the
 * application instance, analytics calls that only log, Audience Network native banners, rectangle
 * ads and one shared interstitial, permission checks, DownloadManager downloads into a subfolder
 * of the public Download folder, media scanning, network naming, Jsoup connections, and size, time
 * and layout-direction formatting. The interstitial field is the only state held here, so the
 * methods can be called in any order once the application instance exists.
 */
package com.quanevik.videodownloader.ads;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ConfConstants;
import com.quanevik.videodownloader.MyAppController;
import com.quanevik.videodownloader.permission.PermissionHandler;
import com.quanevik.videodownloader.utils.CollapseAnimation;
import com.quanevik.videodownloader.utils.EmptyScanListener;
import com.quanevik.videodownloader.utils.ExpandAnimation;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;
import java.util.Scanner;

/**
 * Shared helpers: preferences, analytics events, Audience Network ads, permissions, downloads,
 * formats and intents.
 */
public class AdsUtils {
    public static final String PREFS_NAME = "all_video_downloader";
    /**
     * A phone browser's, for the pages and services that the download screen reads.
     */
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 Chrome/90.0 Mobile Safari/537.36";
    /**
     * One interstitial is shared by every screen; loadFbInterstitialAds replaces it, and
     * showInterstitialAds shows it only when it is loaded and still valid.
     */
    public static InterstitialAd fbInterstitialAd;

    public static SharedPreferences prefs() {
        // Needs MyAppController.instance to be set, so every preference helper below fails if
        // called before the application object exists.
        return MyAppController.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean readFromSharedPreferencesBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static String readFromSharedPreferencesString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void saveToSharedPreferencesBoolean(String key, boolean value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void saveToSharedPreferencesString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void saveToSharedPreferencesLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void sendEvent(Context context, String event) {
        sendEvent(context, event, new Bundle());
    }

    public static void sendEvent(Context context, String event, Bundle bundle) {
        // Events and screen names are only written to the log.
        Log.i("AdsUtils", "event " + event + " " + bundle);
    }

    public static void setCurrentScreen(Activity activity, String screenName) {
        Log.i("AdsUtils", "screen " + screenName);
    }

    public static void showBannerAd(Activity activity, String placementId, LinearLayout bottom, LinearLayout top,
                                    boolean dialogOnAdClick, boolean adOnBottom) {
        // A null or empty placement id loads nothing and leaves both containers as they are.
        if (activity == null || placementId == null || placementId.isEmpty()) {
            return;
        }
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, placementId);
        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
        // The ad is only requested here; the listener is given both containers, the layout and
        // both flags for when the ad arrives.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new FacebookNativeBannerAdListener(
                bottom, top, nativeBannerAd, adOnBottom, nativeAdLayout, activity, dialogOnAdClick)).build());
    }

    public static void initRectAd(Context context, LinearLayout container) {
        AdView adView = new AdView(context, context.getString(R.string.fb_rect_ad), AdSize.RECTANGLE_HEIGHT_250);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new FacebookAdViewListener(container, adView)).build());
    }

    public static void loadFbInterstitialAds(Activity activity) {
        fbInterstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial_ad));
        fbInterstitialAd.loadAd();
    }

    public static void showInterstitialAds(Activity activity) {
        // A loaded, unexpired ad is shown. Otherwise a new load starts, so this call shows nothing
        // and a later call may show the new ad. With a null activity and no ad ready, nothing
        // happens.
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()) {
            fbInterstitialAd.show();
        } else if (activity != null) {
            loadFbInterstitialAds(activity);
        }
    }

    public static void showRewardedOrInterstitialAds(Activity activity) {
        showInterstitialAds(activity);
    }

    public static boolean isFacebookAdOnBottom() {
        return readFromSharedPreferencesBoolean("facebook_ad_on_bottom", true);
    }

    public static void checkPermission(Context context, String permission, PermissionHandler handler) {
        // Writing to the shared Download folder through DownloadManager needs no permission from Q on.
        boolean notNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && "android.permission.WRITE_EXTERNAL_STORAGE".equals(permission);
        if (notNeeded || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
            return;
        }
        // When the permission is not granted, a request dialog is started only for an Activity
        // context, with request code 1, and onDenied is called straight away. The user's answer
        // arrives later through the activity's permission result callback, not through handler.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 1);
        }
        handler.onDenied();
    }

    public static long downloadFile(String url, String title, String ext, Context context, boolean isAudioPart) {
        // ext carries its dot: "my video 720" and ".mp4" give "my video 720.mp4".
        String fileName = title.trim() + ext;
        // The file goes to Download, then the name of DOWNLOAD_DIRECTORY_FILE, then fileName; only
        // the directory's name is used, not its full path. The notification shows progress and
        // stays after completion, and the returned value is the DownloadManager id of the queued
        // download.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        ConfConstants.DOWNLOAD_DIRECTORY_FILE.getName() + File.separator + fileName);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        sendEvent(context, "download_file");
        return downloadManager.enqueue(request);
    }

    public static void scanDownloadedFiles(Activity activity) {
        // listFiles gives null when the folder does not exist or cannot be read. That case, an
        // empty folder and a null activity all skip the scan. Subfolders are passed as paths, but
        // their contents are not listed.
        File[] files = ConfConstants.DOWNLOAD_DIRECTORY_FILE.listFiles();
        if (activity == null || files == null || files.length == 0) {
            return;
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        // A null MIME type array lets the scanner infer each type from the file name.
        MediaScannerConnection.scanFile(activity, paths, null, EmptyScanListener.INSTANCE);
    }

    public static String getNetworkClass(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing connectivity service, no active network or a network not yet connected all
        // give "-".
        if (info == null || !info.isConnected()) {
            return "-";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Mobile subtypes are grouped: the five older ones listed give "2G", LTE gives "4G", NR
        // gives "5G" and UNKNOWN gives "?". Every other subtype, such as UMTS or HSPA, falls to
        // "3G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "?";
            default:
                return "3G";
        }
    }

    public static Connection connect(String url) {
        // Requests carry the phone user agent and wait up to 30 seconds; ignoreContentType lets
        // Jsoup return bodies that are not HTML, such as JSON, instead of throwing.
        return Jsoup.connect(url).userAgent(USER_AGENT)
                .timeout(30000).ignoreContentType(true);
    }

    public static String getMemoryUnit(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // The unit index is the whole part of log base 1024: 1536 bytes gives index 1 and "1.5
        // KB", and 5000000 gives index 2 and "4.8 MB". Values under 1024 return above, which keeps
        // the index at 1 or more, as charAt(unit - 1) needs.
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    public static void expand(View view) {
        // Measuring first gives the full height to grow to; the height is then set to 1 before the
        // view becomes visible, so the first frame shows it nearly closed.
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        ExpandAnimation animation = new ExpandAnimation(view, targetHeight);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static void collapse(View view) {
        // Starts from the last measured height, so the view should already have been measured;
        // both animations last 300 ms.
        CollapseAnimation animation = new CollapseAnimation(view, view.getMeasuredHeight());
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean ytEnabledByBonus() {
        return readFromSharedPreferencesBoolean("yt_enabled_bonus", false);
    }

    /**
     * 75000 ms gives "01:15"; with hours, 3723000 ms gives "01:02:03".
     */
    public static String convertDuration(long millis) {
        // Only whole seconds count, so 1999 ms is 1 second; the hours field appears only from 3600
        // seconds on.
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getReadableDuration(long millis) {
        return convertDuration(millis);
    }

    /**
     * Player clock: 75000 ms gives "1:15", 3723000 ms gives "1:02:03".
     */
    public static String milliSecondsToTimer(long millis) {
        // Truncates like convertDuration, but the leading field has no zero padding, so 5000 ms
        // gives "0:05".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static void openLink(Context context, String link) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, as openPlayStoreLink
        // does with the application instance. With no app to open the link, the exception is
        // logged and nothing opens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openPlayStoreLink(String link) {
        openLink(MyAppController.instance, link);
    }

    public static boolean newIntent_SAFE(Activity activity, Intent intent) {
        // Checks that some activity can handle the intent before starting it, and returns false
        // for that case or a null activity instead of throwing.
        if (activity == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    public static String readTxtFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream one token, so the file comes back as one
            // trimmed string; an empty file, a missing asset or any read error gives "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next().trim() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
