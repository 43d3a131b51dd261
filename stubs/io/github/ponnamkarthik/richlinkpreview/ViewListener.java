// Small replacement for the RichLinkPreview library (io.github.ponnamkarthik.richlinkpreview), which
// no Maven registry serves: told whether the link's page was read.
package io.github.ponnamkarthik.richlinkpreview;

public interface ViewListener {
    void onSuccess(boolean status);

    void onError(Exception e);
}
