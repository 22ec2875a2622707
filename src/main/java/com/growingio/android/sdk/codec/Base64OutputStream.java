/*
 * Wraps an output stream and Base64-encodes or decodes every byte written through it, chosen by
 * option bit 1. Bytes collect in a small buffer, and each full group of 3 (encoding) or 4
 * (decoding) is converted by Base64 and written to the wrapped stream. flushBuffer or close then
 * handles any leftover partial group. With option bit 8 set, encoding inserts a newline after
 * every 76 output characters.
 */
package com.growingio.android.sdk.codec;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream {
    private boolean encoding;
    private int bufferSize;
    private int bufferPosition;
    private int lineLength;
    private boolean breakLines;
    private byte[] buffer;
    private byte[] decodabet;
    private int options;
    /**
     * Scratch array used in both directions: it receives the 4 encoded characters when encoding
     * and the decoded bytes when decoding.
     */
    private byte[] encodedBuffer;
    private boolean suspended;

    public Base64OutputStream(OutputStream out, int options) {
        super(out);
        this.breakLines = (options & 8) != 0;
        this.encoding = (options & 1) != 0;
        this.bufferSize = this.encoding ? 3 : 4;
        this.buffer = new byte[this.bufferSize];
        this.bufferPosition = 0;
        this.lineLength = 0;
        this.suspended = false;
        this.encodedBuffer = new byte[4];
        this.options = options;
        this.decodabet = Base64.getDecodabet(options);
    }

    public void flushBuffer() throws IOException {
        // Encoding pads a partial group through Base64.encode; decoding needs complete 4-character
        // groups, so any leftover bytes are an error.
        if (this.bufferPosition > 0) {
            if (this.encoding) {
                this.out.write(Base64.encode(this.encodedBuffer, this.buffer, this.bufferPosition, this.options));
                this.bufferPosition = 0;
            } else {
                throw new IOException("Base64 input not properly padded.");
            }
        }
    }

    public void close() throws IOException {
        this.flushBuffer();
        super.close();
        this.buffer = null;
        this.out = null;
    }

    public void write(int theByte) throws IOException {
        if (this.suspended) {
            this.out.write(theByte);
        } else {
            byte[] b4;
            int i;
            if (this.encoding) {
                this.buffer[this.bufferPosition++] = (byte)theByte;
                if (this.bufferPosition >= this.bufferSize) {
                    b4 = Base64.encode(this.encodedBuffer, this.buffer, this.bufferSize, this.options);
                    this.out.write(b4);
                    // Each group yields 4 characters, so 19 groups (57 input bytes) reach 76 and
                    // trigger a newline byte.
                    this.lineLength += 4;
                    if (this.breakLines && this.lineLength >= 76) {
                        this.out.write(10);
                        this.lineLength = 0;
                    }

                    this.bufferPosition = 0;
                }
            } else if (this.decodabet[theByte & 127] > -5) {
                this.buffer[this.bufferPosition++] = (byte)theByte;
                if (this.bufferPosition >= this.bufferSize) {
                    i = Base64.decode(this.buffer, 0, this.encodedBuffer, 0, this.options);
                    this.out.write(this.encodedBuffer, 0, i);
                    this.bufferPosition = 0;
                }
            } else if (this.decodabet[theByte & 127] != -5) {
                throw new IOException("Invalid character in Base64 data.");
            }
        }

    }

    public void write(byte[] theBytes, int off, int len) throws IOException {
        if (this.suspended) {
            this.out.write(theBytes, off, len);
        } else {
            // Writes byte by byte so that grouping and line breaks work the same as for
            // single-byte writes.
            for(int i = 0; i < len; ++i) {
                this.write(theBytes[off + i]);
            }
        }

    }
}
