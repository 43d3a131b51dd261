/*
 * Gson model of an edges list, each edge wrapping one node; null when the key is missing.
 */
package com.quanevik.videodownloader.insta.model.graph;

import java.io.Serializable;
import java.util.List;

public class EdgeSidecarToChildren implements Serializable {
    private List<Edge> edges;

    public List<Edge> getEdges() {
        return edges;
    }
}
