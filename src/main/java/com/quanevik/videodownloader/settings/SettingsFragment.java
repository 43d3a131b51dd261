/*
 * Shows the app's settings screen and saves what the user picks there. onCreate sets up the
 * inherited ad options, onCreateView inflates the layout, and onViewCreated fills each control
 * from shared preferences and wires its listener. The sound and vibration switches write their new
 * state as soon as they change. onActivityResult takes a directory picked elsewhere, checks that
 * it can be written, and stores it under "download_path", either as the picked URI or as a file
 * URI resolved from a "root" path.
 */
package com.quanevik.videodownloader.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ConfConstants;
import com.quanevik.videodownloader.MyAppController;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.utils.StoredDirectoryHelper;

import java.io.File;
import java.io.IOException;

public class SettingsFragment extends BaseFragment {

    public int clicked = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        adOnBottom = true;
        // The banner placement id comes from preferences, and the string resource is the default
        // when no "settings_ad_id" has been saved.
        banner_placement_id = AdsUtils.readFromSharedPreferencesString("settings_ad_id",getString(R.string.fb_banner_native_settings));
        AdsUtils.setCurrentScreen(getActivity(), "Settings Fragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.settings_fragment, container, false);
    }

    /**
     * Kept as a field, unlike the other views, so it lasts beyond onViewCreated. onActivityResult
     * saves a new path but does not refresh this text.
     */
    public TextView download_path_value;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        super.onViewCreated(v, savedInstanceState);

        Switch settings_vibrate = v.findViewById(R.id.settings_vibrate);
        Switch settings_sound = v.findViewById(R.id.settings_sound);
        TextView other_apps = v.findViewById(R.id.other_apps);
        TextView share_app = v.findViewById(R.id.settings_share);
        TextView settings_tutorial = v.findViewById(R.id.settings_tutorial);
        TextView send_feedback = v.findViewById(R.id.send_feedback);
        TextView app_version = v.findViewById(R.id.app_version);
        TextView twitter = v.findViewById(R.id.follow_us_tw);
        TextView facebook = v.findViewById(R.id.follow_us_fb);
        download_path_value = v.findViewById(R.id.download_path_value);

        SharedPreferences preferences = MyAppController.instance
                .getApplicationContext()
                .getSharedPreferences("all_video_downloader", Context.MODE_PRIVATE);
        // The stored value may be a content tree URI or a file URI string, and it is shown exactly
        // as saved.
        String savedPath = preferences.getString("download_path", null);

        // A missing or empty preference falls back to the default download directory's path.
        if (savedPath != null && !savedPath.isEmpty()) {
            download_path_value.setText(savedPath);
        } else {
            download_path_value.setText(ConfConstants.DOWNLOAD_DIRECTORY_FILE.getPath());
        }
        LinearLayout download_path_layout = v.findViewById(R.id.download_path_cont);
        // The defaults differ: vibration starts off and sound starts on until a switch is first
        // changed.
        settings_vibrate.setChecked(AdsUtils.readFromSharedPreferencesBoolean("settingsVibration",false));
        settings_sound.setChecked(AdsUtils.readFromSharedPreferencesBoolean("settingsSound",true));

        app_version.setOnClickListener(new AppVersionClickListener(this));

        settings_vibrate.setOnCheckedChangeListener((button, isChecked) -> AdsUtils.saveToSharedPreferencesBoolean("settingsVibration",isChecked));

        settings_sound.setOnCheckedChangeListener((button, isChecked) -> AdsUtils.saveToSharedPreferencesBoolean("settingsSound",isChecked));

        share_app.setOnClickListener(new ShareAppClickListener(this));

        // The request code is not checked in onActivityResult, so any OK result reaching this
        // fragment is treated as a directory choice.
        download_path_layout.setOnClickListener(new DownloadPathClickListener(this));

        other_apps.setOnClickListener(view -> AdsUtils.openPlayStoreLink("https://play.google.com/store/apps/developer?id=Sample+Apps&hl=en"));

