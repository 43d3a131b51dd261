/*
 * Builds a plain AlertDialog titled with the app name that shows the intro text. The OK button has
 * no listener, so tapping it only dismisses the dialog.
 */
package com.quanevik.videodownloader.intro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.quanevik.allvideodownloader.R;

/**
 * Short introduction to the app, replayed from settings.
 */
public class IntroScreen extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(R.string.intro_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
