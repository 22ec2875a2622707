/*
 * Stand-in for the GrowingIO SDK's com.growingio.android.sdk.codec.Base64, missing from the first commit's
 * copy of that SDK: the group coding that Base64OutputStream calls (3 bytes to 4 characters and back, in
 * the standard alphabet with '=' padding). In the decoding table -5 marks white space, -1 the padding sign
 * and -9 any other byte.
 */
package com.growingio.android.sdk.codec;

class Base64 {

    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    private static final byte[] DECODABET = new byte[256];

    static {
        java.util.Arrays.fill(DECODABET, (byte) -9);
        for (int i = 0; i < ALPHABET.length; i++) {
            DECODABET[ALPHABET[i]] = (byte) i;
        }
        DECODABET[' '] = -5;
        DECODABET['\t'] = -5;
        DECODABET['\n'] = -5;
        DECODABET['\r'] = -5;
        DECODABET['='] = -1;
    }

    static byte[] getDecodabet(int options) {
        return DECODABET;
    }

    /** Encodes the first numSigBytes (1 to 3) of three into the four bytes of b4, and returns b4. */
    static byte[] encode(byte[] b4, byte[] three, int numSigBytes, int options) {
        int bits = (three[0] & 0xff) << 16
                | (numSigBytes > 1 ? (three[1] & 0xff) << 8 : 0)
                | (numSigBytes > 2 ? three[2] & 0xff : 0);
        b4[0] = ALPHABET[bits >>> 18 & 0x3f];
        b4[1] = ALPHABET[bits >>> 12 & 0x3f];
        b4[2] = numSigBytes > 1 ? ALPHABET[bits >>> 6 & 0x3f] : (byte) '=';
        b4[3] = numSigBytes > 2 ? ALPHABET[bits & 0x3f] : (byte) '=';
        return b4;
    }

    /** Decodes four characters of source into dest, and returns the number of bytes written (1 to 3). */
    static int decode(byte[] source, int srcOffset, byte[] dest, int destOffset, int options) {
        int bits = DECODABET[source[srcOffset]] << 18 | DECODABET[source[srcOffset + 1]] << 12;
        if (source[srcOffset + 2] == '=') {
            dest[destOffset] = (byte) (bits >>> 16);
            return 1;
        }
        bits |= DECODABET[source[srcOffset + 2]] << 6;
        if (source[srcOffset + 3] == '=') {
            dest[destOffset] = (byte) (bits >>> 16);
            dest[destOffset + 1] = (byte) (bits >>> 8);
            return 2;
        }
        bits |= DECODABET[source[srcOffset + 3]];
        dest[destOffset] = (byte) (bits >>> 16);
        dest[destOffset + 1] = (byte) (bits >>> 8);
        dest[destOffset + 2] = (byte) bits;
        return 3;
    }
}
