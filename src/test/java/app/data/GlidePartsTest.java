/*
 * Tests Glide's header helpers with a parser list whose first parser recognizes nothing, so each
 * answer must come from the DefaultImageHeaderParser after it. Type and orientation are read from
 * a stream, a ByteBuffer and a ParcelFileDescriptor. Unreadable input must give UNKNOWN and -1.
 * The test also covers ByteArrayResource, which keeps its array and rejects null, and the rewinder
 * factory, which resets a buffer in place.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlidePartsTest {
    /** A JPEG header whose EXIF says orientation 6 (rotate 90°). */
    private static final byte[] JPEG = {
            (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0x00, 0x22, 'E', 'x', 'i', 'f', 0x00, 0x00,
            'M', 'M', 0x00, 0x2A, 0x00, 0x00, 0x00, 0x08, 0x00, 0x01,
            0x01, 0x12, 0x00, 0x03, 0x00, 0x00, 0x00, 0x01, 0x00, 0x06, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xD9};
    /**
     * Header bytes that the default parser reports as PNG; no orientation is read from them.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0};

    /** A parser that knows no format, as a list of parsers may hold before the one that does. */
    private static final ImageHeaderParser BLIND = new ImageHeaderParser() {
        public ImageType getType(InputStream is) { return ImageType.UNKNOWN; }
        public ImageType getType(ByteBuffer bb) { return ImageType.UNKNOWN; }
        public int getOrientation(InputStream is, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool) { return -1; }
        public int getOrientation(ByteBuffer bb, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool) { return -1; }
    };
    /**
     * BLIND comes first because ImageHeaderParserUtils asks the parsers in order and keeps the
     * first answer other than UNKNOWN or -1, so the default parser must still be reached.
     */
    private final List<ImageHeaderParser> parsers = Arrays.asList(BLIND, new DefaultImageHeaderParser());
    /**
     * The pool lends the byte arrays that the stream path buffers into.
     */
    private final LruArrayPool pool = new LruArrayPool();

    /**
     * Opens a fresh read-only descriptor for each lookup, so each read begins on its own handle.
     */
    private static ParcelFileDescriptorRewinder descriptor(File file) throws Exception {
        return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    @Test
    public void typeAndOrientationAreReadThroughTheParsersFromAStreamABufferAndAFileDescriptor() throws Exception {
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getType(parsers, new ByteArrayInputStream(JPEG), pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, new ByteArrayInputStream(JPEG), pool));
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(parsers, ByteBuffer.wrap(PNG)));
        // Orientation 6 comes back from a ByteBuffer just as it does from a stream.
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, ByteBuffer.wrap(JPEG), pool));
        // The header is written to a cache file so the descriptor path reads it from disk.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(JPEG);
        }
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getType(parsers, descriptor(file), pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, descriptor(file), pool));
    }

    @Test
    public void whatNoParserKnowsIsUnknown() throws Exception {
        byte[] text = "plain text".getBytes();
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, new ByteArrayInputStream(text), pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, new ByteArrayInputStream(text), pool));
        // A null buffer yields UNKNOWN.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, null));
        // PNG bytes give -1 because neither parser finds an orientation in them.
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, ByteBuffer.wrap(PNG), pool));
    }

    @Test
    public void theBytesResourceHoldsItsBytesAndRefusesNone() {
        byte[] bytes = {1, 2, 3};
        ByteArrayResource resource = new ByteArrayResource(bytes);
        // assertSame shows that get returns the very array passed in, not a copy.
        assertSame(bytes, resource.get());
        assertEquals(3, resource.getSize());
        // Constructing with a null array throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new ByteArrayResource(null));
    }

    @Test
    public void theRewinderFromItsFactoryHandsTheBufferBackAtItsStart() throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 2, 3});
        // Two reads move the position to 2, so the reset is visible.
        buffer.get();
        buffer.get();
        ByteBuffer rewound = new ByteBufferRewinder.ByteBufferRewinderFactory().build(buffer).rewindAndGet();
        // The same buffer object comes back with its position reset to 0, not as a duplicate.
        assertSame(buffer, rewound);
        assertEquals(0, rewound.position());
    }
}
