// Stand-in for the Baidu map SDK (com.baidu.mapapi): start-up of the SDK; the stand-in has no native engine or key check, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
