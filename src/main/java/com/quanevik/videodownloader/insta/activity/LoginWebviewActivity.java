/*
 * Shows the login page in a WebView and waits until its cookies hold a session id, a CSRF token
 * and a user id, then stores them in shared preferences. LoadPage reads the saved account list,
 * wipes the cache and all cookies, and loads the page. onCreate calls it, and pull-to-refresh
 * calls it again. After each page, MyBrowser's onPageFinished checks the cookies. Once all three
 * are found, it destroys the WebView, creates the pending account model and calls
 * callGetfollowers. That call fetches the profile, and storyObserver saves it, adds the account to
 * the stored list and opens the main screen.
 */
package com.quanevik.videodownloader.insta.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.databinding.ActivityWebviewLoginBinding;
import com.quanevik.videodownloader.insta.Utils.SharePrefs;
import com.quanevik.videodownloader.insta.Utils.Utils;
import com.quanevik.videodownloader.insta.api.CommonClassForAPI;
import com.quanevik.videodownloader.insta.model.MultiUserModel;
import com.quanevik.videodownloader.insta.model.detail.FullDetailModel;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Objects;

public class LoginWebviewActivity extends AppCompatActivity {
    /**
     * Set to this instance in onCreate and used as the Context for preferences, toasts and the
     * progress dialog.
     */
    public LoginWebviewActivity activity;
    public ActivityWebviewLoginBinding binding;
    public CommonClassForAPI commonClassForAPI;
    /**
     * Full cookie header of the last finished page; it is stored under "Cookies" once login is
     * detected.
     */
    public String cookies;
    /**
     * Created in onPageFinished on a successful login with only user_id set; storyObserver.onNext
     * appends it to the saved list.
     */
    public MultiUserModel multiUserModel;
    /**
     * Saved accounts: LoadPage reads them from the "MultiUserList" preference, and
     * storyObserver.onNext writes them back with the new account added.
     */
    public ArrayList<MultiUserModel> multiUserModelArrayList;
    /**
     * The fetch that finishes login. onNext saves the profile and the account list; onComplete
     * then leaves this screen. onError hides the progress indicator, says so and closes this
     * screen, whose WebView is already destroyed.
     */
    public DisposableObserver<FullDetailModel> storyObserver = new DisposableObserver<FullDetailModel>() {
        @Override
        public void onComplete() {
            Utils.hideProgress();
            Intent intent = new Intent(LoginWebviewActivity.this.activity, InstaMainActivity.class);
            // CLEAR_TOP returns to an existing main screen instead of stacking a new one above it,
            // and finish() then removes this login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LoginWebviewActivity.this.binding.webView.destroy();
            LoginWebviewActivity.this.startActivity(intent);
            LoginWebviewActivity.this.finish();
        }

        @Override
        public void onError(Throwable th) {
            th.printStackTrace();
            Utils.hideProgress();
            Utils.setToast(LoginWebviewActivity.this.activity, LoginWebviewActivity.this.getString(R.string.something_wrong));
            LoginWebviewActivity.this.finish();
        }

        @Override
        public void onNext(FullDetailModel fullDetailModel) {
            try {
                SharePrefs instance = SharePrefs.getInstance(LoginWebviewActivity.this.activity);
                // Each value is written in its own edit and applied asynchronously. A null user
                // detail, user or HD profile model throws here, and the catch below then skips the
                // account-list update.
                instance.sharedPreferences.edit().putString("Fullname", fullDetailModel.getUser_detail().getUser().getFull_name()).apply();
                instance.sharedPreferences.edit().putString("Username", fullDetailModel.getUser_detail().getUser().getUsername()).apply();
                instance.sharedPreferences.edit().putString("ProfileImageUrl", fullDetailModel.getUser_detail().getUser().getHdProfileModel().getUrl()).apply();
                // Fails early if the profile fields or the pending user model are missing
                fullDetailModel.getUser_detail().getUser().getFull_name();
                Objects.requireNonNull(LoginWebviewActivity.this.multiUserModel);
                fullDetailModel.getUser_detail().getUser().getUsername();
                Objects.requireNonNull(LoginWebviewActivity.this.multiUserModel);
                fullDetailModel.getUser_detail().getUser().getHdProfileModel().getUrl();
                Objects.requireNonNull(LoginWebviewActivity.this.multiUserModel);
                // Drops the saved entry that has the new account's user_id, so a repeat login of
                // that account replaces it. The new model is then appended at the end.
                for (int i = 0; i < LoginWebviewActivity.this.multiUserModelArrayList.size(); i++) {
                    if (LoginWebviewActivity.this.multiUserModel.user_id.equals(LoginWebviewActivity.this.multiUserModelArrayList.get(i).user_id)) {
                        LoginWebviewActivity.this.multiUserModelArrayList.remove(i);
                    }
                }
                LoginWebviewActivity.this.multiUserModelArrayList.add(LoginWebviewActivity.this.multiUserModel);
                // The whole list is serialised as a JSON array and replaces the stored
                // "MultiUserList" string that LoadPage reads on the next load.
                SharePrefs.getInstance(LoginWebviewActivity.this.activity).sharedPreferences.edit().putString("MultiUserList", ((JsonArray) new Gson().toJsonTree(LoginWebviewActivity.this.multiUserModelArrayList, new TypeToken<ArrayList<MultiUserModel>>() {
                }.getType())).toString()).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * WebViewClient that keeps navigation inside the WebView and checks the cookies after each
     * page load. Most of its overrides only call the superclass.
     */
    public class MyBrowser extends WebViewClient {
        public MyBrowser() {
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The cookie header is read for the finished page's URL and kept whole, while
            // getCookie below picks single values out of the same header.
            LoginWebviewActivity.this.cookies = CookieManager.getInstance().getCookie(url);
            try {
                String sessionId = LoginWebviewActivity.this.getCookie(url, "sessionid");
                String csrfToken = LoginWebviewActivity.this.getCookie(url, "csrftoken");
                String userId = LoginWebviewActivity.this.getCookie(url, "ds_user_id");
                // Nothing is stored until all three cookies are found for this URL. Each earlier
                // page load just falls through.
                if (sessionId != null && csrfToken != null && userId != null) {
                    SharePrefs.getInstance(LoginWebviewActivity.this.activity).sharedPreferences.edit().putString("Cookies", LoginWebviewActivity.this.cookies).apply();
                    SharePrefs.getInstance(LoginWebviewActivity.this.activity).sharedPreferences.edit().putString("csrf", csrfToken).apply();
                    SharePrefs.getInstance(LoginWebviewActivity.this.activity).sharedPreferences.edit().putString("session_id", sessionId).apply();
                    SharePrefs.getInstance(LoginWebviewActivity.this.activity).sharedPreferences.edit().putString("user_id", userId).apply();
                    SharePrefs.getInstance(LoginWebviewActivity.this.activity).sharedPreferences.edit().putBoolean("IsInstaLogin", true).apply();
                    Log.e("SessionIdLogin: ", userId);
                    // Destroying the WebView stops further page loads, so later finished pages do
                    // not repeat this block.
                    LoginWebviewActivity.this.binding.webView.destroy();
                    LoginWebviewActivity.this.multiUserModel = new MultiUserModel();
                    LoginWebviewActivity.this.multiUserModel.user_id = userId;
                    // callGetfollowers reads user_id back from preferences. apply() has already
                    // updated the in-memory copy, so the new id is seen.
                    LoginWebviewActivity.this.callGetfollowers();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loading the URL in the same WebView and returning true keeps each followed link
            // inside this screen rather than in an external browser.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    /**
     * Starts the profile fetch for the stored user_id, with results going to storyObserver.
     * Nothing is requested if the API helper is null. Without a network, only a toast is shown and
     * storyObserver is never called.
     */
    public void callGetfollowers() {
        try {
            if (new Utils(this.activity).isNetworkAvailable()) {
                if (this.commonClassForAPI != null) {
                    Utils.showProgress(this.activity);
                    this.commonClassForAPI.getFullDetailFeed(this.storyObserver, SharePrefs.getInstance(this.activity).sharedPreferences.getString("user_id", ""), "");
                }
            } else {
                Utils.setToast(this.activity, this.activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the account list from preferences, then clears the cache and all cookies before
     * loading the login page. Each load therefore starts logged out.
     */
    public void LoadPage() {
        this.multiUserModelArrayList = new ArrayList<>();
        // A missing or empty "MultiUserList" leaves the new empty list in place.
        if (SharePrefs.getInstance(this.activity).sharedPreferences.getString("MultiUserList", "") != null && !SharePrefs.getInstance(this.activity).sharedPreferences.getString("MultiUserList", "").equals("")) {
            this.multiUserModelArrayList = (ArrayList) new Gson().fromJson(SharePrefs.getInstance(this.activity).sharedPreferences.getString("MultiUserList", ""), new TypeToken<ArrayList<MultiUserModel>>() {
            }.getType());
        }
        this.binding.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.webView.clearCache(true);
        this.binding.webView.setWebViewClient(new MyBrowser());
        CookieSyncManager.createInstance(this.activity);
        // Removing every cookie drops any session from an earlier login, so onPageFinished only
        // sees cookies set by this login.
        CookieManager.getInstance().removeAllCookie();
        this.binding.webView.loadUrl("https://www.instagram.com/accounts/login/");
        // The refresh spinner shows while the page loads and stops once progress reaches 100.
        this.binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (i == 100) {
                    LoginWebviewActivity.this.binding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    LoginWebviewActivity.this.binding.swipeRefreshLayout.setRefreshing(true);
                }
            }
        });
    }

    /**
     * Returns the value of the first ";"-separated segment whose text contains cookieName, or null
     * if the URL has no cookies or none match. For "a=1; sessionid=xyz" and "sessionid", the
     * matching segment is " sessionid=xyz", and the second part of splitting it on "=" is "xyz".
     */
    public String getCookie(String siteUrl, String cookieName) {
        String cookie = CookieManager.getInstance().getCookie(siteUrl);
        if (cookie != null && !cookie.isEmpty()) {
            for (String segment : cookie.split(";")) {
                if (segment.contains(cookieName)) {
                    return segment.split("=")[1];
                }
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before LoadPage, which uses binding.webView and
        // binding.swipeRefreshLayout.
        this.binding = (ActivityWebviewLoginBinding) DataBindingUtil.setContentView(this, R.layout.activity_webview_login);
        this.activity = this;
        // Set before LoadPage so that callGetfollowers later finds a non-null API helper.
        this.commonClassForAPI = CommonClassForAPI.getInstance(this);
        LoadPage();
        // Pull-to-refresh restarts the whole login, clearing the cookies again.
        this.binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                LoginWebviewActivity.this.LoadPage();
            }
        });
    }
}
