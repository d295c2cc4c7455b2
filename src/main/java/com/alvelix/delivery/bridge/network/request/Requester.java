/*
 * Sends API calls through RXRequest, naming an interface class and method, after appending the
 * stored access token (when asked for) and two account ids to the arguments. requestInternal
 * builds the observable. On an ApiException with code 1005 it fetches a new token via
 * ICommon.getToken, stores it, and retries the call once. Success, error and end events reach the
 * per-request callback first and then the global one held in the callback field. ApiException
 * errors also go to the helper for a toast, and the returned Disposable cancels the request.
 */
package com.alvelix.delivery.bridge.network.request;

import com.alvelix.delivery.bean.sp.AccountInfo;
import com.alvelix.delivery.bridge.network.api.ICommon;
import com.alvelix.delivery.bridge.network.bean.request.Client;
import com.alvelix.delivery.bridge.network.bean.response.Token;
import com.alvelix.delivery.capabilities.network.exception.ApiException;
import com.alvelix.delivery.capabilities.network.request.RXRequest;
import com.alvelix.delivery.capabilities.network.request.TokenBody;
import com.alvelix.delivery.capabilities.network.response.Optional;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.common.utils.LogUtil;
import com.alvelix.delivery.common.utils.SharePreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

public class Requester {
    private static final String TAG = Requester.class.getSimpleName();
    /**
     * Builds the observable for each call from an interface class, a method name and an argument
     * array; the token request goes through it too.
     */
    RXRequest rxRequest = new RXRequest();
    /**
     * Global callback, notified after the per-request one for every event. It is held weakly, so
     * its owner must keep it alive, or its events are skipped without notice.
     */
    private WeakReference<IRequestCallback> callback;
    /**
     * Held weakly like the callback and consulted only in onException, for ApiException errors.
     */
    private WeakReference<IRequestUIHelper> helper;

    public Requester() {
        this.callback = new WeakReference<>(new NullRequestCallback());
        this.helper = new WeakReference<>(new BaseRequestUIHelper());
    }

