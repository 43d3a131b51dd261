package com.quanevik.videodownloader.insta.api;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class ResponseInterceptor implements Interceptor {
    public final RestClient restClient;

    // Re-wraps successful JSON bodies; on other codes shows the login dialog when the session is required.
    @Override
    public final Response intercept(Chain chain) throws IOException {
        // Fails fast if constructed with a null client, although the client itself is never used
        // below.
        Objects.requireNonNull(this.restClient);
        Response proceed = null;
        try {
            // A timeout is caught below, so this method then returns null instead of throwing.
            proceed = chain.proceed(chain.request());
            if (proceed.code() == 200) {
                try {
                    // The body can be read once; it is rebuilt from the parsed JSON so callers can
                    // still read it.
                    String modifiedResponse2 = new JSONObject(proceed.body().string()).toString();
                    ResponseBody body = ResponseBody.create(proceed.body().contentType(), modifiedResponse2);
                    return proceed.newBuilder().body(body).build();
                } catch (Exception e) {
                    // Non-JSON success bodies end up here, and the original response, whose body
                    // is already consumed, is returned.
                    e.printStackTrace();
                }
            } else {
                try {
                    // Only a "message" of exactly "login_required" triggers the dialog; other
                    // errors pass through.
                    if (new JSONObject(proceed.body().string()).getString("message").equals("login_required")) {
                        // Interceptors run off the main thread, so the dialog is posted to the UI
                        // thread.
                        RestClient.mActivity.runOnUiThread(LoginRequiredRunnable.INSTANCE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (SocketTimeoutException e2) {
            e2.printStackTrace();
        }
        return proceed;
    }

    public ResponseInterceptor(RestClient restClient) {
        this.restClient = restClient;
    }
}
