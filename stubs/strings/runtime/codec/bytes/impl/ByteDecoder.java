/*
 * Stand-in for the string codec runtime (not the real thing): it applies no key and decodes
 * nothing, so a hidden string stays as the bytes it was given (empty input gives "").
 */
package strings.runtime.codec.bytes.impl;

import java.nio.charset.StandardCharsets;

public class ByteDecoder {
    public String decode(byte[] key, byte[] value) {
        return new String(value, StandardCharsets.UTF_8);
    }
}
