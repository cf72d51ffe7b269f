/*
 * Checks Glide's ImageHeaderParserUtils over three parsers in order: one that consumes bytes and
 * then answers unknown, Glide's default parser, and one that gives a wrong answer for any input.
 * Getting JPEG and orientation 6 proves two things. The utilities move past an unknown answer but
 * stop at the first known one, so WRONG is never consulted. They also rewind the stream between
 * parsers, so the default parser reads the header from its first byte. Both the InputStream and
 * the ByteBuffer paths are checked, along with null input.
 */
package com.galtara.myanmarcalendar2018;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParsersTest {
    /** A JPEG header whose EXIF block says orientation 6 (rotate 90). */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
            0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xD9};
    /**
     * The pool the utilities borrow byte arrays from when they wrap a stream.
     */
    private final ArrayPool pool = new LruArrayPool();

    /** Reads a little, then knows nothing; the parser after it must still see the whole image. */
    private static final ImageHeaderParser UNSURE = new ImageHeaderParser() {
        public ImageType getType(InputStream is) throws IOException {
            // Moves the stream on; if the utilities did not rewind it, the default parser would
            // start inside the header and find no JPEG.
            is.skip(4);
            return ImageType.UNKNOWN;
        }

        public ImageType getType(ByteBuffer byteBuffer) {
            return ImageType.UNKNOWN;
        }

        public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
            is.skip(4);
            // -1 is Glide's unknown orientation, which sends the utilities on to the next parser.
            return -1;
        }

        public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
            return -1;
        }
    };

    /** Answers PNG and orientation 3 for anything. */
    private static final ImageHeaderParser WRONG = new ImageHeaderParser() {
        public ImageType getType(InputStream is) {
            return ImageType.PNG;
        }

        public ImageType getType(ByteBuffer byteBuffer) {
            return ImageType.PNG;
        }

        public int getOrientation(InputStream is, ArrayPool byteArrayPool) {
            return 3;
        }

        public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
            return 3;
        }
    };

    /**
     * WRONG comes last, so a result of PNG or 3 would mean the chain ran past the default parser.
     */
    private final List<ImageHeaderParser> parsers = Arrays.asList(UNSURE, new DefaultImageHeaderParser(), WRONG);

    /** A stream without mark support, so that ImageHeaderParserUtils wraps it in its own buffer. */
    private static InputStream image() {
        return new FilterInputStream(new ByteArrayInputStream(JPEG)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void typeAndOrientationComeFromTheFirstParserThatKnows() throws IOException {
        // Each stream check needs a fresh image(), because the previous call has already read from
        // its stream.
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getType(parsers, image(), pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, image(), pool));
        assertEquals(ImageType.JPEG, ImageHeaderParserUtils.getType(parsers, ByteBuffer.wrap(JPEG)));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, ByteBuffer.wrap(JPEG), pool));
    }

    @Test
    public void noStreamOrBufferGivesUnknown() throws IOException {
        // Null input must give the unknown values, UNKNOWN and -1, rather than throw.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, (InputStream) null, pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, (InputStream) null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, null));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, (ByteBuffer) null, pool));
    }
}
