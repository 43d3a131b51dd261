/*
 * Gson model wrapping one node; getNode returns null when it is absent.
 */
package com.quanevik.videodownloader.insta.model.graph;

import java.io.Serializable;

public class Edge implements Serializable {
    private Node node;

    public Node getNode() {
        return node;
    }
}
