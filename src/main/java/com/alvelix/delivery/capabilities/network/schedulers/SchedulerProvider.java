/*
 * Eagerly created process-wide singleton handing out a transformer that runs subscription work on
 * the io scheduler and delivers results on the Android main thread.
 */
package com.alvelix.delivery.capabilities.network.schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {

    private static final SchedulerProvider instance = new SchedulerProvider();

    private SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        return instance;
    }

    /**
     * Subscribes on the io pool and delivers on the main thread.
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn places the upstream work wherever it sits in the chain, while
                // observeOn moves everything composed after this transformer onto the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