        settings_tutorial.setOnClickListener(view -> {

            Intent webActivity = new Intent(getActivity(), WebActivity.class);
            startActivity(webActivity);
        });

        send_feedback.setOnClickListener(view -> {

            try {

                // newIntent_SAFE reports whether a mail app could take the intent. Only a false
                // result shows the toast that gives the address read from the "em.txt" asset.
                if (AdsUtils.newIntent_SAFE(getActivity(), new Intent(Intent.ACTION_SENDTO)
                        .putExtra(Intent.EXTRA_EMAIL, new String[]{AdsUtils.readTxtFromAssets(getActivity(), "em.txt")})
                        .putExtra(Intent.EXTRA_SUBJECT, "All Video Downloader Feedback")
                        .setData(Uri.parse("mailto:")))) {

                } else {

                    Toast.makeText(getActivity(), "Mail Client not found. Please email at " + AdsUtils.readTxtFromAssets(getActivity(), "em.txt"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ignored) {
            }
        });

        // The version name "3.8" and code 28 are fixed literals formatted into the string
        // resource, not read from the package.
        app_version.setText(getString(R.string.app_version_text, "3.8", String.valueOf(28)));

        Toolbar toolbar = v.findViewById(R.id.toolbar);
        // The back arrow faces the other way when the layout runs right to left.
        if (AdsUtils.isRTL()) {
            toolbar.setNavigationIcon(R.drawable.ic_rtl_arrow_back_white_24dp);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        facebook.setOnClickListener(new FacebookPageClickListener(this));

        twitter.setOnClickListener(new TwitterPageClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the saved path as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        Uri uri = data.getData();

        if (uri == null) {

            showMessage(getString(R.string.invalid_directory));
            return;
        }

        // From API 21, a URI whose authority is missing or does not start with this package name
        // is treated as a tree from another provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (uri.getAuthority() == null || !uri.getAuthority().startsWith(getContext().getPackageName())) {
                try {
                    // The grant, then a write check through StoredDirectoryHelper, turn an
                    // unwritable tree into an IOException. That exception shows "no available dir"
                    // and nothing is saved.
                    getContext().grantUriPermission(getContext().getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    StoredDirectoryHelper directory = new StoredDirectoryHelper(getContext(), uri, null);
                    if (!directory.canWrite()) {
                        throw new IOException("No write permissions on " + uri.toString());
                    }
                } catch (IOException e) {

                    showMessage(getString(R.string.no_available_dir));
                    return;
                }
                // A writable tree from another provider is stored as its URI.
                AdsUtils.saveToSharedPreferencesString("download_path", uri.toString());
                return;
            }
        }

        // Other URIs reach this point: those from this app's own authority, and every URI below
        // API 21. Their encoded path must look like "/root/<path>".
        String path = uri.getEncodedPath();

        String rootTreeUri, rootPath;
        // For "/root/sdcard/Download" the second slash is at index 5. That gives rootTreeUri
        // "root" and rootPath "sdcard/Download".
        int rootEnd = path.indexOf('/', 1);
        rootTreeUri = Uri.decode(path.substring(1, rootEnd));
        rootPath = Uri.decode(path.substring(rootEnd + 1));

        // Any first segment other than "root", in any letter case, throws instead of showing a
        // message.
        if (!"root".equalsIgnoreCase(rootTreeUri)) {
            throw new IllegalArgumentException(String.format("Can't decode paths to '%s', only for 'root' paths.", rootTreeUri));
        }

        File root = new File("/");
        File targetLocation = new File(root, rootPath);

        File targetFile;
        try {
            // Canonical resolution removes ".." parts and symlinks, so the write check runs on the
            // real location.
            targetFile = targetLocation.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + targetLocation);
        }

        if (!targetFile.getPath().startsWith(root.getPath())) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }

        if (!targetFile.canWrite()) {

            showMessage(getString(R.string.sd_card_unavailable));
        } else {
            AdsUtils.saveToSharedPreferencesString("download_path",Uri.fromFile(targetFile).toString());

        }
    }
}
