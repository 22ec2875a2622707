/*
 * Converts between Java strings and UTF-8 or ASCII bytes. Each decode uses a fresh CharsetDecoder
 * whose error handling follows the shared codingErrorAction, which is REPORT by default, so
 * malformed UTF-8 surfaces as a CodecException.
 */
package com.growingio.android.sdk.codec;

import com.growingio.android.sdk.protocol.exception.CodecException;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class StringCodec {
    /**
     * Public and read on every decodeUtf8 call, so changing it affects all later decodes in the
     * process.
     */
    public static CodingErrorAction codingErrorAction;

    public StringCodec() {
    }

    public static String decodeUtf8(ByteBuffer buffer) throws CodecException {
        CharsetDecoder decoder = Charset.forName("UTF8").newDecoder();
        decoder.onMalformedInput(codingErrorAction);
        decoder.onUnmappableCharacter(codingErrorAction);

        try {
            // mark and reset restore the buffer's position after a successful decode, so callers
            // can read the same bytes again.
            buffer.mark();
            String decoded = decoder.decode(buffer).toString();
            buffer.reset();
            return decoded;
        } catch (CharacterCodingException e) {
            throw new CodecException(1007, e);
        }
    }

    public static String newAsciiString(byte[] data, int offset, int byteCount) {
        try {
            return new String(data, offset, byteCount, "ASCII");
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name is rethrown unchecked, so these helpers declare no
            // checked exception.
            throw new RuntimeException(e);
        }
    }

    public static byte[] encodeUtf8(String string) {
        try {
            return string.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] encodeAscii(String string) {
        try {
            return string.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    static {
        codingErrorAction = CodingErrorAction.REPORT;
    }
}
