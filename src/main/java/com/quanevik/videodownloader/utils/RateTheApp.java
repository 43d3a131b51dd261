/*
 * Builds a rating dialog from an inflated layout with three buttons and a checkbox. Before acting,
 * each button writes the checkbox state to the neverShowRatingAgain preference through AdsUtils.
 * The rate button then opens the store listing, and the suggestion button opens an email chooser
 * prefilled with device details. The dismiss button also stores the current time as timeOfRating.
 * Rate and suggestion close the dialog first, while dismiss closes it last.
 */
package com.quanevik.videodownloader.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

public class RateTheApp extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The rate_app_msg string takes the app name as its format argument.
        String body = getString(R.string.rate_app_msg, getString(R.string.app_name));
        String appName = getString(R.string.app_name);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rate_app, null);

        CheckBox checkBox = view.findViewById(R.id.rate_check);
        TextView title = view.findViewById(R.id.title_text);
        TextView text = view.findViewById(R.id.rate_text);
        Button rate = view.findViewById(R.id.rate_btn);
        Button suggestion = view.findViewById(R.id.suggestion_btn);
        Button dismiss = view.findViewById(R.id.dismiss_btn);

        title.setText(appName);
        text.setText(body);

        rate.setOnClickListener(v -> {
            if (isAdded()) {
                dismiss();
            }
            if (getActivity() != null) {
                if (checkBox.isChecked()) {
                    AdsUtils.saveToSharedPreferencesBoolean("neverShowRatingAgain", true);
                } else {
                    AdsUtils.saveToSharedPreferencesBoolean("neverShowRatingAgain", false);
                }
                // The store id comes from the application_id preference and falls back to the
                // running package name when that preference is unset.
                String appPackageName = AdsUtils.readFromSharedPreferencesString("application_id", getActivity().getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                // The intent starts only when some activity resolves the market URI, which avoids
                // a crash on devices with no store app.
                if (marketIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(marketIntent);
                }
            }
        });

        suggestion.setOnClickListener(v -> {
            if (isAdded()) {
                dismiss();
            }

            // Unlike the rate button, this path also skips an activity that is finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (checkBox.isChecked()) {
                    AdsUtils.saveToSharedPreferencesBoolean("neverShowRatingAgain", true);
                } else {
                    AdsUtils.saveToSharedPreferencesBoolean("neverShowRatingAgain", false);
                }

                // The body carries the OS release and the build brand, model and manufacturer from
                // Build, fixed app version and package text, and the AdsUtils premium flag.
                String emailBody = "Please don't remove this information\n Device OS: Android \n Device OS version: " +
                        Build.VERSION.RELEASE + "\n App Version: " + "3.8" +
                        " (" + 28 + ")\n Device Brand: " + Build.BRAND +
                        "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " +
                        Build.MANUFACTURER + "\n Package: " + "com.quanevik.allvideodownloader" +
                        "\n Premium User: " + AdsUtils.ytEnabledByBonus() + "\n-----------------------------\n\n";

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.feedback_email)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_title, getString(R.string.app_name)));
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
                PackageManager packageManager = getActivity().getPackageManager();
                // getPackageInfo throws NameNotFoundException when the package is absent, so
                // reaching the next line means it is installed. In that case the intent is pinned
                // to that package; otherwise the chooser lists every client that handles
                // message/rfc822.
                boolean isGmailInstalled = false;
                try {
                    packageManager.getPackageInfo("com.google.android.gm", PackageManager.GET_META_DATA);
                    isGmailInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }

                if (isGmailInstalled) {
                    emailIntent.setPackage("com.google.android.gm");
                }

                startActivity(Intent.createChooser(emailIntent, getString(R.string.choose_email_client)));
            }
        });

        dismiss.setOnClickListener(v -> {
            // Only this button records timeOfRating, using wall-clock milliseconds.
            AdsUtils.saveToSharedPreferencesLong("timeOfRating", System.currentTimeMillis());
            if (checkBox.isChecked()) {
                AdsUtils.saveToSharedPreferencesBoolean("neverShowRatingAgain", true);
            } else {
                AdsUtils.saveToSharedPreferencesBoolean("neverShowRatingAgain", false);
            }

            // Preferences are saved before dismissing, so a failed dismiss, caught and printed
            // here, still leaves them written.
            try {
                if (isAdded()) {
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The buttons come from the custom view, not the builder, so the dialog has no built-in
        // positive or negative actions.
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }
}
