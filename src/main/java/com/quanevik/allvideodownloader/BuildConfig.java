package com.quanevik.allvideodownloader;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.quanevik.allvideodownloader";
    public static final String VERSION_NAME = "3.8";
}
