/*
 * Runs a list of ImageHeaderParser instances in order over one image source and returns the first
 * answer that is not the "unknown" value: -1 for the int queries and ImageType.UNKNOWN for the
 * type queries. For each query, three public entry points take a ParcelFileDescriptorRewinder, an
 * InputStream or a ByteBuffer. Each wraps the call for one parser in a g_2 or h_2 callback and
 * hands it to the shared loop d or h. Every callback ends with a finally step on its source after
 * each parser: a stream reset, a call on the rewinder, or J2.a_2.d on the buffer.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import q2.b_2;

import w2.x_2;

public abstract class a_2 {
    private interface g_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Each parser gets a new FileInputStream on the descriptor obtained from
     * parcelFileDescriptorRewinder.a(), wrapped in x_2 with the pool. In finally, d() is called on
     * the wrapper when it was created, and a() is called on the rewinder again even if the parser
     * throws.
     */
    public static int a(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final b_2 bufferPool) throws IOException {
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                x_2 bufferedStream = null;
                try {
                    bufferedStream = new x_2(new FileInputStream(parcelFileDescriptorRewinder.a().getFileDescriptor()), bufferPool);
                    return imageHeaderParser.d(bufferedStream, bufferPool);
                } finally {
                    if (bufferedStream != null) {
                        bufferedStream.d();
                    }
                    parcelFileDescriptorRewinder.a();
                }
            }
        });
    }

    public static int b(List<ImageHeaderParser> list, InputStream inputStream, final b_2 bufferPool) throws IOException {
        // A null stream returns -1 without consulting any parser.
        if (inputStream == null) {
            return -1;
        }
        // A stream without mark support is wrapped in x_2, because the loop relies on mark and
        // reset to give every parser the same starting point.
        if (!inputStream.markSupported()) {
            inputStream = new x_2(inputStream, bufferPool);
        }
        final InputStream inputStream2 = inputStream;
        // Each callback resets to this mark. If a parser reads more than 5242880 bytes past it,
        // reset may throw IOException, which leaves the loop and skips the remaining parsers.
        inputStream2.mark(5242880);
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.d(inputStream2, bufferPool);
                } finally {
                    inputStream2.reset();
                }
            }
        });
    }

    public static int c(List<ImageHeaderParser> list, final ByteBuffer byteBuffer, final b_2 bufferPool) throws IOException {
        // A null buffer returns -1; otherwise J2.a_2.d is applied to the buffer after each parser,
        // even one that throws.
        if (byteBuffer == null) {
            return -1;
        }
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.b(byteBuffer, bufferPool);
                } finally {
                    J2.a_2.d(byteBuffer);
                }
            }
        });
    }

    /**
     * Stops at the first result other than -1. Example: if the parsers return -1, 6 and 3, the
     * result is 6 and the third parser is never called. An empty list, or -1 from every parser,
     * gives -1.
     */
    private static int d(List<ImageHeaderParser> list, g_2 orientationParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = orientationParser.a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same descriptor handling as a, but the parser call c receives only the stream, not the pool.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final b_2 bufferPool) throws IOException {
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                x_2 bufferedStream = null;
                try {
                    bufferedStream = new x_2(new FileInputStream(parcelFileDescriptorRewinder.a().getFileDescriptor()), bufferPool);
                    return imageHeaderParser.c(bufferedStream);
                } finally {
                    if (bufferedStream != null) {
                        bufferedStream.d();
                    }
                    parcelFileDescriptorRewinder.a();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> list, InputStream inputStream, b_2 bufferPool) throws IOException {
        // A null stream yields UNKNOWN without consulting any parser; the mark, reset and wrapping
        // follow b.
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new x_2(inputStream, bufferPool);
        }
        final InputStream inputStream2 = inputStream;
        inputStream2.mark(5242880);
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.c(inputStream2);
                } finally {
                    inputStream2.reset();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        // A null buffer yields UNKNOWN; this variant takes no pool.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.a(byteBuffer);
                } finally {
                    J2.a_2.d(byteBuffer);
                }
            }
        });
    }

    /**
     * Returns the first value other than UNKNOWN in list order, so earlier parsers take priority;
     * an empty list gives UNKNOWN, and an exception from any parser ends the search.
     */
    private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> list, h_2 typeParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = typeParser.a(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
