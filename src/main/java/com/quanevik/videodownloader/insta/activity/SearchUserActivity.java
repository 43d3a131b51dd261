/*
 * Searches accounts by the typed text and lists them through a FollowingAdapter. The search button
 * and the keyboard's search action both call callSearchUser. It clears the old list, shows
 * progress and asks CommonClassForAPI for results, and searchUserObserver then builds a new
 * adapter over the returned list. Tapping a result opens ProfilePicActivity with its picture URL
 * and pk, and tapping its star toggles it in the favourites database. The header shows the name,
 * username and picture that the login screen saved.
 */
package com.quanevik.videodownloader.insta.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;
import com.quanevik.videodownloader.databinding.ActivitySearchUserBinding;
import com.quanevik.videodownloader.insta.Utils.SharePrefs;
import com.quanevik.videodownloader.insta.Utils.Utils;
import com.quanevik.videodownloader.insta.adapters.FollowingAdapter;
import com.quanevik.videodownloader.insta.api.CommonClassForAPI;
import com.quanevik.videodownloader.insta.db.DatabaseHandler;
import com.quanevik.videodownloader.insta.interfaces.FavUserClickInterface;
import com.quanevik.videodownloader.insta.interfaces.FollowingUserClickInterface;
import com.quanevik.videodownloader.insta.model.SearchUserModel;
import com.quanevik.videodownloader.insta.model.story.UserModel;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class SearchUserActivity extends AppCompatActivity implements FollowingUserClickInterface, FavUserClickInterface {
    /**
     * Set in onCreate; it is passed to the adapter as the Context and as both click listeners.
     */
    public SearchUserActivity activity;
    public ActivitySearchUserBinding binding;
    public CommonClassForAPI commonClassForAPI;
    public DatabaseHandler databaseHandler;
    public FollowingAdapter followingAdapter;
    public SharePrefs sharePrefs;
    /**
     * Cleared before each search, then replaced in onNext by the returned list, which the adapter
     * also shows.
     */
    public ArrayList<UserModel> userSearchList;
    /**
     * Receives search results; each callback hides the progress dialog shown by callSearchUser.
     */
    public DisposableObserver<SearchUserModel> searchUserObserver = new DisposableObserver<SearchUserModel>() {
        @Override
        public void onComplete() {
            Utils.hideProgress();
        }

        @Override
        public void onError(Throwable th) {
            Utils.hideProgress();
            th.printStackTrace();
        }

        @Override
        public void onNext(SearchUserModel searchUserModel) {
            Utils.hideProgress();
            try {
                // An empty result empties the list and shows the "no result" label.
                if (searchUserModel != null) {
                    SearchUserActivity.this.userSearchList = searchUserModel.getUserList();
                    // An empty list shows the "no result" label, any other hides it.
                    SearchUserActivity.this.binding.tvNoResult.setVisibility(searchUserModel.getUserList().isEmpty() ? View.VISIBLE : View.GONE);
                    // A new adapter is made for each result, with this activity passed as the
                    // Context and as the two click listeners.
                    SearchUserActivity.this.followingAdapter = new FollowingAdapter(SearchUserActivity.this.activity, searchUserModel.getUserList(), SearchUserActivity.this.activity, SearchUserActivity.this.activity);
                    SearchUserActivity.this.binding.rvUserSearchLis.setAdapter(SearchUserActivity.this.followingAdapter);
                }
                // Called outside the null check. If no adapter has been created yet, the catch
                // below absorbs the failure.
                SearchUserActivity.this.followingAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public final void callSearchUser(String query) {
        // The list is cleared first, even when there is no network and no request is sent.
        this.userSearchList.clear();
        try {
            if (new Utils(this.activity).isNetworkAvailable()) {
                // With a null API helper, nothing is requested and no progress is shown.
                if (commonClassForAPI != null) {
                    Utils.showProgress(this.activity);
                    this.commonClassForAPI.getSearchUserList(this.searchUserObserver, query);
                }
            } else {
                Utils.setToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (ActivitySearchUserBinding) DataBindingUtil.setContentView(this, R.layout.activity_search_user);
        this.activity = this;
        this.sharePrefs = SharePrefs.getInstance(this);
        this.commonClassForAPI = CommonClassForAPI.getInstance(this.activity);
        this.databaseHandler = new DatabaseHandler(this.activity);
        this.userSearchList = new ArrayList<>();
        this.binding.head.imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchUserActivity.this.onBackPressed();
            }
        });
        try {
            // These keys are written by the login screen after its profile fetch. The "" defaults
            // leave the header blank before any login.
            this.binding.head.tvHeadName.setText(this.sharePrefs.sharedPreferences.getString("Fullname", ""));
            this.binding.head.tvHeadUserName.setText(this.sharePrefs.sharedPreferences.getString("Username", ""));
            Glide.with(this.activity).load(this.sharePrefs.sharedPreferences.getString("ProfileImageUrl", "")).into(this.binding.head.imHeadImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        this.binding.rvUserSearchLis.setLayoutManager(linearLayoutManager);
        this.binding.rvUserSearchLis.setNestedScrollingEnabled(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.binding.imSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchUserActivity.this.onSearchClick(view);
            }
        });
        // Focus goes to the search box so typing can start at once.
        this.binding.etSearchText.requestFocus();
        this.binding.etSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return SearchUserActivity.this.onSearchEditorAction(textView, i, keyEvent);
            }
        });
        AdsUtils.showBannerAd(this, AdsUtils.readFromSharedPreferencesString("insta_search_ad_id", getString(R.string.fb_banner_native_insta_search)), this.binding.adContainerBottom, this.binding.adContainerTop, false, AdsUtils.isFacebookAdOnBottom());
    }

    /**
     * A user of the results: their profile picture.
     */
    @Override
    public void onFollowingUserClick(UserModel user) {
        // pk is passed as the UserId extra, which ProfilePicActivity uses in the saved file name.
        startActivity(new Intent(this, ProfilePicActivity.class).putExtra("ProfilePic", user.getProfile_pic_url()).putExtra("UserId", user.getPk()));
    }

    /**
     * The star adds the user to the favourites, or takes a favourite out.
     */
    @Override
    public void onFavUserClick(UserModel user) {
        // A true result from checkFavUserData leads to deletion and a false one to adding, so
        // repeated taps on the star alternate.
        if (this.databaseHandler.checkFavUserData(user.getPk())) {
            this.databaseHandler.deleteFavInstaUser(user.getPk());
        } else {
            this.databaseHandler.addFavInstaUser(user);
        }
        // Redraws the list so the star shows the change. Clicks only come from an adapter made in
        // onNext, so followingAdapter is set by then.
        this.followingAdapter.notifyDataSetChanged();
    }

    public void onSearchClick(View view) {
        // Empty text starts no search.
        if (this.binding.etSearchText.getText().toString().length() > 0) {
            Utils.hideKeyboard(this.activity);
            callSearchUser(this.binding.etSearchText.getText().toString());
        }
    }

    public boolean onSearchEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; any other editor action is left unhandled.
        if (i != 3) {
            return false;
        }
        if (this.binding.etSearchText.getText().toString().length() > 0) {
            Utils.hideKeyboard(this.activity);
            callSearchUser(this.binding.etSearchText.getText().toString());
            // Returns false even after searching, so the action is not reported as consumed and
            // the system's default handling still runs.
            return false;
        }
        return false;
    }
}
