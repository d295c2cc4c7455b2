/*
 * Issues network calls by reflection. requestMaker finds the service object registered in
 * InterfaceRegister under the class's name, calls the named method and expects an Observable of
 * Response back. That stream then goes through ResponseTransformer.handleResult and the shared
 * scheduler setup. Before the call, a Body argument becomes a JSON request body and a Map becomes
 * a map of multipart parts, and the method is matched on the converted arguments' exact classes. A
 * missing service, a failed lookup or invocation, or a non-Observable result all yield an empty
 * stream instead of an error.
 */
package com.alvelix.delivery.capabilities.network.request;

import android.util.Log;

import com.alvelix.delivery.capabilities.network.register.InterfaceRegister;
import com.alvelix.delivery.capabilities.network.response.Response;
import com.alvelix.delivery.capabilities.network.response.ResponseTransformer;
import com.alvelix.delivery.capabilities.network.schedulers.SchedulerProvider;
import com.alvelix.delivery.common.utils.LogUtil;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RXRequest {

    private final static String TAG = "RXRequest";

    /**
     * One Gson per instance, reused by both places that turn Body objects into JSON text.
     */
    private Gson gson;

    public RXRequest(){
        gson = new Gson();
    }

    /**
     * The empty fallback stream from requestMakerInternal goes through the same two transformers
     * as a real result.
     */
    public Observable<Object> requestMaker(Class cla, String name, Object... params) {
        return requestMakerInternal(cla, name, params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers());
    }

    private <T> Observable<Response<T>> requestMakerInternal(Class cla, String name, Object... params) {
        LogUtil.INSTANCE.logW(TAG,"class name " + cla.getClass().getName() + ",methodName " + name);
        // Services are keyed by the fully qualified class name, so registration must use
        // cla.getName(). An unregistered class goes straight to the empty stream.
        Object internface = InterfaceRegister.findInterfaceByName(cla.getName());
        if (internface != null) {
            Object object = null;
            try {

                // A null varargs array and a one-element array holding null both mean "call the
                // no-argument method". An empty array takes the argument branch, which then looks
                // up a declared method with zero parameters.
                if (params == null) {
                    Log.e("POST","no para");
                    object = invokeNoParaMethod(internface,name);
                } else if (params != null && params.length == 1 && params[0] == null) {
                    Log.e("POST","no para");
                    object = invokeNoParaMethod(internface,name);
                } else {
                    Log.e("POST","mutil para "+params.length);
                    object = invokeHasParaMethod(internface,name,params);
                }


                // A non-Observable return, including null, falls through to the empty stream. The
                // cast is unchecked, so the element type is not verified here.
                if (object instanceof Observable) {
                    return (Observable<Response<T>>) object;
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                // Also prints the exception that the invoked method itself threw.
                e.getTargetException().printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return NULL();
    }

    /**
     * Wraps each map value as a multipart/form-data part: a null value becomes "" and a non-String
     * value fails the cast. getDeclaredMethod matches exactly, so the target must be declared on
     * the object's own class with one HashMap parameter.
     */
    private Object invokeBodyFormDataMethod(Object object, String name, Map<String,Object> params)
            throws NoSuchMethodException,InvocationTargetException,IllegalAccessException{
        Map<String,RequestBody> requestBodyMap = new HashMap<>();
        for (String key:params.keySet()){
            requestBodyMap.put(key,
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"), params.get(key) == null ? "" : (String)params.get(key)));
            LogUtil.INSTANCE.logD(TAG,"key " + key + ",value " + params.get(key));
        }
        Class<?> [] cls = new Class[1];
        cls[0] = requestBodyMap.getClass();
        Method method;
        LogUtil.INSTANCE.logD(TAG,"requestBodyMap size " + requestBodyMap.size());
        method = object.getClass().getDeclaredMethod(name,cls);

        return method.invoke(object,requestBodyMap);
    }

    /**
     * Serialises the Body to JSON and sends it as text/plain. The target must be declared on the
     * object's own class and take exactly one ComstomRequstBody.
     */
    private Object invokeBodyRawMethod(Object object, String name, Body params)
            throws NoSuchMethodException,InvocationTargetException,IllegalAccessException{

        final String json = gson.toJson(params);
        Log.e("POST","json " + json);

        ComstomRequstBody body = new ComstomRequstBody(MediaType.parse("text/plain"),json);

        Class<?> cls[] = new Class[1];
        cls[0] = body.getClass();
        Method method;
        Log.e("POST","body "+ body.getClass().getName());

        method = object.getClass().getDeclaredMethod(name,cls);

        return method.invoke(object,body);
    }

    /**
     * Uses getMethod, so public inherited and interface methods are found. The getDeclaredMethod
     * lookups elsewhere see only methods declared on the object's own class.
     */
    private Object invokeNoParaMethod(Object object, String name) throws NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        Method method;
        method = object.getClass().getMethod(name);
        return method.invoke(object);
    }

    /**
     * Rewrites params in place, so the caller's array holds the converted bodies afterwards.
     */
    private Object invokeHasParaMethod(Object object, String name, Object... params)
            throws NoSuchMethodException,InvocationTargetException,IllegalAccessException{
        Class<?> cls[] = new Class[params.length];
        Log.e("POST","1");
        for (int i = 0; i < params.length; i++) {
            Log.e("POST","i "+ params[i]);
            // A Body becomes a UTF-8 JSON body. For example, FKEY "abc" serialises as
            // {"FKEY":"abc"}, and a null FKEY gives {}.
            if(params[i] instanceof Body){
                final String json = gson.toJson((Body)params[i]);
                Log.e("POST","json "+json);
                ComstomRequstBody body = new ComstomRequstBody(MediaType.parse("application/json;charset=utf-8"), json);
                cls[i] = body.getClass();
                params[i] = body;
            }else if(params[i] instanceof Map){
                Map<String,RequestBody> requestBodyMap = new HashMap<>();
                Map<String,Object> map = (Map<String, Object>) params[i];
                Set<String> keys = map.keySet();
                Iterator iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = (String)iterator.next();
                    requestBodyMap.put(key,
                            RequestBody.create(
                                    MediaType.parse("multipart/form-data"), map.get(key) == null ? "" : (String)map.get(key)));
                    LogUtil.INSTANCE.logD(TAG,"key " + key + ",value " + map.get(key));
                }
                cls[i] = requestBodyMap.getClass();
                params[i] = requestBodyMap;
            }

            // This overrides the cls[i] set in the branches above. A null argument is typed as
            // String, so it matches only a String parameter. Other arguments need exact runtime
            // types, for example an Integer argument does not match an int parameter.
            if (params[i] == null) {
                cls[i] = String.class;
            } else {
                cls[i] = params[i].getClass();
            }
        }

        Method method;
        Log.e("POST","2");
        // The lookup is exact and covers only methods declared on the object's own class, not
        // inherited ones.
        method = object.getClass().getDeclaredMethod(name, cls);
        return method.invoke(object, params);
    }

    /**
     * Stream that completes without emitting anything, returned by requestMakerInternal whenever
     * no usable Observable was obtained.
     */
    private <R> Observable<Response<R>> NULL() {
        return Observable.empty();
    }
}
