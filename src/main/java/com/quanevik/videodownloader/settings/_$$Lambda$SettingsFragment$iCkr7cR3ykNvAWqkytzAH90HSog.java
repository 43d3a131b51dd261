package com.quanevik.videodownloader.settings;

import android.view.View;

/**
 * Stateless placeholder listener. Setting it makes a view take clicks without reacting to them.
 */
public final class _$$Lambda$SettingsFragment$iCkr7cR3ykNvAWqkytzAH90HSog implements View.OnClickListener {
    public static final _$$Lambda$SettingsFragment$iCkr7cR3ykNvAWqkytzAH90HSog INSTANCE = new _$$Lambda$SettingsFragment$iCkr7cR3ykNvAWqkytzAH90HSog();

    @Override
    public final void onClick(View view) {
        // Clicks are consumed without any action.
    }
}
