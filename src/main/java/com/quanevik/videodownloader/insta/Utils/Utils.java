/*
 * Static helpers for the Instagram section: downloading media with DownloadManager into a folder
 * under public Downloads, sharing it through a chooser or straight to Instagram, toasts, a
 * progress dialog, dialogs and keyboard hiding. startDownload stores the action and target path in
 * StaticShareDownloadRepost and FilePath. For Share or Repost it also registers onComplete, which
 * reads both fields when a download finishes. onComplete shares through the static context set by
 * the constructor, so a Utils instance must exist first. A later startDownload overwrites both
 * fields, so only one pending share is tracked.
 */
package com.quanevik.videodownloader.insta.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Utils {

	/**
	 * Set only by the constructor; the most recent instance wins. onComplete and
	 * isNetworkAvailable both depend on it.
	 */
	public static Context context;

	public static Dialog dialogSortBy;

	/**
	 * Holds Share, Repost or any other action string, which means a plain download. startDownload
	 * sets it before registering onComplete, which reads it.
	 */
	public static String StaticShareDownloadRepost = "";

	/**
	 * The single dialog shared by showProgress and hideProgress.
	 */
	public static ProgressDialog progress;
	/**
	 * Absolute path of the most recently requested file, built by startDownload.
	 */
	public static String FilePath = "";

	public Utils(Context context) {
		Utils.context = context;
	}

	/**
	 * Runs on the first DownloadManager completion after it is registered, not only the one just
	 * started, acts on the last FilePath and unregisters itself.
	 */
	public static BroadcastReceiver onComplete = new BroadcastReceiver() {
		@Override
		public void onReceive(Context receiverContext, Intent intent) {
			receiverContext.unregisterReceiver(this);
			// Shares through the static Utils.context, not receiverContext; the comparisons are
			// case-sensitive, so any other action shares nothing.
			if (StaticShareDownloadRepost.equals("Share")) {
				// A path containing .mp4 anywhere is shared as video; every other path is shared
				// as an image.
				if (FilePath.contains(".mp4")) {
					shareVideo(context, FilePath);
				} else {
					shareImage(context, FilePath);
				}
			} else if (StaticShareDownloadRepost.equals("Repost")) {
				if (FilePath.contains(".mp4")) {
					shareImageVideoOnInstagram(context, FilePath, true);
				} else {
					shareImageVideoOnInstagram(context, FilePath, false);
				}
			}
		}
	};


	/**
	 * folder is a folder under the public Downloads directory; the file is saved as folder/filename
	 * there.
	 */
	public static void DownloadFile(String url, String folder, Context context, String filename) {
		Uri downloadUri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(downloadUri);
		// Allows Wi-Fi or mobile data, shows a notification while running and after completion,
		// and uses the file name as the title.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
				.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).setTitle("" + filename)
				.setVisibleInDownloadsUi(true).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folder
						+ File.separator + filename);
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		manager.enqueue(request);
		try {
			MediaScannerConnection.scanFile(context, new String[]{new File(Environment.DIRECTORY_DOWNLOADS + "/" + folder + "/" + filename).getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
				public void onScanCompleted(String path, Uri uri) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * The timestamp goes through a format-and-parse round trip to the second, so the result counts
	 * from that time. Example: 30 seconds ago gives "30 seconds ago". Returns "" if parsing fails.
	 */
	public static String getTimeAgoString(long timestamp, Context mContext) {
		String dayAgo = "";

		try {
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			Calendar cal1 = Calendar.getInstance();
			cal1.setTimeInMillis(timestamp);

			Date date1 = sdf1.parse(sdf2.format(cal1.getTime()));
			Date date2 = new Date();
			// Each unit truncates toward zero. Example: 90 s gives timeSecond 90 and timeMinute 1,
			// so the result is 1 plus minutes_ago; 25 h gives timeHour 25 and timeDays 1. A future
			// timestamp gives a negative count in the seconds branch.
			long timeSecond = TimeUnit.MILLISECONDS.toSeconds(date2.getTime() - date1.getTime());
			long timeMinute = TimeUnit.MILLISECONDS.toMinutes(date2.getTime() - date1.getTime());
			long timeHour = TimeUnit.MILLISECONDS.toHours(date2.getTime() - date1.getTime());
			long timeDays = TimeUnit.MILLISECONDS.toDays(date2.getTime() - date1.getTime());

			if (timeSecond < 60) {
				// The count is joined directly to the resource string, so any space has to come
				// from the resource.
				dayAgo = timeSecond + mContext.getResources().getString(R.string.second_ago);
			} else if (timeMinute < 60) {
				dayAgo = timeMinute + mContext.getResources().getString(R.string.minutes_ago);
			} else if (timeHour < 24) {
				dayAgo = timeHour + mContext.getResources().getString(R.string.hours_ago);
			} else {
				dayAgo = timeDays + mContext.getResources().getString(R.string.day_ago);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dayAgo;
	}

	public static void hideProgress() {
		try {
			// Dismisses only a dialog that is showing; exceptions, such as a dialog whose window
			// is already gone, are printed and ignored.
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		// The toast is short and centred on screen.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void shareImage(Context context, String path) {
		try {
			File file = new File(path);

			// The authority must match the FileProvider declared for the app; a path outside its
			// configured roots throws, and the outer catch swallows that.
			Uri uri = FileProvider.getUriForFile(context, "com.quanevik.allvideodownloader.provider", file);
			// Also inserts the image into the MediaStore images collection; the share itself sends
			// the FileProvider uri.
			MediaStore.Images.Media.insertImage(context.getContentResolver(), path, "", null);

			Intent intent = new Intent(Intent.ACTION_SEND);
			// The grant flags let the receiving app open the content uri.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			intent.setType("image/*");
			// share_txt is formatted with the app's package name.
			String shareMessage = context.getResources().getString(R.string.share_txt, "com.quanevik.allvideodownloader");
			intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_image_via)));
			AdsUtils.sendEvent(context, "share_image_insta");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * isVideo is true for video, false for image; only images go into the MediaStore.
	 */
	public static void shareImageVideoOnInstagram(Context context, String path, boolean isVideo) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			// The intent is limited to the Instagram package. When Instagram is missing,
			// startActivity throws, and the inner catch shows the not-installed toast.
			intent.setPackage("com.instagram.android");
			intent.putExtra(Intent.EXTRA_TEXT, "");
			File file = new File(path);
			if (isVideo) {
				intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.quanevik.allvideodownloader.provider", file));
				intent.setType("video/*");
			} else {
				Uri uriForFile = FileProvider.getUriForFile(context, "com.quanevik.allvideodownloader.provider", file);
				MediaStore.Images.Media.insertImage(context.getContentResolver(), path, "", null);
				intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
				intent.setType("image/*");
			}
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				setToast(context, context.getResources().getString(R.string.instagram_not_installed));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void shareVideo(Context context, String path) {
		// This method catches only ActivityNotFoundException, so a FileProvider failure here
		// reaches the caller.
		Uri uri = FileProvider.getUriForFile(context, "com.quanevik.allvideodownloader.provider", new File(path));
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.setType("video/mp4");
		String shareMessage = context.getResources().getString(R.string.share_txt, "com.quanevik.allvideodownloader");
		intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		try {
			context.startActivity(Intent.createChooser(intent, "Share Video using"));
		} catch (ActivityNotFoundException e) {
			setToast(context, context.getResources().getString(R.string.no_app_found));
		}
	}

	public static void showProgress(Context context) {
		try {
			if (context != null) {
				if (progress == null || !progress.isShowing()) {
					// A new dialog is made only when none is showing, so repeated calls do not
					// stack dialogs; a null context is ignored.
					progress = ProgressDialog.show(context, null, null);
					// A transparent window and the progress_loading layout replace the default
					// dialog look.
					progress.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					progress.setContentView(R.layout.progress_loading);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Builds the target path as external storage, then Download, then folderPath, then name.
	 * Example: folder Insta and name a.mp4 give external-storage/Download/Insta/a.mp4, which goes
	 * into FilePath. When the file already exists it is shared or reported at once; otherwise it
	 * is downloaded.
	 */
	public static void startDownload(String mediaUrl, String folderPath, Context context, String name, String download_action) {
		// This must be set before the receiver is registered, because onComplete decides what to
		// do from this value.
		StaticShareDownloadRepost = download_action;
		StringBuilder outputStream = new StringBuilder();
		outputStream.append(Environment.getExternalStorageDirectory());
		outputStream.append(File.separator);
		outputStream.append(Environment.DIRECTORY_DOWNLOADS);
		outputStream.append(File.separator);
		outputStream.append(folderPath);
		outputStream.append(File.separator);
		outputStream.append(name);
		FilePath = new File(outputStream.toString()).getAbsolutePath();
		// The action comparisons are case-sensitive.
		if (download_action.equals("Share")) {
			File file = new File(FilePath);
			// An existing file skips the download; name containing .mp4 picks video sharing,
			// otherwise image sharing.
			if (!file.exists()) {
				setToast(context, context.getResources().getString(R.string.download_started));
				DownloadFile(mediaUrl, folderPath, context, name);
				// The receiver is registered for each new download; onComplete then shares
				// FilePath once it fires.
				context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			} else if (name.contains(".mp4")) {
				shareVideo(context, FilePath);
			} else {
				shareImage(context, FilePath);
			}
		} else if (download_action.equals("Repost")) {
			// Rebuilds the same path as FilePath for the existence check, while the share calls
			// below use FilePath.
			StringBuilder strFilePath = new StringBuilder();
			strFilePath.append(Environment.getExternalStorageDirectory());
			strFilePath.append(File.separator);
			strFilePath.append(Environment.DIRECTORY_DOWNLOADS);
			strFilePath.append(File.separator);
			strFilePath.append(folderPath);
			strFilePath.append(File.separator);
			strFilePath.append(name);
			File file = new File(strFilePath.toString());
			if (!file.exists()) {
				setToast(context, context.getResources().getString(R.string.download_started));
				DownloadFile(mediaUrl, folderPath, context, name);
				// Registers the same receiver as Share does, so onComplete reposts FilePath to
				// Instagram when it fires.
				context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			} else if (name.contains(".mp4")) {
				shareImageVideoOnInstagram(context, FilePath, true);
			} else {
				shareImageVideoOnInstagram(context, FilePath, false);
			}
		} else {
			// Any other action only downloads: no receiver is registered, so nothing is shared
			// when the download completes.
			StringBuilder strFilePath = new StringBuilder();
			strFilePath.append(Environment.getExternalStorageDirectory());
			strFilePath.append(File.separator);
			strFilePath.append(Environment.DIRECTORY_DOWNLOADS);
			strFilePath.append(File.separator);
			strFilePath.append(folderPath);
			strFilePath.append(File.separator);
			strFilePath.append(name);
			File file = new File(strFilePath.toString());
			if (!file.exists()) {
				setToast(context, context.getResources().getString(R.string.download_started));
				DownloadFile(mediaUrl, folderPath, context, name);
			} else {
				// An existing file is not downloaded again; only a toast is shown.
				setToast(context, context.getResources().getString(R.string.already_downloader));
			}
		}
	}


	/**
	 * Uses the static context from the latest constructor call; returns true only when an active
	 * network exists and reports connected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * About the Instagram section, under the app's name.
	 */
	public static void showInfoDialog(Activity activity, String appName) {
		new AlertDialog.Builder(activity).setTitle(appName).setMessage(R.string.insta_info_text)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static void showLogoutDialog(Activity activity) {
		// Logout runs LogoutConfirmListener, which clears the stored login and reopens the login
		// screen; Cancel uses the shared LogoutCancelListener.
		new AlertDialog.Builder(activity).setMessage(R.string.logout_message)
				.setPositiveButton(R.string.logout, new LogoutConfirmListener(activity))
				.setNegativeButton(R.string.cancel_action, LogoutCancelListener.INSTANCE).show();
	}

	public static void hideKeyboard(Activity activity) {
		View focused = activity.getCurrentFocus();
		// Without a focused view there is no window token to pass, so nothing is hidden.
		if (focused != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
		}
	}
}
