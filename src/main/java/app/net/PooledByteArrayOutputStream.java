/*
 * Byte output stream whose backing arrays are borrowed from a Volley ByteArrayPool rather than
 * allocated directly. Both write overloads call ensureCapacity before the superclass writes, so
 * the superclass never has to grow the array itself. Any array that is replaced, or left behind on
 * close or finalize, is returned to the pool.
 */
package app.net;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;
    
    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // The first borrowed array holds at least 256 bytes, even when size is zero or negative.
        buf=pool.getBuf(Math.max(size, 256));
    }

    public final void ensureCapacity(int growSize) {
        if(count + growSize <= buf.length)return;
        byte[] oldBuf=buf;
        // Asks for double the needed size, so repeated small writes seldom reallocate; with count
        // 300 and growSize 10 it requests 620 bytes.
        buf=pool.getBuf((count + growSize) * 2);
        // Only the first count bytes are valid, so only those are copied into the new array.
        System.arraycopy(oldBuf, 0, buf, 0, count);
        pool.returnBuf(oldBuf);
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        // Clearing buf keeps finalize from handing the same array back to the pool a second time.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }


    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