    /**
     * Replaces the global callback, including for requests already running, since onBegin, onData,
     * onEnd and onException read the field when each event fires.
     */
    public void setCallback(IRequestCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    public void setHelper(IRequestUIHelper helper) {
        this.helper = new WeakReference<>(helper);
    }

    private Disposable empty() {
        return Observable.empty().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        });
    }

    /**
     * 获取 accessToken并添加到请求参数的后面
     *
     * @param args 原始请求参数
     * @return 添加 token后的请求参数
     */
    final Object[] mergeToken(Object... args) {
        // Reads the token from the "decor" preferences, falling back to a single space when none
        // is stored; the refresh in requestInternal writes to the same key.
        String accessToken = SharePreferenceUtils.getDataFromSharePreference("decor", "access_token", " ");
        // A lone TokenBody is filled in place through a public access_token field by reflection.
        // If that field is missing, not public or of the wrong type, the exception is printed and
        // the body goes out without a token.
        if (args.length == 1 && args[0] instanceof TokenBody) {
            Object tokenBody = args[0];
            try {
                tokenBody.getClass().getField("access_token").set(tokenBody, accessToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return args;
        } else if (args.length == 1 && args[0] instanceof Map) {
            // A lone Map is changed in place, so the caller's own map still holds access_token
            // after the call.
            Map<String, Object> map = (Map<String, Object>) args[0];
            map.put("access_token", accessToken);
            return args;
        } else if (args.length == 1 && args[0] == null) {
            // A single null argument is replaced by the token alone: [null] becomes [token].
            return new Object[]{accessToken};
        } else {
            // Any other argument list gets the token as a new last element, for example ["a", 5]
            // becomes ["a", 5, token] and [] becomes [token]. The input array is copied rather
            // than changed.
            Object[] newArgs = new Object[args.length + 1];
            newArgs[args.length] = accessToken;
            System.arraycopy(args, 0, newArgs, 0, args.length);
            return newArgs;
        }
    }

    private Object[] mergeAccount(Object... args) {
        // The service is looked up on every call, so the ids reflect whatever account is current
        // when the request is built.
        AccountService accountService = (AccountService) ServiceFactory.findServiceByInterface(AccountService.class.getName());
        AccountInfo accountInfo = accountService.getAccountInfo();
        String userId = accountInfo.getRoleId();
        String companyId = accountInfo.getUserid();
        // Same four cases as mergeToken, but with two values: a TokenBody gets public userId and
        // companyId fields set, and a Map gets both keys.
        if (args.length == 1 && args[0] instanceof TokenBody) {
            Object tokenBody = args[0];
            try {
                tokenBody.getClass().getField("userId").set(tokenBody, userId);
                tokenBody.getClass().getField("companyId").set(tokenBody, companyId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return args;
        } else if (args.length == 1 && args[0] instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) args[0];
            map.put("userId", userId);
            map.put("companyId", companyId);
            return args;
        } else if (args.length == 1 && args[0] == null) {
            // [null] becomes [userId, companyId].
            return new Object[]{userId, companyId};
        } else {
            // Both ids are appended in order. After mergeToken, ["a"] has become ["a", token], and
            // here it becomes ["a", token, userId, companyId].
            Object[] newArgs = new Object[args.length + 2];
            newArgs[args.length] = userId;
            newArgs[args.length + 1] = companyId;
            System.arraycopy(args, 0, newArgs, 0, args.length);
            return newArgs;
        }
    }


    /**
     * 发送请求
     *
     * @param what          当前请求what
     * @param interfaceName 接口名称
     * @param methodName    接口中的方法名称
     * @param callback      当前请求的内容回调，与全局回调相对
     * @param args          请求参数（不包含token）
     * @return 可用于取消请求的 Disposable
     */
    public Disposable request(int what, Class<?> interfaceName, String methodName, WeakReference<IRequestCallback> callback, boolean needToken, Object... args) {
        // Throws at once on a null interface or method name, before any arguments are merged or a
        // request is built.
        ObjectHelper.requireNonNull(interfaceName, "interface name is null");
        ObjectHelper.requireNonNull(methodName, "method name is null");
        return requestInternal(what, interfaceName, methodName, callback, needToken, args);
    }

    /**
     * 发送请求,内部处理accessToken失效问题
     *
     * @param what          当前请求what
     * @param interfaceName 接口名称
     * @param methodName    接口中的方法名称
     * @param callback      当前请求的内容回调，与全局回调相对
     * @param args          请求参数（不包含token）
     * @return 可用于取消请求的 Disposable
     */
    private Disposable requestInternal(int what, Class<?> interfaceName, String
            methodName, WeakReference<IRequestCallback> callback, boolean needToken, Object... args) {
        // Account ids are merged in both branches. With needToken the token is added first, so
        // positional arguments end in token, userId, companyId.
        Observable<Object> observable = needToken ? rxRequest.requestMaker(interfaceName, methodName, mergeAccount(mergeToken(args)))// 需要 token
                : rxRequest.requestMaker(interfaceName, methodName, mergeAccount(args)); // 不需要 token

        // token 失效时重新获取 token 后重试请求
        observable = observable.onErrorResumeNext(throwable -> {
            // Only ApiException code 1005 starts a token refresh; every other error passes
            // straight on to the error consumer.
            if (isHttp401Error(throwable)) {
                // The retry is not wrapped in another onErrorResumeNext, so it is tried once. A
                // second 1005 failure, or a failed token request, reaches onException.
                return createTokenObservable().flatMap(new Function<Object, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Object o) throws Exception {
                        // The token response is unwrapped like any result. If it is not a Token,
                        // nothing is stored and the retry reads whatever token is already saved.
                        Object obj = getData(o);
                        if (obj instanceof Token) {
                            SharePreferenceUtils.writeDataToSharePreference("decor", "access_token", ((Token) obj).access_token);
                        }
                        // The retry merges the token and the account fields again. It also reuses
                        // the original args, which may already have been changed in place by the
                        // first merge.
                        return rxRequest.requestMaker(interfaceName, methodName, mergeAccount(mergeToken(args)));
                    }
                });
            } else
                return Observable.error(throwable);
        });

        // The request runs on the io scheduler, and observeOn moves the success, error and
        // doFinally handling to the Android main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() {
                // doFinally runs once after success, error or disposal, so onRequestEnd fires even
                // when the request is cancelled through the returned Disposable.
                onEnd(what, callback);
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                // Fires during subscribe, inside this method and on the calling thread, before the
                // upstream work is scheduled.
                onBegin(what, callback);
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                // Each item is unwrapped from Optional before delivery; any other value is
                // delivered as null.
                onData(what, getData(o), callback);
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                onException(what, o, callback);
            }
        });
    }

    /**
     * Returns the Optional's contents, which may be null. A non-Optional value also yields null,
     * so callers cannot tell those cases apart.
     */
    final Object getData(Object data) {
        return data instanceof Optional ? ((Optional) data).getIncludeNull() : null;
    }

    /**
     * Checks the ApiException code, not an HTTP status; only the value 1005 counts.
     */
    private boolean isHttp401Error(Throwable throwable) {
//        http请求异常捕获
        return throwable instanceof ApiException && ((ApiException) throwable).getCode() == 1005;
    }

    /**
     * Builds an unsubscribed token request: a Client with fixed id and secret fields, sent to
     * ICommon.getToken through the same RXRequest.
     */
    private Observable<Object> createTokenObservable() {
        Client client = new Client();
        client.clientId = "YOUR_CLIENT_ID";
        client.clientSecret = "YOUR_CLIENT_SECRET";
        return this.rxRequest.requestMaker(ICommon.class, "getToken", client);
    }

    /**
     * Notifies the per-request callback (named cache here) first, then the global one. Either is
     * skipped if it is null or its referent has been collected.
     */
    private void onBegin(int what, WeakReference<IRequestCallback> cache) {
        if (cache != null && cache.get() != null) {
            cache.get().onRequestBegin(what);
        }
        if (callback.get() != null) {
            callback.get().onRequestBegin(what);
        }
    }

    /**
     * Same order as onBegin: the per-request callback hears the end before the global one.
     */
    private void onEnd(int what, WeakReference<IRequestCallback> cache) {
        if (cache != null && cache.get() != null) {
            cache.get().onRequestEnd(what);
        }
        if (callback.get() != null) {
            callback.get().onRequestEnd(what);
        }
    }

    /**
     * The second parameter carries the unwrapped result, not a request id. It goes unchanged to
     * onDataSuccess on both callbacks.
     */
    private void onData(int what, Object requestId, WeakReference<IRequestCallback> cache) {
        if (cache != null && cache.get() != null) {
            cache.get().onDataSuccess(what, requestId);
        }
        LogUtil.INSTANCE.logD(TAG, "onData ");
        if (callback.get() != null) {
            callback.get().onDataSuccess(what, requestId);
        }
    }

    /**
     * Only ApiException errors are reported. Any other Throwable reaches neither callback nor
     * helper, though onEnd still runs through doFinally.
     */
    private void onException(int what, Object error, WeakReference<IRequestCallback> cache) {
        if (error instanceof ApiException) {
            ApiException e = ((ApiException) error);
            if (cache != null && cache.get() != null) {
                cache.get().onDataError(what, error);
            }
            LogUtil.INSTANCE.logD(TAG, "onException " + e.getDisplayMessage());
            if (callback.get() != null) {
                callback.get().onDataError(what, error);
            }
            // The helper gets the code and display message after both callbacks; with the default
            // BaseRequestUIHelper, only code 1002 shows a toast.
            IRequestUIHelper helper = this.helper.get();
            if (helper != null) {
                helper.showErrorToast(e.getCode(), e.getDisplayMessage());
            }
        }
    }
}
