/*
 * Builds a Uri through a fluent chain over Android's Uri.Builder, where each method changes the
 * shared builder and returns the same object. A chain starts either with host, which fixes the
 * scheme to http, or with scheme followed by host on the returned Schemed. build, callable only
 * within this package, then produces the Uri.
 */
package com.alvelix.delivery.common.service;

import android.net.Uri;

public class NavUri {
    protected Uri.Builder mBuilder;

    public NavUri() {
        mBuilder = new Uri.Builder();
    }

    public interface Schemed {
        NavUri host(String host);
    }

    public static NavUri host(String host) {
        NavUri navUri = new NavUri();
        navUri.mBuilder.scheme("http").authority(host);
        return navUri;
    }

    public static Schemed scheme(String scheme) {
        final NavUri navUri = new NavUri();
        navUri.mBuilder.scheme(scheme);
        // Schemed exposes only host, so the authority is set before any path or query call can be
        // chained.
        return new Schemed() {
            @Override
            public NavUri host(String host) {
                navUri.mBuilder.authority(host);
                return navUri;
            }
        };
    }

    Uri build() {
        return this.mBuilder.build();
    }

    public NavUri fragment(String fragment) {
        this.mBuilder.fragment(fragment);
        return this;
    }

    public NavUri param(String key, int value) {
        // Parameters are appended, so repeating a key keeps every value, and the builder encodes
        // both key and value.
        this.mBuilder.appendQueryParameter(key, String.valueOf(value));
        return this;
    }

    public NavUri param(String key, long value) {
        this.mBuilder.appendQueryParameter(key, String.valueOf(value));
        return this;
    }

    public NavUri param(String key, String value) {
        this.mBuilder.appendQueryParameter(key, value);
        return this;
    }

    public NavUri path(String path) {
        // Replaces any path set earlier, including segments added before this call.
        this.mBuilder.path(path);
        return this;
    }

    public NavUri segment(int segment) {
        // Numbers need no escaping, so after path("a") a call to segment(5) yields the path a/5.
        this.mBuilder.appendEncodedPath(String.valueOf(segment));
        return this;
    }

    public NavUri segment(long segment) {
        this.mBuilder.appendEncodedPath(String.valueOf(segment));
        return this;
    }

    public NavUri segment(String segment) {
        // The text is taken as already encoded, so the caller must escape characters such as
        // spaces, or a slash meant to sit inside one segment.
        this.mBuilder.appendEncodedPath(segment);
        return this;
    }
}
