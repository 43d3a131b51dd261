/*
 * On tap, it sets up the shared InstaSaverPro state and launches the Instagram feature, where a
 * stored "IsInstaLogin" flag chooses between the main Instagram screen and the login web view.
 * Nothing happens when the fragment has no activity or the activity is finishing.
 */
package com.quanevik.videodownloader.download;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.insta.InstaSaverPro;
import com.quanevik.videodownloader.insta.Utils.SharePrefs;
import com.quanevik.videodownloader.insta.Utils.Utils;
import com.quanevik.videodownloader.insta.activity.InstaMainActivity;
import com.quanevik.videodownloader.insta.activity.LoginWebviewActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class DownloadFragmentInstaClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            // The singleton is created once; later taps reuse it.
            if (InstaSaverPro.instance == null) {
                InstaSaverPro.instance = new InstaSaverPro();
            }
            // Both root directory fields are reset on every tap, and the shown directory resolves
            // to Download/Video Downloader under external storage.
            InstaSaverPro.RootDirectoryInsta = "Video Downloader";
            InstaSaverPro.RootDirectoryInstaShow = new File(Environment.getExternalStorageDirectory() + "/Download/"
                    + InstaSaverPro.RootDirectoryInsta);
            Context context = this.fragment.getActivity();
            // Logged-in users go straight to the Instagram screen, others to the login page
            if (SharePrefs.getInstance(context).sharedPreferences.getBoolean("IsInstaLogin", false)) {
                try {
                    new AtomicReference<>();
                    // With no network a toast is shown, but the main screen still opens; any error
                    // from the check is printed and ignored.
                    if (!new Utils(context).isNetworkAvailable()) {
                        Utils.setToast(context, context.getString(R.string.no_internet_connection));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                context.startActivity(new Intent(context, InstaMainActivity.class));
            } else {
                context.startActivity(new Intent(context, LoginWebviewActivity.class));
            }
        }
    }

    public DownloadFragmentInstaClickListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }
}
