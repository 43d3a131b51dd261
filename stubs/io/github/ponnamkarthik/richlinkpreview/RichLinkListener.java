// Small replacement for the RichLinkPreview library (see ViewListener): a click on the preview.
package io.github.ponnamkarthik.richlinkpreview;

import android.view.View;

public interface RichLinkListener {
    void onClicked(View view, MetaData meta);
}
