package com.quanevik.videodownloader.download;

import com.google.gson.reflect.TypeToken;
import com.quanevik.videodownloader.model.daily.DailyVideoResponse;

/**
 * Carries the generic type DailyVideoResponse so Gson can deserialize into it.
 */
public class DownloadPresenter$3 extends TypeToken<DailyVideoResponse> {
    public DownloadPresenter$3(DownloadPresenter downloadPresenter) {
    }
}
