package com.welrera.ads;

import java.nio.ByteBuffer;

/**
 * Bytes held in a buffer.
 */
public class ByteBufferDataSource implements DataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
