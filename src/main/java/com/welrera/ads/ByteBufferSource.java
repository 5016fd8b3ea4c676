/*
 * Rewinds the backing buffer and wraps it as a DataSource each time it is opened.
 */
package com.welrera.ads;

import java.io.IOException;
import java.nio.Buffer;

public abstract class ByteBufferSource {

    public DataSource openSource() throws IOException {
        // Assumes the concrete object is a ByteBufferHolder; any other subclass throws
        // ClassCastException.
        ByteBufferHolder holder = (ByteBufferHolder) this;
        ((Buffer) holder.buffer).position(0);
        return new ByteBufferDataSource(holder.buffer);
    }

}
