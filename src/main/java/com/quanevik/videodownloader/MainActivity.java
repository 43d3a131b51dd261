/*
 * Hosts the app's navigation screens and routes each incoming intent (the launch intent in
 * onCreate, later ones in onNewIntent) to a start or browser destination with arguments built from
 * shared text, a viewed URL or a deep link. onCreate also sets up ads and Firebase, sends the user
 * to the new-app screen when a different package name is stored, and moves files from the old
 * "Video Downloader" folder into the current download directory. Each resume refreshes remote
 * config, rescans downloads and, once, renames downloads ending in "- 1." to "-1.".
 */
package com.quanevik.videodownloader;

import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.ads.UnityAdsInitializationListener;
import com.quanevik.videodownloader.ads.UnityAdsListener;
import com.quanevik.videodownloader.utils.EmptyScanListener;
import com.quanevik.videodownloader.utils.RenamedFileScanListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends AppCompatActivity {


    public String custom_ad_link;
    /**
     * Assigned on every onResume from the default FirebaseApp instance.
     */
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Set in onCreate before onNewIntent runs; onNewIntent and onSupportNavigateUp both rely on it
     * being non-null.
     */
    public NavController navController;

    /**
     * Acts only the first time: once "yt_enabled_bonus" is true, later calls skip both the save
     * and the "premium_forever" event, so the event is sent at most once while the flag stays set.
     */
    public final void enableAutoPremium() {
        if (!AdsUtils.readFromSharedPreferencesBoolean("yt_enabled_bonus", false)) {
            try {
                AdsUtils.saveToSharedPreferencesBoolean("yt_enabled_bonus", true);
                AdsUtils.sendEvent(this, "premium_forever", new Bundle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the Firebase calls below and before onResume calls
        // FirebaseApp.getInstance().
        FirebaseApp.initializeApp(this);
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false, new UnityAdsInitializationListener());
        UnityAds.addListener(new UnityAdsListener());
        AdsUtils.loadFbInterstitialAds(this);
        // Reuses the new-intent routing for the launch intent, so a cold start by share, view or
        // deep link builds the same navigation arguments as a later intent.
        onNewIntent(getIntent());
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this, new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                // The token is requested but not used here.
            }
        });
        FirebaseInstallations.getInstance().getId().addOnSuccessListener(this, new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String id) {
                // The installation id is requested but not used here.
            }
        });
        // Reads a stored flag, so auto premium turns on only after something has saved
        // "enabled_auto_premium_28" as true; the default false leaves it off.
        if (AdsUtils.readFromSharedPreferencesBoolean("enabled_auto_premium_28", false)) {
            enableAutoPremium();
        }

        // The default equals this app's own package, so with nothing stored the check is false;
        // any other stored package, compared ignoring case, opens the new-app screen.
        if (!AdsUtils.readFromSharedPreferencesString("new_app_package", "com.quanevik.allvideodownloader").equalsIgnoreCase("com.quanevik.allvideodownloader")) {
            navController.navigate(R.id.newAppFragment, null);
        }

        // Move files from the old download folder into the current download directory.
        String basicPath = Environment.getExternalStorageDirectory().toString()
                + File.separator + "Video Downloader" + "/";
        File file = new File(basicPath);
        // listFiles returns null when the old folder is missing or unreadable, which skips the
        // whole move.
        File[] files = file.listFiles();

        if (files != null) {
            for (File f : files) {
                String filePath = f.getPath();
                String fileName = f.getName();
                String destPath = ConfConstants.DOWNLOAD_DIRECTORY_FILE.getPath();
                try {
                    // Creates the destination directory tree on first use; an entry with the same
                    // name already in the destination is overwritten by the stream.
                    File newDir = new File(destPath);
                    if (!newDir.exists()) {
                        newDir.mkdirs();
                    }
                    // Copies in 1 KB chunks; try-with-resources closes both streams before the
                    // source is deleted below.
                    try (InputStream in = new FileInputStream(filePath);
                         OutputStream out = new FileOutputStream(destPath
                            + File.separator + fileName)) {
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        out.flush();
                    }
                    // Reached only when the copy finished without an exception, so a failed copy
                    // leaves the source file in place; a subdirectory fails to open as a stream
                    // and is only logged.
                    File fdelete = new File(filePath);
                    fdelete.delete();
                } catch (FileNotFoundException e) {
                    Log.e("moveToNew", e.getMessage());
                } catch (Exception e) {
                    Log.e("moveToNew", e.getMessage());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (AdsUtils.fbInterstitialAd != null) {
            AdsUtils.fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Action, type and data decide the route: a link containing "videodownloader" is a premium
        // deep link, ACTION_SEND of text/plain carries a shared URL, and ACTION_VIEW with data
        // opens the browser screen.
        String action = intent.getAction();
        String type = intent.getType();
        Uri data = intent.getData();
        Bundle argsBundle = new Bundle();
        boolean useDeepLink = false;
        try {
            if (data != null && data.toString().contains("videodownloader")) {
                // When the link contains "q", the "q" query parameter is itself parsed as a URI
                // and "enablepremium" is read from it; for example
                // ".../videodownloader?enablepremium=true" has no "q", so the value is read from
                // the link directly and parses as true.
                String enablepremium = (data.toString().contains("q") ? Uri.parse(data.getQueryParameter("q")) : data).getQueryParameter("enablepremium");
                argsBundle.putBoolean("enablepremium", Boolean.parseBoolean(enablepremium));
                // The bonus flag is saved as true whatever the parsed enablepremium value is; only
                // the argument bundle carries that value.
                AdsUtils.saveToSharedPreferencesBoolean("yt_enabled_bonus", true);
                AdsUtils.sendEvent(this, "yt_enabled_on_deeplink_click");
            } else {
                if (Intent.ACTION_SEND.equals(action) && type != null) {
                    if ("text/plain".equals(type)) {
                        String shareableUrl = intent.getStringExtra(Intent.EXTRA_TEXT);
                        argsBundle.putString("shareableUrlExtra", shareableUrl);
                    }
                } else if (Intent.ACTION_VIEW.equals(action) && data != null) {
                    useDeepLink = true;
                    argsBundle.putString("urlExtra", String.valueOf(data));
                }
                // A URL from a notification extra overrides any shared text URL already put under
                // the same key.
                String shareableUrl = intent.getStringExtra("url_notification_extra");
                if (shareableUrl != null && !shareableUrl.isEmpty()) {
                    argsBundle.putString("shareableUrlExtra", shareableUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only ACTION_VIEW sets useDeepLink; every other case, including an exception part-way
        // through, resets the current graph so its start destination receives whatever arguments
        // were collected.
        if (useDeepLink) {
            navController.navigate(R.id.browseWebViewFragment, argsBundle);
        } else {
            navController.setGraph(navController.getGraph(), argsBundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        FirebaseRemoteConfig mRemoteConfig =
                FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance());
        this.mFirebaseRemoteConfig = mRemoteConfig;
        // A zero minimum interval lets every resume fetch fresh values instead of reusing cached
        // ones.
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(0)

                        .build();

        if (mRemoteConfig != null) {
            mRemoteConfig.setConfigSettingsAsync(configSettings);
            mRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            // The result of fetch and activate goes to AppUpdateInfoListener on this activity.
            mRemoteConfig
                    .fetchAndActivate()
                    .addOnCompleteListener(
                            this,
                            new AppUpdateInfoListener(this)
                    );
        }
        AdsUtils.scanDownloadedFiles(this);
    // The flag defaults to true and is cleared before the rename runs, so the rename happens once
    // even if it throws part-way.
    if (AdsUtils.readFromSharedPreferencesBoolean("fixFiles1", true)) {
        AdsUtils.saveToSharedPreferencesBoolean("fixFiles1", false);

        // One-time rename of downloaded files from "- 1." to "-1.".
        File[] downloads = ConfConstants.DOWNLOAD_DIRECTORY_FILE.listFiles();
        if(downloads!=null) {
            for (File download : downloads) {
                if (!download.isDirectory()) {
                    String path = download.getAbsolutePath();
                    try {

                        File file = new File(path);

                        if (path.contains("- 1.")) {
                            String text = path;

                            // Replaces every occurrence in the full absolute path; for example
                            // ".../Downloads/clip- 1.mp4" becomes ".../Downloads/clip-1.mp4".
                            text = text.replace("- 1.", "-1.");
                            File renamedFile = new File(text);
                            boolean renamed = false;
                            if (!file.getParentFile().exists()) {
                                renamed = false;
                            } else {
                                if (!file.exists()) {
                                    renamed = false;
                                }
                                // renamed ends up true only when the parent exists and renameTo
                                // succeeds; in every other case the media store is left untouched.
                                if (file.renameTo(renamedFile)) {
                                    renamed = true;
                                }
                            }
                            if (renamed) {

                                ContentResolver contentResolver = getContentResolver();
                                // Deletes the media store video row whose stored DATA path is the
                                // old name, so the old entry does not linger.
                                contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?",
                                        new String[]{file.getAbsolutePath()});
                                // Scans the old path, which no longer exists after the rename.
                                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, EmptyScanListener.INSTANCE);
                                // Announces the new file both through a scan broadcast and through
                                // a direct MediaScannerConnection scan below.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(renamedFile);
                                intent.setData(uri);
                                getApplicationContext().sendBroadcast(intent);
                                try {
                                    MediaScannerConnection.scanFile(
                                            getApplicationContext(),
                                            new String[]{renamedFile.getPath()},
                                            null,
                                            RenamedFileScanListener.INSTANCE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

    @Override
    public boolean onSupportNavigateUp() {
        NavDestination currentDestination = navController.getCurrentDestination();
        Set<Integer> topLevelDestinations = new HashSet<>();

        // Descends through nested graphs via each graph's start destination until a non-graph node
        // is reached, so the top-level set holds the leaf start screen rather than a graph id.
        NavDestination startDestination = navController.getGraph();
        while (startDestination instanceof NavGraph) {
            NavGraph graph = (NavGraph) startDestination;
            startDestination = graph.findNode(graph.getStartDestination());
        }
        topLevelDestinations.add(startDestination.getId());

        // With that start screen as the only top-level destination, Up from any other screen is
        // handed to NavigationUI.
        return NavigationUI.navigateUp(navController, new AppBarConfiguration.Builder(topLevelDestinations).build());
    }

}
