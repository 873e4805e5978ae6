/*
 * Adapts an RxJava Observer to a SimpleResultsListener. Each emitted item goes to onResult, and an
 * error is logged, printed and then passed to onError; completion is ignored.
 */
package com.zensarix.retrofit;

import com.fullstory.instrumentation.InstrumentInjector;

import rx.Observer;

public final class SimpleObserver<T> implements Observer<T> {

    private final String TAG = "SimpleObserver";

    private final SimpleResultsListener<T> listener;

    public SimpleObserver(SimpleResultsListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        InstrumentInjector.log_d(TAG, e.toString());
        e.printStackTrace();
        listener.onError(e);
    }

    @Override
    public void onNext(final T response) {
        listener.onResult(response);
    }
}
