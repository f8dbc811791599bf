/*
 * Gives block codecs shared output buffering. A subclass supplies process, which writes output
 * bytes into a State, and isInAlphabet. decode makes a fresh State and passes the whole input to
 * process. It then calls process again with length -1 to signal end of input, and copies
 * everything buffered into an array sized by State.pos through readResults. Buffers start at
 * getDefaultBufferSize bytes and double when ensureBufferSize finds too little room.
 */
package codec;

import java.util.Arrays;

public abstract class BaseCodec {
    /**
     * Working state for one decode call; pos marks the end of written output and readPos how much
     * readResults has already copied out.
     */
    static class State {
        byte[] buffer;
        int currentLinePos;
        boolean eof;
        int ibitWorkArea;
        long lbitWorkArea;
        int modulus;
        int pos;
        int readPos;

        @Override
        public String toString() {
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]", getClass().getSimpleName(), Arrays.toString(this.buffer), Integer.valueOf(this.currentLinePos), Boolean.valueOf(this.eof), Integer.valueOf(this.ibitWorkArea), Long.valueOf(this.lbitWorkArea), Integer.valueOf(this.modulus), Integer.valueOf(this.pos), Integer.valueOf(this.readPos));
        }
    }

    protected final byte defaultPad;
    private final int encodedBlockSize;
    protected final int lineLength;
    private final int chunkSeparatorLength;
    private final int unencodedBlockSize;
    protected final byte pad;

    protected abstract boolean isInAlphabet(byte b);

    protected BaseCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int chunkSeparatorLength) {
        this(unencodedBlockSize, encodedBlockSize, lineLength, chunkSeparatorLength, (byte) 61);
    }

    protected BaseCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int chunkSeparatorLength, byte pad) {
        // defaultPad is fixed at 61 whatever pad is passed; the pad field keeps the given value.
        this.defaultPad = (byte) 61;
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        // Rounded down to whole encoded blocks, and 0 unless both lengths are positive; e.g. 75
        // with blocks of 4 gives 72.
        this.lineLength = lineLength > 0 && chunkSeparatorLength > 0 ? (lineLength / encodedBlockSize) * encodedBlockSize : 0;
        this.chunkSeparatorLength = chunkSeparatorLength;
        this.pad = pad;
    }

    /**
     * True as soon as any byte is the pad or in the alphabet; null and empty arrays give false.
     */
    protected boolean containsAlphabetOrPad(byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (byte element : arrayOctet) {
            if (this.pad == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no buffer yet, allocates the default size and resets both positions; otherwise doubles
     * the array and keeps its contents.
     */
    private byte[] growBuffer(State context) {
        byte[] b = context.buffer;
        if (b == null) {
            context.buffer = new byte[getDefaultBufferSize()];
            context.pos = 0;
            context.readPos = 0;
        } else {
            byte[] b2 = new byte[(b.length * 2)];
            System.arraycopy(b, 0, b2, 0, b.length);
            context.buffer = b2;
        }
        return context.buffer;
    }

    int available(State context) {
        return context.buffer != null ? context.pos - context.readPos : 0;
    }

    public byte[] decode(byte[] pArray) {
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        State context = new State();
        process(pArray, 0, pArray.length, context);
        process(pArray, 0, -1, context);
        byte[] result = new byte[context.pos];
        readResults(result, 0, result.length, context);
        return result;
    }

    protected byte[] ensureBufferSize(int size, State context) {
        byte[] b = context.buffer;
        // A null buffer, or one shorter than pos + size, triggers a single growBuffer call.
        if (b == null || b.length < context.pos + size) {
            return growBuffer(context);
        }
        return b;
    }

    abstract void process(byte[] input, int offset, int length, State context);

    protected int getDefaultBufferSize() {
        return 8192;
    }

    /**
     * Copies up to bAvail unread bytes and advances readPos; once all are read the buffer is
     * dropped, so available reports 0. With no buffer it returns -1 after eof, else 0.
     */
    int readResults(byte[] b, int bPos, int bAvail, State context) {
        if (context.buffer != null) {
            int len = Math.min(available(context), bAvail);
            System.arraycopy(context.buffer, context.readPos, b, bPos, len);
            context.readPos += len;
            if (context.readPos >= context.pos) {
                context.buffer = null;
            }
            return len;
        }
        return context.eof ? -1 : 0;
    }
}
