/*
 * Reads an image's EXIF orientation or its image type by trying a list of ImageHeaderParser
 * instances in order and returning the first definite answer. Each public method turns one source
 * into a small reader callback: a rewindable file descriptor, an InputStream or a ByteBuffer. The
 * shared loop in getOrientationInternal() or getTypeInternal() then calls that reader once per
 * parser. Stream sources are marked once and reset after every parser, and descriptor sources get
 * a fresh buffered stream per parser, so each parser starts from the same position. -1 and
 * ImageType.UNKNOWN mean that no parser gave an answer, and they are also returned for a null
 * stream or buffer.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {

    /**
     * Opens a new FileInputStream on the descriptor for each parser attempt, wrapped in a
     * RecyclableBufferedInputStream that borrows buffers from byteArrayPool, and closes it before
     * the next attempt starts.
     */
    @RequiresApi(21)
    public static int getOrientation(@NonNull final List<ImageHeaderParser> parsers,
                        @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                // Declared outside the try so the finally block can close whatever was opened; it
                // stays null if rewindAndGet() or a stream constructor throws.
                RecyclableBufferedInputStream bufferedIs = null;
                try {
                    bufferedIs = new RecyclableBufferedInputStream(
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(bufferedIs, byteArrayPool);
                } finally {
                    if (bufferedIs != null) {
                        try {
                            // A close failure is swallowed so it cannot replace the parser's
                            // result or the exception the parser threw.
                            bufferedIs.close();
                        } catch (IOException ignored) {

                        }
                    }
                    // Called again after closing, so each parser's reads sit between two
                    // rewindAndGet() calls and the descriptor is left rewound for the next attempt
                    // or the caller.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Sets one mark on the stream and resets to it after each parser, so every parser reads from
     * the position the stream had when this method was called.
     */
    public static int getOrientation(@NonNull final List<ImageHeaderParser> parsers,
                        @Nullable InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        // mark() and reset() below need mark support, so a stream without it is wrapped first and
        // the caller's stream is then read through the wrapper.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // 5 MB read limit so each parser can reset the stream afterwards
        is.mark(5242880);

        // The anonymous class can only capture an effectively final variable, and is may have been
        // reassigned above.
        final InputStream markedStream = is;
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markedStream, byteArrayPool);
                } finally {
                    // Runs even when the parser throws; under the InputStream contract reset() may
                    // throw if more than the mark limit was read, and an exception from finally
                    // replaces the parser's.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * The same ByteBuffer object is handed to every parser as is, with no rewind or copy between
     * attempts.
     */
    public static int getOrientation(@NonNull final List<ImageHeaderParser> parsers,
                        @Nullable final ByteBuffer buffer, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        }
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                return parser.getOrientation(buffer, byteArrayPool);
            }
        });
    }

    /**
     * Tries parsers in list order and returns the first result other than -1, and later parsers
     * are not called. For parsers [A, B, C] where A returns -1 and B returns 6, the result is 6
     * and C is never asked. An empty list gives -1, and an IOException from any attempt ends the
     * loop and propagates.
     */
    private static int getOrientationInternal(@NonNull List<ImageHeaderParser> parsers,
                         OrientationReader callback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result = callback.getOrientation(parser);
            if (result != -1) {
                return result;
            }
        }

        return -1;
    }

    /**
     * Per-parser orientation lookup, so getOrientationInternal() can share one loop across stream, buffer and
     * descriptor sources.
     */
    private interface OrientationReader {
        int getOrientation(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Same as getOrientation(), but for the image type; each parser gets its own buffered stream over the
     * rewound descriptor.
     */
    @NonNull
    @RequiresApi(21)
    public static ImageHeaderParser.ImageType getType(
            @NonNull final List<ImageHeaderParser> parsers,
            @NonNull final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
            @NonNull final ArrayPool byteArrayPool)
            throws IOException {

        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream bufferedIs = null;
                try {
                    bufferedIs =
                            new RecyclableBufferedInputStream(
                                    new FileInputStream(
                                            parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                                    byteArrayPool);
                    return parser.getType(bufferedIs);
                } finally {
                    if (bufferedIs != null) {
                        try {
                            bufferedIs.close();
                        } catch (IOException ignored) {
                            // Ignored.
                        }
                    }
                    // As in the orientation version, rewinding again after close leaves the
                    // descriptor rewound for the next parser or the caller.
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Same stream handling as getOrientation(). A null stream gives UNKNOWN instead of -1.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getType(
            @NonNull final List<ImageHeaderParser> parsers, @Nullable InputStream is,
            @NonNull final ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // 5 MB read limit so each parser can reset the stream afterwards
        is.mark(5242880);

        final InputStream markedStream = is;
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markedStream);
                } finally {
                    // Resets even on failure, so the next parser, or the caller, resumes at the
                    // mark.
                    markedStream.reset();
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull final List<ImageHeaderParser> parsers,
                                                @Nullable final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // This overload takes no ArrayPool because getType is called on the buffer without one.
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                return parser.getType(buffer);
            }
        });
    }

    @NonNull
    private static ImageHeaderParser.ImageType getTypeInternal(
            @NonNull List<ImageHeaderParser> parsers, TypeReader callback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = callback.getType(parser);
            // UNKNOWN plays the role that -1 plays for orientation, meaning the next parser should
            // be tried.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Per-parser type lookup shared by the getType() methods through getTypeInternal().
     */
    private interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
    }
}
