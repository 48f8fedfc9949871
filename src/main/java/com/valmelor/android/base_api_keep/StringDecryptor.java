/*
 * Turns a pair of byte arrays into a String through one ByteDecoder shared by all callers; STR
 * just forwards to decode.
 */
package com.valmelor.android.base_api_keep;

import strings.runtime.codec.bytes.impl.ByteDecoder;

public final class StringDecryptor {
    private static final ByteDecoder decoder = new ByteDecoder();

    public static String decode(final byte[] proguard, final byte[] value) {
        return decoder.decode(proguard, value);
    }

    public static String STR(final byte[] proguard, final byte[] value) {
        return decode(proguard, value);
    }
}
