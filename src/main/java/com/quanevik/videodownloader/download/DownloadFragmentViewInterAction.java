/*
 * Joins the DownloadView and SheetsCallback contracts under one type.
 */
package com.quanevik.videodownloader.download;

public interface DownloadFragmentViewInterAction extends DownloadView, SheetsCallback {

}
