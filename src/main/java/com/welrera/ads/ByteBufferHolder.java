/*
 * Holds one ByteBuffer as a ByteBufferSource, keeping the given reference.
 */
package com.welrera.ads;

import java.nio.ByteBuffer;

public final class ByteBufferHolder extends ByteBufferSource {
    public final ByteBuffer buffer;

    public ByteBufferHolder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

}
