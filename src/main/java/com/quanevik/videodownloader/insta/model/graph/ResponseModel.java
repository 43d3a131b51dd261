package com.quanevik.videodownloader.insta.model.graph;

import java.io.Serializable;

/**
 * Gson model of a post's "?__a=1" reply: graphql.shortcode_media.
 */
public class ResponseModel implements Serializable {
    /**
     * Every level of graphql.shortcode_media can be null when its key is absent.
     */
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }

    public static class Graphql implements Serializable {
        private ShortcodeMedia shortcode_media;

        public ShortcodeMedia getShortcode_media() {
            return shortcode_media;
        }
    }

    /**
     * The post itself; a carousel lists its items in edge_sidecar_to_children.
     */
    public static class ShortcodeMedia extends Node {
        private EdgeSidecarToChildren edge_sidecar_to_children;

        public EdgeSidecarToChildren getEdge_sidecar_to_children() {
            return edge_sidecar_to_children;
        }
    }
}
