/*
 * Builds a feedback email on tap. It gathers OS version, device brand, model, manufacturer,
 * network country, locale and bonus status into a text block. It then fills a send intent with the
 * address and subject from resources, targets Gmail when that app is installed, and shows a
 * chooser. Nothing happens when the fragment has no activity or the activity is finishing.
 */
package com.quanevik.videodownloader.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

import java.util.Locale;

public final class FeedbackClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public FeedbackClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // The telephony service can be absent. In that case networkCountry stays null, and
            // StringBuilder writes the text null into the report.
            TelephonyManager telephonyManager = (TelephonyManager) fragment.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            String networkCountry = null;
            if (telephonyManager != null) {
                networkCountry = telephonyManager.getNetworkCountryIso();
            }
            String language;
            // Falls back to an empty language, so the report is still built if reading the default
            // locale throws.
            try {
                language = Locale.getDefault().getLanguage();
            } catch (Exception e) {
                e.printStackTrace();
                language = "";
            }
            StringBuilder builder = new StringBuilder("Please don't remove this information\n Device OS: Android \n Device OS version: ");
            // Version name and build number are fixed literals rather than read from the package
            // manager, so the line always reads App Version: 3.8 (28).
            builder.append(Build.VERSION.RELEASE).append("\n App Version: ").append("3.8").append(" (");
            builder.append(28);
            builder.append(")\n Device Brand: ");
            builder.append(Build.BRAND);
            builder.append("\n Device Model: ");
            builder.append(Build.MODEL);
            builder.append("\n Device Manufacturer: ");
            builder.append(Build.MANUFACTURER).append("\n Package: ")
                    .append("com.example.allvideodownloader").append("\n NetworkCountry: ");
            String deviceInfo = builder.append(networkCountry).append("\n Locale: ").append(language).append("\n Premium User: ")
                    .append(AdsUtils.ytEnabledByBonus()).append("\n-----------------------------\n\n").toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type narrows the candidate apps to those that handle email.
            intent.setType("message/rfc822");
            // Stays true unless the Gmail lookup below throws NameNotFoundException.
            boolean gmailInstalled = true;
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{fragment.getString(R.string.feedback_email)});
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    fragment.getString(R.string.feedback_email_title, fragment.getString(R.string.app_name)));
            intent.putExtra(Intent.EXTRA_TEXT, deviceInfo);
            PackageManager packageManager = fragment.getActivity().getPackageManager();
            try {
                // Serves only as an installation check: the lookup throws NameNotFoundException
                // when the package is missing, and the returned info is discarded.
                packageManager.getPackageInfo("com.google.android.gm", PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                gmailInstalled = false;
            }
            if (gmailInstalled) {
                // Pinning the package makes the chooser offer Gmail alone. When it is unset, every
                // app matching the email type is listed.
                intent.setPackage("com.google.android.gm");
            }
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.choose_email_client)));
        }
    }
}
