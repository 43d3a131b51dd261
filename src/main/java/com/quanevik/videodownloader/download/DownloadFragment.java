/*
 * Screen where a user supplies a video link, which is checked against Patterns.WEB_URL and, once
 * the storage-write permission is granted, passed to DownloadPresenter.fetchVideo. Links come from
 * the fragment's arguments (pasted on the next resume), from pasteUrlIntoField, from the download
 * button, or from a returning activity result. The view methods then show the outcome: setVideoURI
 * and showVideo preview the clip in a VideoView, openVideoQuality and showCustomizedQualityDialog
 * offer a quality sheet, and openNamePathSheet opens the name and path sheet, with this fragment
 * as each sheet's callback. Shortcut buttons lead to navigation targets or listener classes, and
 * an optional link-preview ad card and a rating dialog may also appear.
 */
package com.quanevik.videodownloader.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Patterns;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.videodownloader.MainActivity;
import com.quanevik.videodownloader.MyAppController;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.customview.ClearableEditText;
import com.quanevik.videodownloader.model.VideoQuality;
import com.quanevik.videodownloader.permission.PermissionHandler;
import com.quanevik.videodownloader.utils.RateTheApp;

import io.github.ponnamkarthik.richlinkpreview.RichLinkView;
import io.github.ponnamkarthik.richlinkpreview.ViewListener;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends BaseFragment implements DownloadFragmentViewInterAction {

    public DownloadPresenter presenter;
    public ImageButton ins_btn;
    public ImageButton yt_btn;
    public CardView download_btn;
    public CardView downloaded_btn;
    public CardView settings_btn;
    public ClearableEditText url_field;
    public VideoView videoView;
    /**
     * Qualities for the current video, read by openVideoQuality; the list must be non-empty before
     * that method runs.
     */
    public List<VideoQuality> videoQualities;
    /**
     * Title passed to the quality and name/path sheets; setVideoURI sets it on the UI thread.
     */
    public String videoTitle;
    public ImageView controller_icon;
    public LinearLayout rect_ad_container;
    public CardView ad_card;
    public RichLinkView richLinkViewTel;
    public Button install_app_btn;
    public TextView expand_collapse;
    /**
     * Link taken from the "shareableUrlExtra" argument in onCreate; onResume pastes it once and
     * then clears it.
     */
    public String shareableUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists, so view callbacks must not arrive
        // before onCreateView has bound the widgets.
        presenter = new DownloadPresenter(this, getActivity());
        adOnBottom = false;
        // Reads any arguments from the fragment
        Bundle arguments = getArguments();
        if (arguments != null) {
            shareableUrl = arguments.getString("shareableUrlExtra");
        }
        // Falls back to the string resource when no "download_ad_id" preference has been stored.
        banner_placement_id = AdsUtils.readFromSharedPreferencesString("download_ad_id", getString(R.string.fb_banner_native_download));
        //Current Screen
        AdsUtils.setCurrentScreen(getActivity(), "Download Fragment");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.download_fragment, container, false);

        ad_card = rootView.findViewById(R.id.ad_card);
        richLinkViewTel = rootView.findViewById(R.id.richLinkView);
        install_app_btn = rootView.findViewById(R.id.install_app_btn);

        expand_collapse = rootView.findViewById(R.id.expand_collapse);

        url_field = rootView.findViewById(R.id.url_field);
        download_btn = rootView.findViewById(R.id.download_btn);
        downloaded_btn = rootView.findViewById(R.id.downloaded_btn);
        settings_btn = rootView.findViewById(R.id.settings_btn);
        yt_btn = rootView.findViewById(R.id.yt_btn);
        ImageButton fb_btn = rootView.findViewById(R.id.fb_btn);
        ImageButton wa_btn = rootView.findViewById(R.id.wa_btn);
        ImageButton browse_btn = rootView.findViewById(R.id.browse_btn);
        ins_btn = rootView.findViewById(R.id.ins_btn);
        videoView = rootView.findViewById(R.id.videoView);
        controller_icon = rootView.findViewById(R.id.controller_icon);
        rect_ad_container = rootView.findViewById(R.id.rect_ad_container);

        AdsUtils.initRectAd(getContext(), rect_ad_container);

        // Creating a gesture event listener
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            // A confirmed single tap toggles playback, and the controller icon stays visible only
            // while the video is paused.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    controller_icon.setVisibility(View.VISIBLE);
                } else {
                    videoView.start();
                    controller_icon.setVisibility(View.GONE);
                }
                return true;
            }
        };
        GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);
        // Android delivers touch events to the listener of an enabled view only, so taps on the
        // icon are ignored until showVideo enables it.
        controller_icon.setEnabled(false);
        // Both the video and the icon feed the same detector and return true, consuming every
        // event so a tap on either view toggles playback.
        videoView.setOnTouchListener((v, event) -> {
            // Passing touch event to gesture detector
            gestureDetector.onTouchEvent(event);
            // Indicating that touch events are handled by the app
            return true;
        });
        controller_icon.setOnTouchListener((v, event) -> {
            // Passing touch event to gesture detector
            gestureDetector.onTouchEvent(event);
            // Indicating that touch events are handled by the app
            return true;
        });

        //Click listeners
        download_btn.setOnClickListener(view -> afterUrlFieldTextChanged());
        downloaded_btn.setOnClickListener(view -> navController.navigate(R.id.downloadedMediaFragment, null));
        settings_btn.setOnClickListener(view -> navController.navigate(R.id.settingsFragment, null));
        ins_btn.setOnClickListener(new DownloadFragmentInstaClickListener(this));
        fb_btn.setOnClickListener(new DownloadFragmentFacebookClickListener(this));
        browse_btn.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("urlExtra", "https://www.google.com/");
            navController.navigate(R.id.browseWebViewFragment, bundle);
        });
        wa_btn.setOnClickListener(new DownloadFragmentWaStatusClickListener(this));
        yt_btn.setOnClickListener(new DownloadFragmentYoutubeClickListener(this));

        // The YouTube shortcut is shown only when AdsUtils.ytEnabledByBonus() returns true.
        if (AdsUtils.ytEnabledByBonus()) {
            yt_btn.setVisibility(View.VISIBLE);
        } else
            yt_btn.setVisibility(View.GONE);

        // Assumes the host activity is MainActivity; the ad card appears only when its
        // custom_ad_link is non-empty and the activity is not finishing.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null && !mainActivity.isFinishing())
            if (mainActivity.custom_ad_link != null && !mainActivity.custom_ad_link.isEmpty())
                showAdCard(mainActivity.custom_ad_link);

        //Url Field DoneClick event
        url_field.setCallback(new DownloadFragmentClearTextCallback(this));

        expand_collapse.setOnClickListener(new DownloadFragmentExpandCollapseClickListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pasting here rather than in onCreate means the views already exist; clearing the field
        // afterwards keeps the same argument from being pasted again on every later resume.
        if (shareableUrl != null && !shareableUrl.isEmpty()) {
            pasteUrlIntoField(shareableUrl);
            shareableUrl = null;
        }

        // The dialog needs all three flags: the remote switch on, the user not having opted out,
        // and a pending request to open it.
        if (AdsUtils.readFromSharedPreferencesBoolean("remote_show_rating", false)
                && !AdsUtils.readFromSharedPreferencesBoolean("neverShowRatingAgain", false)
                && AdsUtils.readFromSharedPreferencesBoolean("openRatingDialog", false)) {
            long remindTimeDifference = getResources().getInteger(R.integer.app_rater_remind_me_milliseconds);
            // With no saved "timeOfRating" the default of 0 makes the check below pass on the
            // first try; afterwards, at least remindTimeDifference milliseconds must pass since
            // the last showing.
            long remindTimeInMillis = MyAppController.instance.getApplicationContext().getSharedPreferences("all_video_downloader", Context.MODE_PRIVATE).getLong("timeOfRating", 0);

            if (remindTimeInMillis < (System.currentTimeMillis() - remindTimeDifference)) {
                //Actually open the rating dialog
                RateTheApp rateTheApp = new RateTheApp();
                // Showing the dialog resets the pending flag and records the current time, so it
                // will not reappear until it is requested again and the reminder interval has
                // passed.
                if (getActivity() != null && !getActivity().isFinishing() && isAdded() && !rateTheApp.isAdded()) {
                    rateTheApp.show(getActivity().getSupportFragmentManager(), "RateTheApp");
                    AdsUtils.sendEvent(getContext(), "show_app_rater");
                    AdsUtils.saveToSharedPreferencesBoolean("openRatingDialog", false);
                    AdsUtils.saveToSharedPreferencesLong("timeOfRating", System.currentTimeMillis());
                }
            }
        }
    }


    public final void afterUrlFieldTextChanged() {
        //When the user pastes something or types on the urlField, check if its a valid url
        if (url_field.getText() != null) {
            String videoUrl = url_field.getText().toString().trim();

            if (Patterns.WEB_URL.matcher(videoUrl).matches()) {
                //It is a valid Url
                Context context = getContext();
                if (context != null) {
                    AdsUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            // The field is read again at grant time instead of using videoUrl, so
                            // the fetch uses whatever the field holds when permission arrives.
                            presenter.fetchVideo(url_field.getText().toString().trim());
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
                }
            } else if (videoUrl.contains("https://")) {
                videoUrl = videoUrl.substring(videoUrl.indexOf("https://"));
                if (Patterns.WEB_URL.matcher(videoUrl).matches()) {
                    url_field.setText(videoUrl);
                }
            } else if (videoUrl.contains("http://")) {
                videoUrl = videoUrl.substring(videoUrl.indexOf("http://"));
                if (Patterns.WEB_URL.matcher(videoUrl).matches()) {
                    url_field.setText(videoUrl);
                }
            }
        }
    }

    /**
     * Hides the loader at once, then opens the browse runnable on the UI thread, provided the
     * activity is still alive.
     */
    public void loadUrlWebView(final String videoUrl) {
        hideLoader();
        if (getActivity() != null && !getActivity().isFinishing())
            getActivity().runOnUiThread(() -> {
                        new DownloadFragmentOpenBrowseRunnable(this, videoUrl).run();
                    }
            );
    }

    /**
     * With more than one quality the user picks one in the quality sheet. With exactly one, the
     * name/path sheet opens directly, unless showNamePathNow is true, in which case nothing opens.
     * An empty or null list throws inside the try and is only logged.
     */
    @Override
    public void openVideoQuality(boolean showNamePathNow) {
        //Open the Video Quality dialog fragment
        try {
            if (videoQualities.size() > 1) {
                QualitySheetFragment qualitySheetFragment = new QualitySheetFragment();
                //Pass data
                Bundle bundle = new Bundle();
                bundle.putString("titleExtra", videoTitle);
                bundle.putString("videoTypeExtra", presenter.videoType);
                // The cast requires videoQualities to be an ArrayList; any other List type throws
                // ClassCastException, which the catch below logs.
                bundle.putParcelableArrayList("videoQualitiesList", (ArrayList<? extends Parcelable>) videoQualities);
                qualitySheetFragment.setArguments(bundle);
                qualitySheetFragment.sheetsCallback = DownloadFragment.this;
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null)
                    qualitySheetFragment.show(fragmentManager, qualitySheetFragment.getTag());
            } else if (!showNamePathNow) {
                VideoQuality videoQuality = videoQualities.get(0);
                openNamePathSheet(videoQuality, videoTitle, presenter.videoType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the sheet where the user sets the file name and path for the chosen quality; this
     * fragment receives its results as sheetsCallback.
     */
    public void openNamePathSheet(VideoQuality videoQuality, String videoTitle, String videoType) {
        NamePathSheetFragment namePathSheetFragment = new NamePathSheetFragment();
        //Pass data
        Bundle namePathBundle = new Bundle();
        namePathBundle.putString("titleExtra", videoTitle);
        namePathBundle.putString("videoTypeExtra", videoType);
        namePathBundle.putParcelable("videoQualityExtra", videoQuality);
        namePathSheetFragment.setArguments(namePathBundle);
        namePathSheetFragment.sheetsCallback = DownloadFragment.this;
        FragmentManager fragmentManager = getFragmentManager();
        // If the fragment has no FragmentManager, for example when detached, no sheet is shown.
        if (fragmentManager != null)
            namePathSheetFragment.show(fragmentManager, namePathSheetFragment.getTag());
    }

    @Override
    public void showCustomizedQualityDialog(final List<VideoQuality> videoQualities, final String youtubeVideoTitle) {
        // The state is checked again inside the posted lambda because the fragment may be detached
        // or the activity finishing by the time it runs.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            try {
                getActivity().runOnUiThread(() -> {
                    if (getActivity() != null && !getActivity().isFinishing() && isAdded())
                        new DownloadFragmentOpenQualityRunnable(this, videoQualities, youtubeVideoTitle).run();
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Previews the clip and stores its title on the UI thread, then runs
     * DownloadFragmentShowVideoRunnable with the same values. A null URI only hides the loader.
     */
    public void setVideoURI(final Uri videoUri, final String videoTile, final String mime, final String videoType) {
        hideLoader();
        if (videoUri != null) {
            videoUri.toString();
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    videoTitle = videoTile;
                    showVideo(videoUri);
                    new DownloadFragmentShowVideoRunnable(this, videoUri, videoTile, mime, videoType).run();
                });
            }
        }
    }

    /**
     * Puts the link in the field and hides any earlier preview. It also copies the link to the
     * clipboard before validating it, so a later paste from the clipboard gives the same text.
     * Null or empty input does nothing.
     */
    public final void pasteUrlIntoField(String shareableUrl) {
        if (shareableUrl != null && !shareableUrl.isEmpty()) {
            //Paste the url
            url_field.setText(shareableUrl);
            videoView.setVisibility(View.GONE);
            controller_icon.setVisibility(View.GONE);
            //Copy the url into the clipboard
            Context context = getContext();
            if (context != null) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Source Text", shareableUrl);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
            }
            afterUrlFieldTextChanged();
        }
    }

    @Override
    public void showVideo(Uri videoUri) {
        // The loader is hidden even when no preview can be shown.
        hideLoader();
        if (videoUri != null && getActivity() != null) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(videoUri);
            // Playback is placed at 500 ms without starting. Playback begins when a single tap
            // reaches the gesture listener in onCreateView.
            videoView.seekTo(500);
            videoView.requestFocus();

            controller_icon.setVisibility(View.VISIBLE);
            // Enabling the icon lets its touch listener receive taps, so it can toggle playback
            // from here on.
            controller_icon.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 100 with RESULT_OK, while the "is_insta_login" preference is true,
            // checks the field's link again; every other result is ignored.
            if (requestCode == 100) {
                if (resultCode == Activity.RESULT_OK) {
                    if (AdsUtils.readFromSharedPreferencesBoolean("is_insta_login", false))
                        afterUrlFieldTextChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getScreenName() {
        return "Download Fragment";
    }

    public void showAdCard(String custom_ad_link) {
        // The built-in click handling of the preview is turned off, and the listener set below
        // handles taps instead.
        richLinkViewTel.setDefaultClickListener(false);

        richLinkViewTel.setLink(custom_ad_link, new ViewListener() {
            @Override
            public void onSuccess(boolean status) {
            }

            @Override
            public void onError(Exception e) {
            }
        });

        // The install button opens the same ad link as the preview card.
        install_app_btn.setOnClickListener(v -> AdsUtils.openLink(getContext(), custom_ad_link));

        richLinkViewTel.setClickListener(new DownloadFragmentRichLinkListener(this, custom_ad_link));
    }
}
