/*
 * Request body whose string is encoded to bytes once in the constructor. Because of that, its
 * length is known up front and every write sends the same bytes.
 */
package com.alvelix.delivery.capabilities.network.request;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;

public class ComstomRequstBody extends RequestBody {

    int mByteCount;
    byte[] mContent;
    MediaType mContentType;

    /**
     * The charset comes from the media type. For example, "application/json" without a charset is
     * encoded as UTF-8 and its type becomes "application/json; charset=utf-8". A null type also
     * means UTF-8, and the type stays null.
     */
    public ComstomRequstBody(MediaType contentType, String content) {

        Charset charset = Util.UTF_8;
        if (contentType != null) {
            charset = contentType.charset();
            if (charset == null) {
                charset = Util.UTF_8;
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        byte[] bytes = content.getBytes(charset);

        this.mContentType = contentType;
        if (bytes == null) throw new NullPointerException("bytes == null");
        Util.checkOffsetAndCount(bytes.length, 0, bytes.length);
        // The length counts bytes, not characters: "é" counts as 2 under UTF-8.
        this.mByteCount = bytes.length;
        this.mContent = bytes;
    }


    @Override
    public long contentLength() {
        return mByteCount;
    }

    @Override
    public MediaType contentType() {
        return mContentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(mContent, 0, mByteCount);
    }
}
