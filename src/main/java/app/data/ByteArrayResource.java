package app.data;

import engine.ResourceHandle;

import util.Checks;

/**
 * Wraps a non-null byte array. Its size is the array length in bytes, and cleanup releases
 * nothing.
 */
public class ByteArrayResource implements ResourceHandle<byte[]> {

  public final byte[] bytes;

  public ByteArrayResource(byte[] bytes) {
    this.bytes = Checks.checkNotNull(bytes);
  }

  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @Override
  public byte[] get() {
    return bytes;
  }

  @Override
  public int getSize() {
    return bytes.length;
  }

  @Override
  public void cleanup() {
    // do nothing.
  }
}
