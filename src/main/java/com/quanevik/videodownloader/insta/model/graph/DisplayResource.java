/*
 * Gson model with a single src string, null when the key is absent.
 */
package com.quanevik.videodownloader.insta.model.graph;

import java.io.Serializable;

public class DisplayResource implements Serializable {
    private String src;

    public String getSrc() {
        return src;
    }
}
