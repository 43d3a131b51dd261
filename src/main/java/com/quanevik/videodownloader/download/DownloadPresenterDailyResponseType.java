/*
 * Gson TypeToken subclass whose getType() yields DailyVideoResponse, for deserializing that model.
 */
package com.quanevik.videodownloader.download;

import com.google.gson.reflect.TypeToken;
import com.quanevik.videodownloader.model.daily.DailyVideoResponse;

public class DownloadPresenterDailyResponseType extends TypeToken<DailyVideoResponse> {
    public DownloadPresenterDailyResponseType(DownloadPresenter downloadPresenter) {
    }
}
