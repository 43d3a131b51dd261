package com.quanevik.videodownloader.download;

import com.quanevik.videodownloader.model.tiktok.TiktokModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Forwards every Observer callback to the presenter's tiktokObserver. onSubscribe ignores the
 * Disposable.
 */
public class DownloadPresenter$1 implements Observer<TiktokModel> {
    public final DownloadPresenter this$0;

    public DownloadPresenter$1(DownloadPresenter downloadPresenter) {
        this.this$0 = downloadPresenter;
    }

    public void onSubscribe(Disposable d) {
    }

    public void onNext(TiktokModel tiktokModel) {
        this.this$0.tiktokObserver.onNext(tiktokModel);
    }

    public void onError(Throwable e) {
        this.this$0.tiktokObserver.onError(e);
    }

    public void onComplete() {
        this.this$0.tiktokObserver.onComplete();
    }
}
