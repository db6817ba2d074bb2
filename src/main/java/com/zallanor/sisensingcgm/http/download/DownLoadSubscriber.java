/*
 * Passes the stream events of a download to a ProgressCallBack: start, each item, errors and
 * completion. Each forward is skipped when the callback is null. onStart runs at subscription,
 * before the request emits anything, and RxJava calls onComplete only when no error has ended the
 * stream.
 */
package com.zallanor.sisensingcgm.http.download;

import io.reactivex.observers.DisposableObserver;

/**
 * 这里需要强调一个问题。为了满足DownLoadManager里面的doOnNext可以做一些线程切换的操作，
 * 但是由于rxjava的特性，subscribeOn()会影响它的上游，而observeOn()只会影响他的下游，
 * 所以如果doOnNext里面要做一些线程上切换的事情，那么也要指定observeOn()的线程，否则会被一直拉到subscribeOn()指定线程
 */
public class DownLoadSubscriber<T> extends DisposableObserver<T> {
    private ProgressCallBack fileCallBack;

    public DownLoadSubscriber(ProgressCallBack fileCallBack) {
        this.fileCallBack = fileCallBack;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (fileCallBack != null) {
            fileCallBack.onStart();
        }
    }

    @Override
    public void onComplete() {
        if (fileCallBack != null) {
            fileCallBack.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (fileCallBack != null) {
            //这里的错误，不一定是下载错误，也有可能是保存文件时抛出的异常。
            fileCallBack.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (fileCallBack != null) {
            // The item passed on is the value that saveFile has already consumed in
            // DownLoadManager's doOnNext.
            fileCallBack.onSuccess(t);
        }
    }
}
