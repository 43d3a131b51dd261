/*
 * Declares one integer constant, which the static block sets to zero.
 */
package com.quanevik.videodownloader;

public class AppConstants {
    public static final int clinit;

    static {
        clinit = 0;
    }
}
