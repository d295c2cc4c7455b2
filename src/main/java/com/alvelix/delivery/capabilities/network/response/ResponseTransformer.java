/*
 * Builds a reusable transformer for Observables of envelopes. Upstream errors are first mapped to
 * ApiException, then each envelope is either unwrapped into an Optional or turned into an error,
 * so a subscriber sees only Optionals or an ApiException.
 */
package com.alvelix.delivery.capabilities.network.response;

import com.alvelix.delivery.capabilities.network.exception.ApiException;
import com.alvelix.delivery.capabilities.network.exception.CustomException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformer {

    /**
     * Unwraps the envelope: a success code emits the payload in an Optional, any other code
     * fails with an ApiException carrying the server's code and message. Errors raised before
     * the envelope arrives (HTTP, parse, network) are turned into ApiException by CustomException.
     */
    public static <T> ObservableTransformer<Response<T>, Optional<T>> handleResult() {
        return new ObservableTransformer<Response<T>, Optional<T>>() {
            @Override
            public ObservableSource<Optional<T>> apply(Observable<Response<T>> upstream) {
                // onErrorResumeNext sits before flatMap, so it converts only upstream failures;
                // the ApiException that ResponseFunction emits for a failed envelope passes
                // through unchanged.
                return upstream
                        .onErrorResumeNext(new ErrorResumeFunction<Response<T>>())
                        .flatMap(new ResponseFunction<T>());
            }
        };
    }

    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends T>> {
        @Override
        public ObservableSource<? extends T> apply(Throwable throwable) {
            // Ends the stream with the converted error in place of the original throwable.
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    private static class ResponseFunction<T> implements Function<Response<T>, ObservableSource<Optional<T>>> {
        @Override
        public ObservableSource<Optional<T>> apply(Response<T> response) {
            if (response.isSuccess()) {
                // The data is wrapped because Observable.just rejects null, and a successful
                // envelope may carry no payload.
                return Observable.just(new Optional<>(response.getData()));
            }
            // Example: an envelope with code 5 and msg "busy" ends the stream with ApiException(5,
            // "busy").
            return Observable.error(new ApiException(response.getCode(), response.getMsg()));
        }
    }
}
