/*
 * Shows the Instagram login page in a WebView and, once the user has signed in, captures the
 * session cookies. onCreate wipes the WebView cache and every stored cookie, then loads the login
 * URL, and the chrome client drives the refresh spinner from page progress. After each page
 * finishes, MyBrowser calls getCookie for sessionid, csrftoken and ds_user_id. Only when all three
 * are found does it save them and the full cookie string to shared preferences, set the login flag
 * and finish with RESULT_OK.
 */
package com.quanevik.videodownloader.download;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanevik.allvideodownloader.R;
import com.quanevik.videodownloader.ads.AdsUtils;

public class InstaLoginActivity extends AppCompatActivity {
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Full cookie string for the last page that finished loading; it is set on every page finish
     * and saved as insta_cookie once login is detected.
     */
    public String cookies;

    /**
     * Returns the value from the first ';'-separated cookie whose text contains CookieName, or
     * null when the site has no cookies or none match. For 'a=1; csrftoken=abc' and 'csrftoken',
     * the segment ' csrftoken=abc' splits on '=' into ' csrftoken' and 'abc', so 'abc' is
     * returned.
     */
    public String getCookie(String siteName,String CookieName){
        String CookieValue = null;

        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(siteName);
        if (cookies == null || cookies.isEmpty())
            return CookieValue;
        String[] temp=cookies.split(";");
        for (String ar1 : temp ){
            if(ar1.contains(CookieName)){
                String[] temp1=ar1.split("=");
                CookieValue = temp1[1];
                break;
            }
        }
        return CookieValue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_login);
        webView = findViewById(R.id.webView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);

        webView.setWebViewClient(new MyBrowser());
        // Cookies are cleared before the login page loads, so the three session cookies checked in
        // onPageFinished only appear after the user signs in here.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();



        webView.loadUrl("https://www.instagram.com/accounts/login/");

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress){
                if (newProgress == 100) {
                    // Page is fully loaded, stop refreshing
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // Page is still loading, start refreshing
                    swipeRefreshLayout.setRefreshing(true);
                }

            }
        });

    }


    public class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }



        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onLoadResource(WebView view,String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


            CookieManager cookieManager = CookieManager.getInstance();
            cookies = cookieManager.getCookie(url);





            try {


                String session = getCookie(url,"sessionid");
                String csrftoken = getCookie(url,"csrftoken");
                String ds_user_id = getCookie(url,"ds_user_id");

                // All three cookies must be present, so the activity stays open through pages
                // loaded before sign-in completes.
                if (session != null && csrftoken != null && ds_user_id != null){
                    AdsUtils.saveToSharedPreferencesString("insta_cookie", cookies);
                    AdsUtils.saveToSharedPreferencesString("insta_csrf_token", csrftoken);
                    AdsUtils.saveToSharedPreferencesString("insta_session_id", session);
                    AdsUtils.saveToSharedPreferencesString("insta_user_id", ds_user_id);

                    AdsUtils.saveToSharedPreferencesBoolean("is_insta_login", true);
                    // The WebView is destroyed before the result is set; the caller receives the
                    // extra instaLogin set to instaTrue.
                    view.destroy();
                    Intent intent=new Intent();
                    intent.putExtra("instaLogin","instaTrue");
                    setResult(RESULT_OK, intent);
                    finish();
                }



            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
