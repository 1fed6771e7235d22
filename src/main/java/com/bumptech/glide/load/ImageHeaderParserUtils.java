/*
 * Asks a list of ImageHeaderParsers, in order, for an image's orientation or its type, reading
 * from a file descriptor, a stream or a ByteBuffer. Each source gets a reader that runs one parser
 * and then rewinds the source, so every parser starts from the first byte. The Internal loops
 * return the first answer that is not -1 or UNKNOWN. Stream sources are marked before parsing and
 * reset after each attempt.
 */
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


public abstract class ImageHeaderParserUtils {
    /**
     * Runs one parser on the source and must leave the source rewound, because the next parser
     * reads it again.
     */
    public interface OrientationReader {
        int getOrientationAndRewind(ImageHeaderParser parser) throws IOException;
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return getOrientationInternal(parsers, new OrientationReader() {
            public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                // Builds a fresh buffered stream over the rewound descriptor for each parser.
                // release returns the pooled buffer, and the stream is not closed, so the
                // descriptor stays open for the next parser.
                try {
                    is = new RecyclableBufferedInputStream(
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    // Rewinds again after parsing, so the descriptor is back at its start for the
                    // next parser or for the caller.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        // A null stream yields -1, the same answer as when no parser finds an orientation.
        if (is == null) {
            return -1;
        }
        InputStream is2 = is;
        // A stream without mark support is wrapped in a pooled buffer so that it can be reset
        // between parsers.
        if (!is.markSupported()) {
            is2 = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // 5242880 bytes is 5 MB; a parser may read up to this far and reset will still return to
        // the start.
        is2.mark(5242880);
        final InputStream is3 = is2;
        return getOrientationInternal(parsers, new OrientationReader() {
            public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(is3, byteArrayPool);
                } finally {
                    is3.reset();
                }
            }
        });
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, ByteBuffer buffer, final ArrayPool byteArrayPool) throws IOException {
        // A null buffer yields -1 without asking any parser.
        if (buffer == null) {
            return -1;
        }
        return getOrientationInternal(parsers, new OrientationReader() {
            public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(buffer, byteArrayPool);
                } finally {
                    // Resets the buffer's position after each parser, so the next one sees the
                    // whole buffer.
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    /**
     * Example: with parsers A and B, if A returns -1 and B returns 6, the result is 6 and no later
     * parser is called; an empty list returns -1.
     */
    public static int getOrientationInternal(List<ImageHeaderParser> parsers, OrientationReader reader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int orientation = reader.getOrientationAndRewind(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Type counterpart of OrientationReader: it returns one parser's answer and leaves the source
     * rewound afterwards.
     */
    public interface TypeReader {
        ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException;
    }

    public static ImageType getType(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return getTypeInternal(parsers, new TypeReader() {
            public ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    // getType receives only the stream; byteArrayPool is used for the stream's
                    // buffer and is not passed to the parser.
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageType getType(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        // A null stream yields UNKNOWN without asking any parser.
        if (is == null) {
            return ImageType.UNKNOWN;
        }
        InputStream is2 = is;
        if (!is.markSupported()) {
            is2 = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is2.mark(5242880);
        final InputStream is3 = is2;
        return getTypeInternal(parsers, new TypeReader() {
            public ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(is3);
                } finally {
                    is3.reset();
                }
            }
        });
    }

    /**
     * Takes no ArrayPool, because the buffer is passed straight to each parser.
     */
    public static ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }
        return getTypeInternal(parsers, new TypeReader() {
            public ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(buffer);
                } finally {
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    /**
     * The first type other than UNKNOWN wins; if every parser returns UNKNOWN, or the list is
     * empty, the result is UNKNOWN.
     */
    public static ImageType getTypeInternal(List<ImageHeaderParser> parsers, TypeReader reader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageType type = reader.getTypeAndRewind(parsers.get(i));
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }
}
