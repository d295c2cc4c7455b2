/*
 * Sends network calls to registered service objects found by reflection and reports each call's
 * progress through callback methods. Each public entry point posts onRequestBegin to mHandler and
 * then does the lookup and enqueue on AsyncTask's shared thread pool. The POST path builds a
 * key=value body that includes a date-based FKEY hash and passes it as the one argument. The GET
 * path matches a method by the runtime classes of its arguments. Both paths pass responses to
 * onDataArrival, which picks success or error. On the POST path a per-call callback takes
 * precedence over the shared mCallback.
 */
package com.alvelix.delivery.capabilities.network.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.alvelix.delivery.bridge.network.request.IRequestCallback;
import com.alvelix.delivery.bridge.network.request.IRequestUIHelper;
import com.alvelix.delivery.bridge.network.request.NullRequestCallback;
import com.alvelix.delivery.capabilities.network.register.InterfaceRegister;
import com.alvelix.delivery.common.utils.DateTimeUtil;
import com.alvelix.delivery.common.utils.SecurityUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Request implements IRequest {

    private static final String TAG = "Custom_Request";

    /**
     * Outcome codes passed to onDataError by the POST failure path; the other error paths pass
     * null or the Response instead.
     */
    public enum Status {
        NO_NETWORK,
        FAIL,
        SUCCESS,
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this Request, so
     * every posted callback runs on that thread and construction needs a thread with a Looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Shared fallback for calls without their own callback; it starts as the null-object instance
     * and setCallback refuses null, so it is not null in normal use.
     */
    private IRequestCallback mCallback = NullRequestCallback.instance;

    /**
     * The begin notification is posted to the handler before the request work is queued on the
     * pool; a non-null callback receives every event of this call instead of mCallback.
     */
    @Override
    public void requestDataPost(final int sequenceCode, final Class<?> p2, final String url,
                                String p3, HashMap tokenMap, final IRequestCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRequestBegin(sequenceCode);
                } else if (mCallback != null) {
                    mCallback.onRequestBegin(sequenceCode);
                }
            }
        });

        // The reflective lookup, body building and enqueue run off the handler thread on the pool.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                _requestDataPost(sequenceCode, p2, url, true, false, p3, tokenMap, callback);
            }
        });
    }
    /**
     * Same sequence as the overload above but passes a null callback, so begin, data, error and
     * end events all go to mCallback.
     */
    @Override
    public void requestDataPost(final int sequenceCode, final Class<?> p2,  final String url, String p3, HashMap tokenMap) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onRequestBegin(sequenceCode);
                }
            }
        });

        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                _requestDataPost(sequenceCode, p2, url,true,false,p3,tokenMap,null);
            }
        });
    }


    /**
     * Builds the form-style body, finds the service method named by url and enqueues its Call.
     * Reflection failures are reported by posting onDataError and then onRequestEnd.
     */
    private void _requestDataPost(final int sequenceCode, final Class<?> p2,  final String url, boolean isEncrypt, boolean useCache,String p3, HashMap tokenMap, final IRequestCallback callback) {
        String time = DateTimeUtil.INSTANCE.getCurrentYearDate("yyyyMMdd");

        StringBuilder sb = new StringBuilder();
        // FKEY input is p3, then today's yyyyMMdd digits, then ",car,"; for p3 "abc" that is "abc"
        // + eight date digits + ",car,". A null p3 is appended as the text "null" by
        // StringBuilder.
        sb.append(p3);
        sb.append(time);
        sb.append(",car,");
        Log.e("POST","stringBuilder "+sb.toString());

        String fkey = SecurityUtil.INSTANCE.md5(sb.toString());
        // A caller's map is not copied: the FKEY entry is put into it in place and replaces any
        // FKEY it already held.
        if (tokenMap == null) {
            tokenMap = new HashMap();
        }

        tokenMap.put("FKEY",fkey);

        StringBuilder bodyBuilder = new StringBuilder();
        // Joins the entries as key=value with '&' only between pairs, so {userId=7, FKEY=x}
        // becomes "userId=7&FKEY=x" or "FKEY=x&userId=7". The order follows HashMap iteration, not
        // insertion. The map always holds at least FKEY here. Keys and values are appended as they
        // are.
        Iterator<Map.Entry<String, String>> iterator = (Iterator<Map.Entry<String, String>>) tokenMap.entrySet().iterator();
        if (iterator.hasNext()) {
            while (true) {
                Map.Entry<String, String> entry = iterator.next();
                bodyBuilder.append(entry.getKey());
                bodyBuilder.append("=");
                bodyBuilder.append(entry.getValue());

                if (!iterator.hasNext()) {
                    break;
                }
                bodyBuilder.append("&");
            }
        }

        String json = bodyBuilder.toString();
        ComstomRequstBody requestBody = new ComstomRequstBody(MediaType.parse("application/json;charset=utf-8"), json);

        // The service object is registered under the fully qualified name of the interface class
        // p2.
        Object object = InterfaceRegister.findInterfaceByName(p2.getName());
        Log.e("POST","json "+json+",p2 "+p2.getName()+",object "+json.getClass().getName());

        try {
            // The API method is looked up by name on the registered interface implementation
            Class<?>[] paramsType = new Class[1];
            // The runtime class of the body is the only parameter type searched for, so the target
            // method must declare exactly that class.
            paramsType[0] = requestBody.getClass();
            Log.e("POST","body "+requestBody.getClass().getName());

            Method method = null;
            // getDeclaredMethod searches only methods declared on the object's own class,
            // including non-public ones, and ignores inherited ones. A missing name ends in the
            // NoSuchMethodException branch.
            method = object.getClass().getDeclaredMethod(url, paramsType);

            Log.e("POST","method name "+method.getName());
            Log.e("POST","call method "+method.getName()+",class "+object.getClass().getName());
            // invoke returns the Call without sending it; enqueue sends it asynchronously and
            // reports back through the Callback below.
            Call<ResponseBody> request = (Call<ResponseBody>) method.invoke(object, requestBody);
            Log.e("POST","call name "+request.getClass().getName());
            request.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        // Data is delivered when a body exists or the status is unsuccessful. A
                        // successful response with a null body skips onDataArrival and only gets
                        // onRequestEnd.
                        if (response.body() != null || !response.isSuccessful()) {
                            onDataArrival(sequenceCode, response, callback);
                        }

                        // onRequestEnd is called directly in Retrofit's callback, not posted
                        // through mHandler as the data events from onDataArrival are.
                        if (callback != null) {
                            callback.onRequestEnd(sequenceCode);
                        } else {
                            mCallback.onRequestEnd(sequenceCode);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, final Throwable t) {
                    // The class-name check affects only the log. Status becomes NO_NETWORK
                    // whenever t is non-null and stays FAIL only for a null t.
                    Status status = Status.FAIL;
                    if (t != null) {
                        Log.e("POST","onFailure "+" "+t.getClass().getName()+",t "+t.getMessage());
                        if(t.getClass().getName() == "java.net.ConnectException") {
                            Log.e("POST","t.getClass().getName() "+" "+t.getClass().getName()+",NO_NETWORK");
                        }
                        status = Status.NO_NETWORK;
                    }

                    if (callback != null) {
                        if (callback != null) {
                            final Status finalStatus1 = status;
                            // Error and end are posted in one Runnable, so onDataError always runs
                            // before onRequestEnd on the handler thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onDataError(sequenceCode, finalStatus1);
                                    if (callback != null) {
                                        callback.onRequestEnd(sequenceCode);
                                    }
                                }
                            });
                        }
                    } else if (mCallback != null) {
                        final Status finalStatus = status;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onDataError(sequenceCode, finalStatus);
                                if (mCallback != null) {
                                    mCallback.onRequestEnd(sequenceCode);
                                }
                            }
                        });
                    }
                }
            });

        } catch (NoSuchMethodException e) {
            // A reflection failure is reported like a network failure but with a null status in
            // place of a Status value.
            Log.e("POST","NoSuchMethodException "+e.getMessage().toString());
            if (callback != null) {
                if (callback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataError(sequenceCode, null);
                            if (callback != null) {
                                callback.onRequestEnd(sequenceCode);
                            }
                        }
                    });
                }
            } else if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onDataError(sequenceCode, null);
                        if (mCallback != null) {
                            mCallback.onRequestEnd(sequenceCode);
                        }
                    }
                });
            }
        } catch (IllegalAccessException e) {
            // The lookup can find non-public methods that invoke is not allowed to call; that case
            // reports the same null-status error.
            Log.e("POST","IllegalAccessException");
            if (callback != null) {
                if (callback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataError(sequenceCode, null);
                            if (callback != null) {
                                callback.onRequestEnd(sequenceCode);
                            }
                        }
                    });
                }
            } else if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onDataError(sequenceCode, null);
                        if (mCallback != null) {
                            mCallback.onRequestEnd(sequenceCode);
                        }
                    }
                });
            }
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps whatever the service method itself threw; that inner
            // exception is the one printed.
            Log.e("POST","InvocationTargetException ");
            e.getTargetException().printStackTrace();
            if (callback != null) {
                if (callback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataError(sequenceCode, null);
                            if (callback != null) {
                                callback.onRequestEnd(sequenceCode);
                            }
                        }
                    });
                }
            } else if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onDataError(sequenceCode, null);
                        if (mCallback != null) {
                            mCallback.onRequestEnd(sequenceCode);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shorthand for requestDataEx with isEncrypt set to true.
     */
    @Override
    public void requestData(final int sequenceCode,
                            final Class<?> p2,
                            final String url,
                            final Object... params) {
        requestDataEx(sequenceCode, p2, url, true, params);
    }

    /**
     * The GET entry points take no per-call callback, so begin, data, error and end all go to
     * mCallback.
     */
    @Override
    public void requestDataEx(final int sequenceCode,
                              final Class<?> p2,
                              final String url,
                              final boolean isEncrypt,
                              final Object... params) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onRequestBegin(sequenceCode);
                }
            }
        });

        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                _requestDataGet(sequenceCode, p2, url, isEncrypt, false, params);
            }
        });
    }

    /**
     * Follows the same begin-then-pool sequence as requestDataEx.
     */
    @Override
    public void requestDataWithCache(final int sequenceCode,
                                     final Class<?> p2,
                                     final String url,
                                     final boolean isEncrypt,
                                     final Object... params) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onRequestBegin(sequenceCode);
                }
            }
        });

        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                _requestDataGet(sequenceCode, p2, url, false, isEncrypt, params);
            }
        });
    }

    private void _requestDataGet(final int sequenceCode,
                                 final Class<?> p2,
                                 final String url,
                                 final boolean isEncrypt,
                                 final boolean useCache,
                                 final Object... params) {

        // The service object is found by the interface name in the same way as on the POST path.
        final Object object = InterfaceRegister.findInterfaceByName(p2.getName());

        Log.e("POST","p2 "+p2.getName()+",object "+object.getClass().getName());
        try {
            Method method = null;
            if (params != null) {
                // Parameter types come from the arguments' runtime classes: ("42", 5) searches for
                // (String, Integer), so a method declaring int would not match. A null argument
                // contributes a null type.
                Class<?>[] paramsType = new Class[params.length];
                for (int index = 0; index < params.length; index++) {
                    if (params[index] != null) {
                        paramsType[index] = params[index].getClass();
                    } else {
                        paramsType[index] = null;
                    }
                }
                // getMethod finds public methods only, including inherited ones, unlike the
                // getDeclaredMethod lookup on the POST path.
                method = object.getClass().getMethod(url, paramsType);
            } else {
                // Varargs calls with no arguments pass an empty array, not null, so this branch
                // runs only when a null array is passed explicitly.
                method = object.getClass().getMethod(url);
            }

            Call<ResponseBody> request = null;
            if (params != null) {
                request = (Call<ResponseBody>) method.invoke(object, params);
            } else {
                request = (Call<ResponseBody>) method.invoke(object);
            }

            request.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Reading the body here consumes it, so for "getDpid" the response is rebuilt
                    // around the text that was read before it reaches onDataArrival.
                    if (url.equals("getDpid")){
                        try {
                            String bodyText = response.body().string();
                            Log.e("Custom_Request","_requestData body "+bodyText);
                            // The rebuilt response keeps the original raw response, so its status
                            // code and headers are unchanged.
                            response = Response.success(ResponseBody.create(response.body().contentType(), bodyText), response.raw());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e("ACCOUNT","_requestData onResponse "+response.toString());
                    // Same delivery rule as the POST path; the null callback makes onDataArrival
                    // route to mCallback.
                    if (response.body() != null || !response.isSuccessful()) {
                        onDataArrival(sequenceCode, response, null);
                    }
                    // Called directly in Retrofit's callback rather than posted, unlike the
                    // failure path below.
                    mCallback.onRequestEnd(sequenceCode);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // The GET failure path passes a null status, with no NO_NETWORK/FAIL
                    // distinction.
                    t.printStackTrace();
                    if (mCallback != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onDataError(sequenceCode, null);
                                mCallback.onRequestEnd(sequenceCode);
                            }
                        });
                    }
                }
            });
        } catch (NoSuchMethodException e) {
            // A missing method here reports only onRequestEnd, with no onDataError.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onRequestEnd(sequenceCode);
                }
            });
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Access and invocation failures report an error and then the end, in one posted
            // Runnable so they keep that order.
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onDataError(sequenceCode, null);
                    mCallback.onRequestEnd(sequenceCode);
                }
            });
        }
    }

    /**
     * Routes one response: a null response or body gives onDataError with the Response, a
     * successful body gives onDataSuccess with the ResponseBody, and an unsuccessful status with a
     * body gives onDataError. For example, a 404 with an error body gives
     * onDataError(sequenceCode, response). Subclasses may override it.
     */
    protected void onDataArrival(final int sequenceCode, final Response<ResponseBody> response, final IRequestCallback callback) {
        if (null != callback) {
            if (response == null || response.body() == null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataError(sequenceCode, response);
                    }
                });
            } else {
                final ResponseBody responseBody = response.body();
                if (response.isSuccessful()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataSuccess(sequenceCode, responseBody);
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataError(sequenceCode, response);
                        }
                    });
                }
            }
        } else {
            // With no callback and no mCallback nothing is delivered.
            if (null == mCallback) {
                return;
            }
            if (response == null || response.body() == null) {
                // Unlike the other branches, this error is delivered on the calling thread rather
                // than posted to mHandler.
                mCallback.onDataError(sequenceCode, response);
            } else {
                final ResponseBody responseBody = response.body();
                if (response.isSuccessful()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onDataSuccess(sequenceCode, responseBody);
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onDataError(sequenceCode, response);
                        }
                    });
                }
            }
        }
    }

    /**
     * The anonymous callbacks read mCallback when they run, so a replacement also receives events
     * of requests already in flight that have no callback of their own.
     */
    @Override
    public void setCallback(IRequestCallback callback) {
        if (callback == null) {
            throw new RuntimeException("callback is null");
        }
        mCallback = callback;
    }

    public static void defaultOnDataError(Context context, int sequenceCode, Object response, IRequestUIHelper helper) {
    }
}
