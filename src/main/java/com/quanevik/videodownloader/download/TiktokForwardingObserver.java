/*
 * Observer handed to subscribe in fetchVideo; it forwards each TikTok event to the presenter's
 * tiktokObserver, which does the handling. onSubscribe ignores the Disposable, so nothing here can
 * cancel the request.
 */
package com.quanevik.videodownloader.download;

import com.quanevik.videodownloader.model.tiktok.TiktokModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TiktokForwardingObserver implements Observer<TiktokModel> {
    public final DownloadPresenter presenter;

    public TiktokForwardingObserver(DownloadPresenter downloadPresenter) {
        this.presenter = downloadPresenter;
    }

    public void onSubscribe(Disposable d) {
    }

    public void onNext(TiktokModel tiktokModel) {
        this.presenter.tiktokObserver.onNext(tiktokModel);
    }

    public void onError(Throwable e) {
        this.presenter.tiktokObserver.onError(e);
    }

    public void onComplete() {
        this.presenter.tiktokObserver.onComplete();
    }
}
