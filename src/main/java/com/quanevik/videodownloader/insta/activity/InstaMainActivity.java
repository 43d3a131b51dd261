/*
 * Shows the signed-in account's stories tray and a paged home timeline, and saves or shares the
 * media of a chosen post. onCreate requests the stories; storyObserver then requests the first
 * timeline page when the stories stream ends or fails. timelineObserver fills the shared list and
 * records the next-page cursor and whether more pages exist, and the scroll listener uses those to
 * request further pages. A timeline click stores the post's shortcode and action in fields, then
 * checkPermissions(101) fetches the post's JSON, at once or from onRequestPermissionsResult.
 * instaObserver parses that JSON and passes each media URL to Utils.startDownload.
 */
package com.quanevik.videodownloader.insta.activity;

import android.content.Intent;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.databinding.ActivityMainInstaBinding;
import com.quanevik.videodownloader.insta.InstaSaverPro;
import com.quanevik.videodownloader.insta.Utils.SharePrefs;
import com.quanevik.videodownloader.insta.Utils.Utils;
import com.quanevik.videodownloader.insta.adapters.TimelineAdapter;
import com.quanevik.videodownloader.insta.adapters.UserListAdapter;
import com.quanevik.videodownloader.insta.api.CommonClassForAPI;
import com.quanevik.videodownloader.insta.interfaces.TimelineClickInterface;
import com.quanevik.videodownloader.insta.interfaces.UserListInterface;
import com.quanevik.videodownloader.insta.model.graph.Edge;
import com.quanevik.videodownloader.insta.model.graph.EdgeSidecarToChildren;
import com.quanevik.videodownloader.insta.model.graph.ResponseModel;
import com.quanevik.videodownloader.insta.model.story.StoryModel;
import com.quanevik.videodownloader.insta.model.story.UserModel;
import com.quanevik.videodownloader.insta.model.timeline.TimelineItemModel;
import com.quanevik.videodownloader.insta.model.timeline.TimelineModel;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InstaMainActivity extends AppCompatActivity implements UserListInterface, TimelineClickInterface {

    /**
     * Cursor for the next timeline page; empty asks for the first page. Pull-to-refresh resets it,
     * and a response replaces it only when it carries a non-null next id.
     */
    public String MaxId = "";
    public ActivityMainInstaBinding binding;
    public InstaMainActivity activity;
    public CommonClassForAPI commonClassForAPI;
    public SharePrefs sharePrefs;
    /**
     * Gates scroll loading. It is cleared before each page request so repeated scroll events
     * cannot queue duplicate requests, and each non-empty page sets it again from the response's
     * more_available flag.
     */
    public boolean isMoreAvailable = false;
    public UserListAdapter userListAdapter;
    /**
     * The same list instance is handed to TimelineAdapter, so timelineObserver changes it in place
     * and then calls notifyDataSetChanged.
     */
    public ArrayList<TimelineItemModel> timelineListAll;
    public TimelineAdapter timelineAdapter;
    /**
     * Both storage permissions are checked by checkPermissions, and only the ones not yet granted
     * are requested.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Code and ShareRepostDownload keep the clicked post's shortcode and action across the
     * asynchronous permission request, because onRequestPermissionsResult receives neither of
     * them.
     */
    public String Code = "";
    public String ShareRepostDownload = "";

    /**
     * Recomputed from the layout manager on each downward scroll.
     */
    public int visibleItemCount, pastVisiblesItems, totalItemCount;
    /**
     * Count of timeline pages received since the last refresh; zero means the next page replaces
     * the list instead of appending. Being static, the count is shared by every instance of the
     * activity.
     */
    public static int LIMITSTART;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist first, since every later step reaches its views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_insta);
        activity = this;
        commonClassForAPI = CommonClassForAPI.getInstance(this);
        sharePrefs = SharePrefs.getInstance(activity);


        binding.head.imBack.setImageResource(R.drawable.ic_back);


        // Header setup sits in a try block so a failure is only printed and the rest of onCreate
        // still runs; missing preferences show as empty text.
        try {
            binding.head.tvHeadName.setText(sharePrefs.sharedPreferences.getString("Fullname", ""));
            binding.head.tvHeadUserName.setText(sharePrefs.sharedPreferences.getString("Username", ""));
            Glide.with(activity).load(sharePrefs.sharedPreferences.getString("ProfileImageUrl", "")).into(binding.head.imHeadImage);
            binding.head.imInfo.setVisibility(View.VISIBLE);
            binding.head.imMenu.setVisibility(View.VISIBLE);
            binding.head.imMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView imMenu = binding.head.imMenu;
                    PopupMenu popupMenu = new PopupMenu(InstaMainActivity.this, imMenu);
                    popupMenu.getMenuInflater().inflate(R.menu.insta_menu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new InstaMenuClickListener());
                    popupMenu.show();
                }
            });
            binding.head.imInfo.setOnClickListener(v -> Utils.showInfoDialog(InstaMainActivity.this, InstaSaverPro.APP_NAME));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A span count of 1 with horizontal orientation gives a single scrolling row of story
        // avatars.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        binding.RVUserList.setLayoutManager(gridLayoutManager);
        binding.RVUserList.setNestedScrollingEnabled(false);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        timelineListAll = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.RVTimelineList.setLayoutManager(linearLayoutManager);
        binding.RVTimelineList.setNestedScrollingEnabled(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The activity is passed as the TimelineClickInterface, so row actions arrive in
        // onTimelineClick.
        timelineAdapter = new TimelineAdapter(activity, timelineListAll, this);
        binding.RVTimelineList.setAdapter(timelineAdapter);


        // The spinner is turned on before the first request; only timelineObserver turns it off.
        binding.swipeRefreshLayout.setRefreshing(true);
        callStoriesApi();

        // Resetting the cursor and the page count makes the next first-page response clear the
        // list rather than add to it.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            MaxId = "";
            LIMITSTART = 0;
            callStoriesApi();
        });


        binding.head.imBack.setOnClickListener(view -> onBackPressed());


        // Loads the next timeline page when scrolled near the end
        binding.RVTimelineList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a page load.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (isMoreAvailable) {
                        // Example: 5 visible rows starting at position 15 in a 20-item list gives
                        // 5 + 15 = 20 >= 20, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            isMoreAvailable = false;
                            binding.prLoadingBar.setVisibility(View.VISIBLE);
                            callTimelineApi();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        // From Android M on, missing storage permissions are requested at runtime under code 100;
        // the screen keeps loading whatever the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions(100);
        }

        // The download folder is built once per process in a static field of InstaSaverPro, under
        // the public Downloads directory; mkdirs also creates any missing parents.
        if (InstaSaverPro.RootDirectoryInstaShow == null) {
            InstaSaverPro.RootDirectoryInstaShow = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + InstaSaverPro.RootDirectoryInsta);
        }
        if (!InstaSaverPro.RootDirectoryInstaShow.exists()) {
            InstaSaverPro.RootDirectoryInstaShow.mkdirs();
        }
        // The ad unit id is read from preferences, falling back to the string resource.
        String feed_ad_id = AdsUtils.readFromSharedPreferencesString("insta_feed_ad_id", getString(R.string.fb_banner_native_insta_feed));
        AdsUtils.showBannerAd(this, feed_ad_id, binding.adContainerBottom, binding.adContainerTop, false, AdsUtils.isFacebookAdOnBottom());
    }

    /**
     * A user of the stories tray: their profile picture.
     */
    @Override
    public void onStoryUserClick(UserModel user) {
        startActivity(new Intent(this, ProfilePicActivity.class).putExtra("ProfilePic", user.getProfile_pic_url()).putExtra("UserId", user.getPk()));
    }

    /**
     * A post's download, share or repost: the post is fetched once storage may be written.
     */
    @Override
    public void onTimelineClick(TimelineItemModel item, String action) {
        // Both fields are set before the permission check because the download may only start
        // later, from onRequestPermissionsResult.
        Code = item.getCode();
        ShareRepostDownload = action;
        checkPermissions(101);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the field observers stops pending results from reaching the views of this
        // destroyed activity.
        storyObserver.dispose();
        timelineObserver.dispose();
    }

    public class InstaMenuClickListener implements PopupMenu.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();

            // Logout and search are handled. Any other item returns false, so the menu's default
            // handling applies.
            if (id == R.id.logout) {
                Utils.showLogoutDialog(InstaMainActivity.this);
                return true;
            } else if (id == R.id.search) {
                startActivity(new Intent(InstaMainActivity.this, SearchUserActivity.class));
                return true;
            }
            return false;
        }
    }

    /**
     * Offline, only a toast is shown; because the timeline request is chained to storyObserver, no
     * timeline page is requested either. Exceptions are printed and swallowed.
     */
    public final void callStoriesApi() {
        try {
            if (new Utils(activity).isNetworkAvailable()) {
                if (commonClassForAPI != null) {
                    commonClassForAPI.getStories(storyObserver);
                }
            } else {
                Utils.setToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the page after MaxId, or the first page when MaxId is empty, with the same offline
     * toast and exception handling as callStoriesApi.
     */
    public final void callTimelineApi() {
        try {
            if (new Utils(activity).isNetworkAvailable()) {
                if (commonClassForAPI != null) {
                    commonClassForAPI.getTimeline(timelineObserver, MaxId);
                }
            } else {
                Utils.setToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public DisposableObserver<StoryModel> storyObserver = new DisposableObserver<StoryModel>() {
        @Override
        public void onNext(@NonNull StoryModel storyModel) {
            // A null or empty tray leaves the current adapter in place. Otherwise a new adapter is
            // built with the activity as UserListInterface, so avatar taps reach onStoryUserClick.
            if (storyModel.getTray() != null && storyModel.getTray().size() > 0) {
                try {
                    userListAdapter = new UserListAdapter(activity, storyModel.getTray(), activity);
                    binding.RVUserList.setAdapter(userListAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            e.printStackTrace();
            // A failed stories call still loads the timeline, so the feed does not depend on the
            // tray.
            callTimelineApi();
        }

        @Override
        public void onComplete() {
            // The first timeline page is requested once the stories stream ends, here or, for a
            // failed stories call, in onError.
            callTimelineApi();
        }
    };


    public DisposableObserver<TimelineModel> timelineObserver = new DisposableObserver<TimelineModel>() {
        @Override
        public void onNext(@NonNull TimelineModel timelineModel) {
            // Both loading indicators are hidden as soon as any page arrives, before it is
            // processed.
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.prLoadingBar.setVisibility(View.GONE);
            try {
                if (timelineModel != null) {
                    if (timelineModel.getItems().size() > 0) {
                        // A zero count marks the first page after launch or refresh, so stale rows
                        // are dropped only then.
                        if (LIMITSTART == 0) {
                            timelineListAll.clear();
                        }
                        for (int i = 0; i < timelineModel.getItems().size(); i++) {
                            // Items whose pk is 0 or whose id is null are left out of the list.
                            if (timelineModel.getItems().get(i).getPk() != 0 && timelineModel.getItems().get(i).getId() != null) {
                                timelineListAll.add(timelineModel.getItems().get(i));
                            }
                        }
                        // The count rises even when every item of the page was filtered out, so
                        // later pages still append.
                        LIMITSTART++;
                        isMoreAvailable = timelineModel.isMore_available();
                        // With no next id in the response, MaxId keeps its previous value.
                        if (timelineModel.getNext_max_id() != null) {
                            MaxId = timelineModel.getNext_max_id();
                        }
                    } else {
                        // An empty page stops scroll loading until a later non-empty response sets
                        // the flag again.
                        isMoreAvailable = false;
                    }
                }
                // Runs even for a null model, so the adapter is always told to redraw after a
                // page.
                timelineAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.prLoadingBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.prLoadingBar.setVisibility(View.GONE);
        }
    };


    public final void callDownloadImageApi(String Code) {

        // Code is appended to the URL as given, with no encoding. The site's address is the
        // preference "insta_web_url", as for the download screen's Instagram links.
        String URL = AdsUtils.readFromSharedPreferencesString("insta_web_url", "https://www.instagram.com/") + "p/" + Code + "?__a=1";

        try {
            if (commonClassForAPI != null) {
                Utils.showProgress(activity);
                commonClassForAPI.callResult(instaObserver, URL);
            } else {
                Utils.setToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final DisposableObserver<JsonObject> instaObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onNext(@NonNull JsonObject jsonObject) {
            // The progress dialog is hidden here, in onError and again in onComplete.
            Utils.hideProgress();
            try {
                // The JsonObject is turned back into a string and parsed into ResponseModel with
                // Gson.
                Type listType = new TypeToken<ResponseModel>() {
                }.getType();
                ResponseModel responseModel = new Gson().fromJson(jsonObject.toString(), listType);


                // A post with several media has sidecar children; otherwise the media fields of
                // shortcode_media itself are used.
                EdgeSidecarToChildren edge_sidecar_to_children =
                        responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                if (edge_sidecar_to_children != null) {
                    List<Edge> edges = edge_sidecar_to_children.getEdges();

                    // For "Download" every child is saved; any other action, such as share or
                    // repost, uses only the first child. The action string is passed on to
                    // startDownload.
                    if (ShareRepostDownload.equals("Download")) {
                        for (int i = 0; i < edges.size(); i++) {
                            if (edges.get(i).getNode().isIs_video()) {
                                // Videos are saved as insta_<node id>.mp4. Images use the src of
                                // the last display_resources entry and are saved as insta_<node
                                // id>.png.
                                Utils.startDownload(edges.get(i).getNode().getVideo_url(), InstaSaverPro.RootDirectoryInsta, activity, "insta_" + edges.get(i).getNode().getId() + ".mp4", ShareRepostDownload);
                            } else {
                                Utils.startDownload(edges.get(i).getNode().getDisplay_resources().get(edges.get(i).getNode().getDisplay_resources().size() - 1).getSrc(), InstaSaverPro.RootDirectoryInsta, activity, "insta_" + edges.get(i).getNode().getId() + ".png", ShareRepostDownload);
                            }
                        }
                    } else {
                        if (edges.get(0).getNode().isIs_video()) {
                            Utils.startDownload(edges.get(0).getNode().getVideo_url(), InstaSaverPro.RootDirectoryInsta, activity, "insta_" + edges.get(0).getNode().getId() + ".mp4", ShareRepostDownload);
                        } else {
                            Utils.startDownload(edges.get(0).getNode().getDisplay_resources().get(edges.get(0).getNode().getDisplay_resources().size() - 1).getSrc(), InstaSaverPro.RootDirectoryInsta, activity, "insta_" + edges.get(0).getNode().getId() + ".png", ShareRepostDownload);
                        }
                    }
                } else {
                    // Single-media post: the same video-or-image choice and file naming, applied
                    // to shortcode_media.
                    if (responseModel.getGraphql().getShortcode_media().isIs_video()) {
                        Utils.startDownload(responseModel.getGraphql().getShortcode_media().getVideo_url(), InstaSaverPro.RootDirectoryInsta, activity, "insta_" + responseModel.getGraphql().getShortcode_media().getId() + ".mp4", ShareRepostDownload);
                    } else {
                        Utils.startDownload(responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc(), InstaSaverPro.RootDirectoryInsta, activity, "insta_" + responseModel.getGraphql().getShortcode_media().getId() + ".png", ShareRepostDownload);
                    }
                }
                // Reached only when every download call returned without an exception.
                AdsUtils.showInterstitialAds(InstaMainActivity.this);
            } catch (Exception e) {
                // Any failure while parsing or walking the response, such as a missing graphql
                // object or an empty list, ends here with a generic error toast.
                e.printStackTrace();
                Utils.setToast(activity, getString(R.string.something_wrong));
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Utils.hideProgress();
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            Utils.hideProgress();
        }
    };


    /**
     * Collects the permissions not yet granted. If any are missing, it requests them under the
     * given code and returns false, and the answer arrives in onRequestPermissionsResult. If all
     * are granted, code 101 starts the post fetch at once, and any other code just returns true.
     */
    public final boolean checkPermissions(int permission) {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(activity, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), permission);
            return false;
        } else if (permission == 101) {
            callDownloadImageApi(Code);
            return true;
        } else if (permission == 100) {
            return true;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For code 100 the first result is read but nothing else happens.
        if (requestCode == 100) {
            if (grantResults.length > 0) {
                int storagePermission = grantResults[0];
            }
        } else if (requestCode == 101) {
            // Only the first result decides. It belongs to the first missing permission: write if
            // write was missing, otherwise read.
            if (grantResults.length > 0) {
                int storagePermission = grantResults[0];
                if (storagePermission == PackageManager.PERMISSION_GRANTED) {
                    // Uses the shortcode stored by onTimelineClick before the request was made.
                    callDownloadImageApi(Code);
                }
            }
        }
    }

}
