/*
 * Lets Glide read a ByteBuffer again from its start by resetting the position and returning the
 * same buffer. The nested factory wraps each buffer it is given in a new rewinder.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public ByteBuffer rewindAndGet() {
    ((Buffer) buffer).position(0);
    // Only the position moves, and the limit is left as it was, so the readable range stays the
    // same.
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  public static class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {
    public ByteBufferRewinderFactory() {
    }

    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @Override
    public DataRewinder<ByteBuffer> build(ByteBuffer data) {
      return create(data);
    }

    /**
     * build delegates here, so both methods return a new rewinder around the given buffer without
     * copying it.
     */
    public DataRewinder<ByteBuffer> create(ByteBuffer data) {
      return new ByteBufferRewinder(data);
    }
  }
}
