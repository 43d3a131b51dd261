/*
 * Shows the screen prompting the user to install another app whose package name is read from
 * shared preferences. The card opens that package's store page, and back finishes the whole
 * activity instead of returning to a previous screen.
 */
package com.quanevik.videodownloader;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

public class NewAppFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_new_app, container, false);
        CardView item = view.findViewById(R.id.download_app);
        // Enabled from the start and tied to the view lifecycle, so back finishes the activity
        // only while this view exists.
        OnBackPressedCallback back = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getActivity().finish();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), back);
        if (getActivity() != null && !requireActivity().isFinishing()) {
            // The default here differs from the one MainActivity uses, so with nothing stored the
            // card points at "com.example.allvideodownloader".
            String id = AdsUtils.readFromSharedPreferencesString("new_app_package", "com.example.allvideodownloader");
            item.setOnClickListener(v -> {
                final String appPackageName = id;
                try {
                    // Tries the market scheme first; when no app handles it,
                    // ActivityNotFoundException falls back to the web store URL for the same
                    // package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            });
        }
        return view;
    }
}
