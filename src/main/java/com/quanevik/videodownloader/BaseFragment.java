/*
 * Gives subclasses a shared loading dialog, snackbar messages, failure reporting and an optional
 * banner ad. onCreate builds the progress dialog; showLoader shows it, and hideLoader,
 * fetchingFailed and onDestroy dismiss it. onViewCreated finds the navigation controller and the
 * two ad containers, and shows a banner only if a subclass has set a placement id by then.
 * fetchingFailed hides the loader, may show a snackbar, and sends a fetch_failed event with the
 * media source and link.
 */
package com.quanevik.videodownloader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.customview.ProgressWheel;

import java.util.Objects;

public class BaseFragment extends Fragment {
    public static final int clinit;
    /**
     * Must be set before onViewCreated runs; null means no banner is requested.
     */
    public String banner_placement_id = null;
    public boolean adOnBottom = true;
    public boolean dialogOnAdClick = false;
    public NavController navController;
    public LinearLayout ad_container_bottom;
    public LinearLayout ad_container_top;
    /**
     * Created in onCreate and left null if building it threw, in which case showLoader does
     * nothing.
     */
    public Dialog progressDialog;

    static {
        clinit = 0;
    }

    /**
     * The event is sent whether or not the message is shown, even while the activity is finishing.
     */
    public void fetchingFailed(String mediaSource, String videoLink, boolean showMessage) {
        hideLoader();
        if (showMessage) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                showMessage(getActivity().getString(R.string.fetching_video_failure));
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("media_source", mediaSource);
        bundle.putString("video_link", videoLink);

        AdsUtils.sendEvent(getContext(), "fetch_failed", bundle);
    }

    public void hideLoader() {
        // Dismisses only when the context is an activity that is not finishing; otherwise the
        // dialog is left as it is.
        if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing())
            progressDialog.dismiss();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure here is only logged, so the dialog may be null or only partly set up.
        try {
            progressDialog = new Dialog(requireContext());
            // Window features must be requested before setContentView, which is why this call
            // comes first.
            progressDialog.requestWindowFeature(1);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawableResource(17170445);
            progressDialog.setContentView(R.layout.progress_view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        navController = Navigation.findNavController(view);
        ad_container_top = view.findViewById(R.id.ad_container_top);
        ad_container_bottom = view.findViewById(R.id.ad_container_bottom);
        // Both containers are passed along; either may be null if the layout lacks that id.
        if (banner_placement_id != null) {
            AdsUtils.showBannerAd(getActivity(), banner_placement_id, ad_container_bottom, ad_container_top, dialogOnAdClick, adOnBottom);
        }
    }

    public void showLoader() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded() && progressDialog != null) {
            // Assumes progress_view holds a ProgressWheel with id progress; postInvalidate redraws
            // it with the spinning flag set.
            ProgressWheel wheel = progressDialog.findViewById(R.id.progress);
            wheel.isSpinning = true;
            wheel.postInvalidate();
            try {
                // The isShowing check makes repeated calls show the dialog only once.
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showMessage(final String message) {
        final Activity activity = getActivity();
        if (activity != null) {
            try {
                // Posted to the UI thread so fetch callbacks from background threads can report
                // errors; the "" prefix turns a null message into the text "null". The activity is
                // the one found now, as the screen may have left it when the task runs.
                activity.runOnUiThread(() -> Snackbar.make(activity.findViewById(android.R.id.content), "" + message, Snackbar.LENGTH_SHORT).show());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
