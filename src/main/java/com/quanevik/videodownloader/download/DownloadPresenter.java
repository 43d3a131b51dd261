/*
 * Routes a pasted link to a per-site way of finding its video file and reports the outcome to the
 * download view. fetchVideo shows the loader, picks the site by substring, stores its label in
 * videoType and starts a Retrofit call, an RxJava request, an AsyncTask or a thread. The inner
 * tasks and the separate callback classes read this presenter's view, activity and videoType, and
 * some fall back to a second method held here. Outcomes reach the view, cast to BaseFragment or
 * DownloadFragment: setVideoURI, a preview with a quality dialog, a WebView load or
 * fetchingFailed.
 */
package com.quanevik.videodownloader.download;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quanevik.videodownloader.BaseFragment;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.insta.api.APIServices;
import com.quanevik.videodownloader.insta.api.RestClient;
import com.quanevik.videodownloader.model.VideoQuality;
import com.quanevik.videodownloader.model.tiktok.TiktokModel;
import com.quanevik.videodownloader.utils.TwitterUtil;
import com.twitter.sdk.android.core.TwitterException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import twitter4j.ExtendedMediaEntity;
import twitter4j.Status;

public class DownloadPresenter {

    /**
     * Site label set by fetchVideo before each request starts and read later by GetTwitterVideo
     * for its failure report, so a newer fetchVideo call changes the label an older pending
     * request reports.
     */
    public String videoType;
    /**
     * Callbacks cast this to BaseFragment and, on most result paths, to DownloadFragment, so any
     * other implementation fails with ClassCastException at the first such cast.
     */
    public DownloadFragmentViewInterAction view;

    /**
     * Source of string resources and the context handed to RestClient.getInstance.
     */
    public FragmentActivity activity;

    public DownloadPresenter(DownloadFragmentViewInterAction view, FragmentActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Starts the handler of the link's site. Fixed service addresses are preferences, so that they
     * can point at another server.
     */
    public void fetchVideo(String url) {
        ((BaseFragment) view).showLoader();
        // Lower-cased copy used only for site matching; each handler gets the original url with
        // its case. Branches are tried top to bottom and the first substring found wins, so a link
        // containing both "likee" and "tiktok.com" goes to Likee.
        String link = url.toLowerCase(Locale.US);
        APIServices services = RestClient.getInstance(activity).getService();
        if (link.contains("instagram.com")) {
            videoType = "Instagram";
            // Matched on url, not link, so the code keeps its case: ".../reel/AbC12/?x=1" yields
            // "AbC12" and the query path ".../p/AbC12/?__a=1&__d=dis". With no match the code is
            // empty and the path becomes ".../p//?__a=1&__d=dis".
            Matcher matcher = Pattern.compile("/(?:p|reel|tv)/([^/?#]+)").matcher(url);
            String postUrl = AdsUtils.readFromSharedPreferencesString("insta_web_url", "https://www.instagram.com/")
                    + "p/" + (matcher.find() ? matcher.group(1) : "") + "/?__a=1&__d=dis";
            // InstagramPostCallback handles the reply and calls startInstApis when it fails or
            // lacks the post data.
            services.getInstagramPost(postUrl, AdsUtils.readFromSharedPreferencesString("insta_cookie", ""), AdsUtils.USER_AGENT)
                    .enqueue(new InstagramPostCallback(this, url));
        } else if (link.contains("facebook.com") || link.contains("fb.watch")) {
            videoType = "Facebook";
            // The link goes to the constructor, so execute() takes no arguments here.
            new callGetFacebookData(url).execute();
        } else if (link.contains("likee")) {
            videoType = "Likee";
            // Unlike the Facebook task, the link travels through execute() and is read back as
            // param[0] in the background.
            new CallGetLikeeData().execute(url);
        } else if (link.contains("tiktok.com")) {
            videoType = "TikTok";
            // subscribeOn(io) keeps the request off the main thread and observeOn(mainThread)
            // delivers to TiktokForwardingObserver on the UI thread, where the view may be
            // touched.
            services.getTiktokData(AdsUtils.readFromSharedPreferencesString("tiktok_api_url", activity.getString(R.string.tiktok_api_url)), url)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TiktokForwardingObserver(this));
        } else if (link.contains("twitter.com") || link.contains("x.com/")) {
            videoType = "Twitter";
            // TwitterDownloaderCallback falls back to GetTwitterVideo when this service yields no
            // video.
            services.getTwitterVideos(AdsUtils.readFromSharedPreferencesString("twitter_api_url", activity.getString(R.string.twitter_api_url)), url)
                    .enqueue(new TwitterDownloaderCallback(this, url));
        } else if (link.contains("dailymotion.com") || link.contains("dai.ly")) {
            videoType = "Dailymotion";
            new Thread(new DownloadPresenterYoutubeRunnable(this, url)).start();
        } else if (link.contains("vimeo.com")) {
            videoType = "Vimeo";
            // The greedy ".*" keeps the last "/digits" run: ".../channels/staff/123?x" gives
            // "123". A link with no such run is left unchanged and used whole as the id.
            String id = url.replaceAll(".*/(\\d+).*", "$1");
            // The "%s" in the configured template receives the id.
            services.getVimeoConfig(String.format(AdsUtils.readFromSharedPreferencesString("vimeo_config_url", "https://player.vimeo.com/video/%s/config"), id))
                    .enqueue(new VimeoConfigCallback(this, url));
        } else {
            // No request is made; the unmatched link is reported at once.
            videoType = "Unknown";
            ((BaseFragment) view).fetchingFailed(videoType, url, true);
        }
    }

