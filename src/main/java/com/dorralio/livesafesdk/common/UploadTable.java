package com.dorralio.livesafesdk.common;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A table whose rows are uploaded; subscribers hear about inserts and each upload step.
 */
public abstract class UploadTable<T> extends Table {

    protected final PublishSubject<T> onInsertSubject = PublishSubject.create();
    protected final PublishSubject<T> uploadStartSubject = PublishSubject.create();
    protected final PublishSubject<T> uploadSuccessSubject = PublishSubject.create();
    protected final PublishSubject<T> uploadFailSubject = PublishSubject.create();

    public Observable<T> getInsertObservable() {
        return onInsertSubject;
    }

    public Observable<T> getUploadStartObservable() {
        return uploadStartSubject;
    }

    public Observable<T> getUploadSuccessObservable() {
        return uploadSuccessSubject;
    }

    public Observable<T> getUploadFailObservable() {
        return uploadFailSubject;
    }
}
