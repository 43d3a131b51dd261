/*
 * Cancel-button handler for the logout dialog: it cancels the dialog and leaves the stored login
 * data as it is. The class keeps no state, so one shared INSTANCE serves every dialog.
 */
package com.quanevik.videodownloader.insta.Utils;

import android.content.Context;
import android.content.DialogInterface;

public final class LogoutCancelListener implements DialogInterface.OnClickListener {
    public static final LogoutCancelListener INSTANCE = new LogoutCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = Utils.context;
        dialog.cancel();
    }

    public LogoutCancelListener() {
    }
}
