package com.dorralio.livesafesdk.common;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * A table whose rows are uploaded; subscribers hear about inserts and each upload step on the main
 * thread (uploads run on service threads, subscribers update views).
 */
public abstract class UploadTable<T> extends Table {

    protected final PublishSubject<T> onInsertSubject = PublishSubject.create();
    protected final PublishSubject<T> uploadStartSubject = PublishSubject.create();
    protected final PublishSubject<T> uploadSuccessSubject = PublishSubject.create();
    protected final PublishSubject<T> uploadFailSubject = PublishSubject.create();

    public Observable<T> getInsertObservable() {
        return onInsertSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<T> getUploadStartObservable() {
        return uploadStartSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<T> getUploadSuccessObservable() {
        return uploadSuccessSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<T> getUploadFailObservable() {
        return uploadFailSubject.observeOn(AndroidSchedulers.mainThread());
    }
}
