package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;


public abstract class a_2 {
    public interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    public static int a(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return d(parsers, new g_2() {
            public int a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    int d = parser.getOrientation(is, byteArrayPool);
                    return d;
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int b(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        InputStream is2 = is;
        if (!is.markSupported()) {
            is2 = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is2.mark(5242880);
        final InputStream is3 = is2;
        return d(parsers, new g_2() {
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    int d = parser.getOrientation(is3, byteArrayPool);
                    return d;
                } finally {
                    is3.reset();
                }
            }
        });
    }

    public static int c(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer, final ArrayPool byteArrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        final ByteBuffer buffer = byteBuffer;
        return d(parsers, new g_2() {
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    int b = parser.getOrientation(buffer, byteArrayPool);
                    return b;
                } finally {
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    public static int d(List<ImageHeaderParser> parsers, g_2 callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int orientation = callback.a(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public interface h_2 {
        ImageType a(ImageHeaderParser parser) throws IOException;
    }

    public static ImageType e(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return h(parsers, new h_2() {
            public ImageType a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    ImageType c = parser.getType(is);
                    return c;
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageType f(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }
        InputStream is2 = is;
        if (!is.markSupported()) {
            is2 = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is2.mark(5242880);
        final InputStream is3 = is2;
        return h(parsers, new h_2() {
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    ImageType c = parser.getType(is3);
                    return c;
                } finally {
                    is3.reset();
                }
            }
        });
    }

    public static ImageType g(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        final ByteBuffer buffer = byteBuffer;
        return h(parsers, new h_2() {
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    ImageType a = parser.getType(buffer);
                    return a;
                } finally {
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    public static ImageType h(List<ImageHeaderParser> parsers, h_2 callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageType type = callback.a(parsers.get(i));
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }
}
