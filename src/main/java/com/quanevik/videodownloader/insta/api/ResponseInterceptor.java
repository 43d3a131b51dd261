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
            // A timeout is logged below and passed on to the caller.
            proceed = chain.proceed(chain.request());
            if (proceed.code() == 200) {
                try {
                    // The body is read from a copy, so the original stays readable; it is rebuilt
                    // from the parsed JSON.
                    String modifiedResponse = new JSONObject(proceed.peekBody(Long.MAX_VALUE).string()).toString();
                    ResponseBody body = ResponseBody.create(proceed.body().contentType(), modifiedResponse);
                    return proceed.newBuilder().body(body).build();
                } catch (Exception e) {
                    // Non-JSON success bodies end up here, and the original response is returned.
                    e.printStackTrace();
                }
            } else {
                try {
                    // Only a "message" of exactly "login_required" triggers the dialog; other
                    // errors pass through.
                    if (new JSONObject(proceed.peekBody(Long.MAX_VALUE).string()).getString("message").equals("login_required")) {
                        // Interceptors run off the main thread, so the dialog is posted to the UI
                        // thread.
                        RestClient.mActivity.runOnUiThread(LoginRequiredRunnable.INSTANCE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            throw e;
        }
        return proceed;
    }

    public ResponseInterceptor(RestClient restClient) {
        this.restClient = restClient;
    }
}
