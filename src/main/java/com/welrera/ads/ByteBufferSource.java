package com.welrera.ads;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class ByteBufferSource {

    public DataSource openSource() throws IOException {
        ByteBufferHolder cast = (ByteBufferHolder) this;
        ((Buffer) cast.buffer).position(0);
        ByteBuffer buffer = cast.buffer;
        return new ByteBufferDataSource(buffer);
    }

}
