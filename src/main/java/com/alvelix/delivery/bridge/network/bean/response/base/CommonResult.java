/*
 * Base of every response bean here: it carries type, errorcode and msg and classifies the outcome
 * by comparing msg with fixed strings. It extends OkHttp's ResponseBody only as a type, because
 * its data lives in public fields; the body methods report zero length, no media type and no
 * source.
 */
package com.alvelix.delivery.bridge.network.bean.response.base;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

@SuppressWarnings("unused")
public class CommonResult extends ResponseBody {
    public int type;
    public int errorcode;
    public String msg;

    /**
     * 默认返回msg 的内容
     */
    public String getMessage() {
        return msg;
    }

    /**
     * Success is decided by msg text alone; errorcode is not consulted, and a null msg counts as
     * failure. DefaultResult overrides this with its own test.
     */
    public boolean isSuccsssful() {
        return msg != null && msg.equals("success");
    }

    /**
     * Each token check returns false for a null msg and otherwise needs an exact match with its
     * literal, so any extra text or whitespace yields false.
     */
    public boolean isTokenOverdue() {
        if (msg == null) {
            return false;
        }
        return msg.equals("令牌过期");
    }

    public boolean isTokenIllegal() {
        if (msg == null) {
            return false;
        }
        return msg.equals("令牌非法");
    }

    public boolean isTokenInvalid() {
        if (msg == null) {
            return false;
        }
        return msg.equals("令牌失效");
    }

    /**
     * These overrides satisfy the abstract ResponseBody contract without supplying a stream, so
     * reading this object as a body yields no bytes.
     */
    @Override
    public long contentLength() {
        return 0;
    }

    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public BufferedSource source() {
        return null;
    }
}
