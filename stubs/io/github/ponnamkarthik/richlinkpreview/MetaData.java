// Small replacement for the RichLinkPreview library (see ViewListener): what a page says of itself.
package io.github.ponnamkarthik.richlinkpreview;

public class MetaData {
    public String url = "";
    public String title = "";
    public String description = "";
    public String imageurl = "";
}
