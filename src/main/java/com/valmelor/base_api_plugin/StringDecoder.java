/*
 * Passes both byte arrays unchanged to StringDecryptor.decode and returns its result, giving
 * callers in this package a local name for that method.
 */
package com.valmelor.base_api_plugin;

import com.valmelor.android.base_api_keep.StringDecryptor;

/**
 * The plugin module's name for StringDecryptor.decode.
 */
public final class StringDecoder {
    public static String decode(final byte[] proguard, final byte[] value) {
        return StringDecryptor.decode(proguard, value);
    }
}