    /**
     * Instagram fallback: reads the post page itself, off the main thread.
     */
    public void startInstApis(String url) {
        // Reached from InstagramPostCallback on network failure or when the parsed JSON lacks
        // graphql or shortcode_media.
        new Thread(new DownloadPresenterInstagramRunnable(this, url)).start();
    }

    /**
     * Second Twitter method, run when TwitterDownloaderCallback gets no usable list: looks the
     * tweet up through twitter4j by numeric id and turns each video variant into a VideoQuality.
     */
    public class GetTwitterVideo extends AsyncTask<Void, Integer, List<VideoQuality>> {
        public String url;
        public String title;

        public GetTwitterVideo(String url) {
            this.url = url;
        }

        @Override
        public List<VideoQuality> doInBackground(Void... voids) {
            // The steps below cut the tweet id out of a status link. For example,
            // ".../status/12345/photo/1?s=20" becomes ".../status/12345", then "12345". Other links
            // are cut after their last "/" and at "?", the first "s" and "=".
            String url = this.url.replaceAll("(/status/\\d+).*", "$1");
            if (url.contains("/")) {
                url = url.substring(url.lastIndexOf("/") + 1);
            }
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
            if (url.contains("s")) {
                url = url.substring(0, url.indexOf("s"));
            }
            if (url.contains("=")) {
                url = url.substring(0, url.indexOf("="));
            }

            List<VideoQuality> qualityList = new ArrayList<>();

            try {
                // If the cut text is not a number, NumberFormatException lands in the outer catch,
                // is recorded to Crashlytics, and the empty list goes on to onPostExecute.
                long id = Long.parseLong(url);
                try {
                    // Created on first use and then shared through the static field.
                    if (TwitterUtil.instance == null) {
                        TwitterUtil.instance = new TwitterUtil();
                    }
                    twitter4j.Status status = TwitterUtil.instance.twitter.showStatus(id);
                    System.out.println("GetTwitterVideo status: " + status.toString());
                    this.title = status.getText();
                    for (ExtendedMediaEntity mediaEntity : status.getExtendedMediaEntities()) {
                        for (int j = 0; j < mediaEntity.getVideoVariants().length; j++) {
                            VideoQuality videoQuality = new VideoQuality();
                            // Only variants whose content type contains "video" are kept, and
                            // "video/mp4" is stored as mime "mp4"; others are skipped.
                            if (mediaEntity.getVideoVariants()[j].getContentType().contains("video")) {
                                videoQuality.url = mediaEntity.getVideoVariants()[j].getUrl();
                                videoQuality.mime = mediaEntity.getVideoVariants()[j].getContentType().replace("video/", "");
                                videoQuality.bitrate = mediaEntity.getVideoVariants()[j].getBitrate();
                                qualityList.add(videoQuality);
                            }
                        }
                    }

                } catch (TwitterException twitterException) {
                    twitterException.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // Never null, even after an exception, so onPostExecute can call size() directly.
            return qualityList;
        }

        @Override
        public void onPostExecute(List<VideoQuality> videoQualities) {
            super.onPostExecute(videoQualities);
            ((BaseFragment) DownloadPresenter.this.view).hideLoader();
            System.out.println("GetTwitterVideo onPostExecute: " + videoQualities.size());
            // A tweet with no text gets the current time in milliseconds as its title.
            if (this.title == null || this.title.isEmpty()) {
                this.title = System.currentTimeMillis() + "";
            }
            // An empty list means failure; otherwise the first variant, in the order the API
            // returned them, is previewed and all are offered.
            if (videoQualities.size() == 0) {
                ((BaseFragment) DownloadPresenter.this.view).fetchingFailed(DownloadPresenter.this.videoType, this.url, true);
            } else {
                ((DownloadFragment) DownloadPresenter.this.view).showVideo(Uri.parse(videoQualities.get(0).url));
                ((DownloadFragment) DownloadPresenter.this.view).showCustomizedQualityDialog(videoQualities, this.title);
            }
        }
    }

    /**
     * Likee handler: fetches the page in the background, then on the main thread pulls the
     * window.data JSON out of the HTML and hands its video_url to the fragment.
     */
    public class CallGetLikeeData extends AsyncTask<String, Void, Document> {
        public Document likeeDoc;
        public String likeeUrl;

        CallGetLikeeData() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... param) {
            likeeUrl = param[0];
            try {
                // On IOException likeeDoc stays null; onPostExecute then throws at doc.outerHtml()
                // and its outer catch reports the failure.
                likeeDoc = ((HttpConnection) AdsUtils.connect(likeeUrl)).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return likeeDoc;
        }

        @Override
        public void onPostExecute(Document doc) {
            ((BaseFragment) DownloadPresenter.this.view).hideLoader();

            String url = "";
            try {
                Pattern pattern = Pattern.compile(
                        "window\\.data " + "\\s*=\\s*(\\{.+?\\});");
                Matcher matcher = pattern.matcher(doc.outerHtml());
                // Each later match overwrites url, so the last window.data assignment in the page
                // is used.
                while (matcher.find()) {
                    // Turns "window.data = {...};" into "{...}" by dropping the prefix and every
                    // ";" in the matched text.
                    url = matcher.group()
                            .replaceFirst("window.data = ", "")
                            .replace(";", "");
                }
                // If nothing matched, url is still "" and this throws JSONException, as does
                // getString when video_url is missing; both reach the outer catch.
                JSONObject data = new JSONObject(url);
                url = data.getString("video_url");
                // Every "_4" is removed, so "clip_4.mp4" becomes "clip.mp4".
                url = url.replace("_4", "");
                Log.e("onPostExecute", url);
                if (!url.equals("")) {
                    try {
                        ((DownloadFragment) DownloadPresenter.this.view).setVideoURI(Uri.parse(url), "likee" + "_" + System.currentTimeMillis(), "mp4", "Likee");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((BaseFragment) DownloadPresenter.this.view).fetchingFailed("Likee", this.likeeUrl, true);
                    }
                } else {
                    ((BaseFragment) DownloadPresenter.this.view).fetchingFailed("Likee", this.likeeUrl, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ((BaseFragment) DownloadPresenter.this.view).fetchingFailed("Likee", this.likeeUrl, true);
            }
        }
    }


    /**
     * Facebook handler: fetches the page in the background and uses its last og:video meta tag as
     * the video address, falling back to loading the link in the fragment's WebView.
     */
    public class callGetFacebookData extends AsyncTask<String, Void, Document> {
        public Document facebookDoc;
        public String facebookUrl;

        public callGetFacebookData(String facebook) {
            facebookUrl = facebook;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... param) {
            try {
                // On IOException facebookDoc stays null, and doc.outerHtml() in onPostExecute
                // throws the NullPointerException that leads to the WebView fallback.
                facebookDoc = ((HttpConnection) AdsUtils.connect(facebookUrl)).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return facebookDoc;
        }

        @Override
        public void onPostExecute(Document doc) {
            ((BaseFragment) view).hideLoader();
            String videoUrl = "";
            try {
                // The sd_src match below is only printed; the address that is used comes from the
                // og:video tag.
                String prefixVideo = "sd_src:\"";
                String suffixVideo = "\"/";
                Pattern pattern = Pattern.compile(prefixVideo + "([^" + "\"" + "]+)" + suffixVideo);
                Matcher matcher = pattern.matcher(doc.outerHtml());
                if (matcher.find()) {
                    // The pattern has a single capturing group
                    System.out.println(matcher.group(0));
                    System.out.println(matcher.group(1));
                }

                Elements videoTags = doc.select("meta[property=\"og:video\"]");
                // The last og:video tag is used. If there is none, videoTag is null, and the
                // NullPointerException on the next line sends the flow to the WebView fallback.
                Element videoTag = videoTags.isEmpty() ? null : videoTags.get(videoTags.size() - 1);
                videoUrl = videoTag.attr("content");
                // A tag with an empty content attribute also goes to the WebView.
                if (!videoUrl.equals("")) {
                    try {
                        ((DownloadFragment) view).setVideoURI(Uri.parse(videoUrl), getFilenameFromURL(videoUrl), "mp4", "Facebook");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((DownloadFragment) view).loadUrlWebView(facebookUrl);
                    }
                } else {
                    ((DownloadFragment) view).loadUrlWebView(facebookUrl);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                ((DownloadFragment) view).loadUrlWebView(facebookUrl);
            }
        }
    }

    /**
     * Returns the last path segment, without the query: a path "/v/abc.mp4" gives "abc.mp4". A
     * malformed URL gives the current time in milliseconds, with no extension.
     */
    public String getFilenameFromURL(String url) {
        try {
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + "";
        }
    }

    /**
     * Same as getFilenameFromURL except that the fallback name ends in ".mp4", so the result
     * always carries an extension when the URL cannot be parsed.
     */
    public String getVideoFilenameFromURL(String url) {
        try {
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * TikTok result handler. fetchVideo does not subscribe it directly; TiktokForwardingObserver
     * calls its methods on the main thread.
     */
    public DisposableObserver<TiktokModel> tiktokObserver = new DisposableObserver<TiktokModel>() {

        @Override
        public void onNext(@io.reactivex.annotations.NonNull TiktokModel tiktokModel) {
            ((BaseFragment) view).hideLoader();
            try {
                // Any other code only hides the loader, with no failure report. A null code or
                // missing data throws here and is reported through the catch, with "tiktok" in
                // place of the link.
                if (tiktokModel.getResponsecode().equals("200")) {
                    ((DownloadFragment) view).setVideoURI(Uri.parse(tiktokModel.getData().getMainvideo()), "tiktok" + "_" + System.currentTimeMillis(), "mp4", "TikTok");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ((BaseFragment) view).fetchingFailed("TikTok", "tiktok", true);
            }
        }

        @Override
        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
            ((BaseFragment) view).hideLoader();
            ((BaseFragment) view).fetchingFailed("TikTok", "tiktok", true);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            ((BaseFragment) view).hideLoader();
        }
    };
}
