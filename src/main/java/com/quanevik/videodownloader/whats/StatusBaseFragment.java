/*
 * Holds the save, share and repost actions used by the status screens, each taking an absolute
 * file path. rePostStatus and shareStatus build the same FileProvider-backed ACTION_SEND intent.
 * The repost intent goes straight to WhatsApp and the share intent goes through a chooser. Both
 * set the openRatingDialog preference and then try an interstitial ad. saveStatus copies the file
 * into a fixed folder on external storage and asks the media scanner to index it. On success it
 * vibrates, shows a toast and shows an ad.
 */
package com.quanevik.videodownloader.whats;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.ads.AdsUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class StatusBaseFragment extends BaseFragment {

    public void rePostStatus(String path) {
        AdsUtils.saveToSharedPreferencesBoolean("openRatingDialog", true);
        File fileWithinMyDirMedia = new File(path);
        // getUriForFile needs this authority to match a FileProvider declared by the app and the
        // file to lie inside one of its configured paths; otherwise it throws
        // IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(getContext(), "com.quanevik.allvideodownloader.provider", fileWithinMyDirMedia);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        // Limiting the intent to the WhatsApp package skips the chooser, and startActivity throws
        // ActivityNotFoundException if nothing in that package accepts it.
        shareIntent.setPackage("com.whatsapp");
        // The read grant lets the receiving app open the content URI, which it could not read as a
        // plain path.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(shareIntent);
        // Guarded so an ad failure cannot throw after the share has already started.
        try {
            AdsUtils.showInterstitialAds(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveStatus(String path) {
        Boolean isPictureSaved = false;

        if (path != null) {
            // Keeps the text after the last slash, e.g. /x/Statuses/IMG-1.jpg gives IMG-1.jpg, so
            // the saved copy keeps the original name.
            String filename = path.split("/")[path.split("/").length - 1];

            File in_file = new File(path);
            File out_file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download" + File.separator + "Video Downloader" + File.separator + "WA Statuses");

            if (!out_file.exists()) {
                out_file.mkdir();
            }

            out_file = new File(out_file.getPath() + File.separator + filename);

            try {
                // copyFile overwrites a file of the same name already in the folder, so saving one
                // status twice leaves one copy.
                FileUtils.copyFile(in_file, out_file);
                try {
                    if (getActivity() != null) {
                        // The scan request makes the copy visible to gallery apps; isPictureSaved
                        // becomes true only if both the copy and this request succeed.
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(out_file)));
                    }
                    isPictureSaved = true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (isPictureSaved) {
            Context context = getContext();
            Boolean settingsVibration = AdsUtils.readFromSharedPreferencesBoolean("settingsVibration", true);
            if (settingsVibration && context != null) {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    // VibrationEffect exists from API 26, and older devices use the duration
                    // overload; both vibrate for 200 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(200);
                    }
                }
            }
            Toast.makeText(getContext(), getString(R.string.save_successfully_msg), Toast.LENGTH_LONG).show();
            if (getActivity() != null) {
                AdsUtils.showInterstitialAds(getActivity());
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
        }
    }

    public void shareStatus(String path) {
        AdsUtils.saveToSharedPreferencesBoolean("openRatingDialog", true);
        File fileWithinMyDirMedia = new File(path);
        Uri fileUri = FileProvider.getUriForFile(getContext(), "com.quanevik.allvideodownloader.provider", fileWithinMyDirMedia);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)));
        try {
            AdsUtils.showInterstitialAds(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
