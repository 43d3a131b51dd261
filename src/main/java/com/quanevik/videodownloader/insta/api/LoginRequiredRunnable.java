/*
 * Shows the logout dialog on RestClient's stored activity; ResponseInterceptor posts it to the UI
 * thread when an error body says "login_required".
 */
package com.quanevik.videodownloader.insta.api;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.insta.Utils.Utils;
import com.quanevik.videodownloader.insta.Utils.ClearSessionListener;

public final class LoginRequiredRunnable implements Runnable {
    public static final LoginRequiredRunnable INSTANCE = new LoginRequiredRunnable();

    @Override
    public final void run() {
        final Activity activity = RestClient.mActivity;
        // The shared dialog is reused as a guard, so repeated failed requests do not stack
        // dialogs.
        if (Utils.dialogSortBy == null || !Utils.dialogSortBy.isShowing()) {
            Utils.dialogSortBy = new Dialog(activity, R.style.SheetDialog);
            // 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
            Utils.dialogSortBy.requestWindowFeature(1);
            Utils.dialogSortBy.setContentView(R.layout.dialog_logout);
            // The dialog can't be dismissed; the tvDLogin button is the only way out.
            Utils.dialogSortBy.setCancelable(false);
            Utils.dialogSortBy.setCanceledOnTouchOutside(false);
            ((TextView) Utils.dialogSortBy.findViewById(R.id.tvDLogin)).setOnClickListener(new ClearSessionListener(activity));
            Utils.dialogSortBy.show();
        }
    }
}
