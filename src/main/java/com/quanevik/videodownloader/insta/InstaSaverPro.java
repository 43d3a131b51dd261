/*
 * Static holders, none set here: an app name, a shared instance and two root-directory values.
 */
package com.quanevik.videodownloader.insta;

import java.io.File;

public class InstaSaverPro {
	public static final String APP_NAME = "All Video Downloader";
	public static InstaSaverPro instance;
	public static String RootDirectoryInsta;
	public static File RootDirectoryInstaShow;

}
