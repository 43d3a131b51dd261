/*
 * A shared, stateless click listener that accepts clicks and does nothing with them.
 */
package com.quanevik.videodownloader.settings;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Clicks are consumed without any action.
    }
}
