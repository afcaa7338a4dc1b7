/*
 * Static helpers that convert between hex text and numbers or bytes, with Commons Codec's Hex
 * doing the byte work.
 */
package com.mivaza.common.stringutils;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public class HexUtil {

    public static String toHexString(int value) {
        return Integer.toHexString(value);
    }

    /**
     * @return the byte as two hex digits
     */
    public static String toHexString(byte value) {
        return Hex.encodeHexString(new byte[] { value });
    }

    public static byte[] toByteArray(String hex) {
        try {
            // A failed decode, such as odd length or a non-hex character, becomes an unchecked
            // IllegalArgumentException, so callers need not catch DecoderException.
            return Hex.decodeHex(hex);
        } catch (DecoderException e) {
            throw new IllegalArgumentException("not a hex string:" + hex, e);
        }
    }
}
