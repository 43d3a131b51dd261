package com.quanevik.videodownloader.settings;

import com.nononsenseapps.filepicker.FilePickerActivity;

/**
 * The app's own entry for the folder picker that settings opens.
 */
public class FilePickerActivityHelper extends FilePickerActivity {
}
