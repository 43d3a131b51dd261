package com.quanevik.videodownloader;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.quanevik.allvideodownloader.BuildConfig;
import com.quanevik.videodownloader.ads.AdsUtils;

/**
 * Checks Play for updates and forces an immediate update when the stored forced version is newer
 * than the installed one. Otherwise it goes straight to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    //initialising variables
    public AppUpdateManager appUpdateManager;

    //declaring listener
    public InstallStateUpdatedListener listener = installState -> {
        //check the status of the update
        //and initiate the restart of the app using method
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            // Installs a downloaded update by restarting the app.
            appUpdateManager.completeUpdate();
        }
    };

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onCreate.
        appUpdateManager.unregisterListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUpdateManager = AppUpdateManagerFactory.create(this);

        //Register a listener that will get called
        //whenever an InstallState
        // is propagated to your application
        appUpdateManager.registerListener(listener);

        // Requests the update info to check whether an update is available.
        try {
            Task<AppUpdateInfo> appUpdateInfoTask =
                    appUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnSuccessListener(this::onSuccess);
            appUpdateInfoTask.addOnFailureListener(this::onFailure);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSuccess(AppUpdateInfo appUpdateInfo) {
        String version = BuildConfig.VERSION_NAME;

        // Forced update version from the shared preferences, compared without dots
        String id = "1.0";
        String id2 = AdsUtils.readFromSharedPreferencesString("FORCE_APP_UPDATE_VERSION_NAME", "1.0");
        try {
            // Dots are removed and both versions are compared as integers, but only when they have
            // the same number of digits. For example, forced "1.2.5" gives 125 and installed
            // "1.2.4" gives 124, so the update is forced. "1.10" against "1.9" gives 3 digits
            // against 2, so there is no update. A non-digit part such as "1.0-beta" throws and
            // goes to the home screen.
            id = id2.replaceAll("\\.", "");
            id2 = version.replaceAll("\\.", "");
            if (Integer.parseInt(id) > Integer.parseInt(id2) && id2.length() == id.length()) {
                // The flow starts when an update is available, already in progress, or already
                // downloaded.
                if (appUpdateInfo.updateAvailability()
                        == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                        || appUpdateInfo.updateAvailability()
                        == UpdateAvailability.UPDATE_AVAILABLE
                        || appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {

                    try {
                        appUpdateManager.startUpdateFlowForResult(
                                // The info returned by getAppUpdateInfo().
                                appUpdateInfo,
                                // Immediate (blocking) update flow.
                                AppUpdateType.IMMEDIATE,
                                // The current activity.
                                this,
                                // Include a request code to later monitor this update request.
                                101);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // If the flow cannot start, the app still opens.
                        homeScreen();
                    }

                } else
                    homeScreen();

            } else {
                homeScreen();
            }
        } catch (NumberFormatException ex) {
            homeScreen();
        }

    }

    /**
     * Finishing keeps Back in MainActivity from returning to the splash screen.
     */
    public final void homeScreen() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //this checks the request of the update
        if (requestCode == 101) {
            //checking if the update has been failed or cancelled
            if (resultCode != RESULT_OK) {
                homeScreen();
            } else {
                homeScreen();
            }
        }
    }

    /**
     * When update info cannot be fetched, launch is not blocked.
     */
    private void onFailure(Exception e) {
        e.printStackTrace();
        homeScreen();
    }


}
