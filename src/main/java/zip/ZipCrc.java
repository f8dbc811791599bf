/*
 * Computes a CRC32 over a zip file's central directory rather than over the whole file. fileCrc
 * opens the file read-only and calls readEndOfCentralDirectory, which scans backwards from the end
 * for the end-of-central-directory record to learn the directory's size and offset. It then passes
 * both to computeCrc, which checksums exactly that byte range. I/O failures leave fileCrc
 * unchecked through sneakyThrow.
 */
package zip;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

abstract class ZipCrc
{
    private static final int BUFFER_SIZE = 16384;
    /**
     * Size of the fixed part of the end record; with an empty archive comment the record starts
     * exactly this many bytes before the end of the file.
     */
    private static final int END_OF_CENTRAL_DIRECTORY_BASE_SIZE = 22;
    private static final int END_OF_CENTRAL_DIRECTORY_SIGNATURE_MAGIC = 0x06054b50;

    static class EndOfCentralDirectory {
        long centralDirectorySize;
        long centralDirectoryOffset;
    }

    static long fileCrc(File file) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            EndOfCentralDirectory eocd = readEndOfCentralDirectory(raf);
            return computeCrc(raf, eocd);
        } catch (IOException e) {
            // The throw only satisfies the compiler; sneakyThrow never returns, so the original
            // IOException propagates.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static long computeCrc(RandomAccessFile raf, EndOfCentralDirectory eocd) throws IOException {
        CRC32 crc = new CRC32();

        // Counts down so reading stops exactly at the directory's end and bytes after it never
        // enter the checksum.
        long remainingLength = eocd.centralDirectorySize;

        raf.seek(eocd.centralDirectoryOffset);

        int readLength = (int) Math.min(BUFFER_SIZE, remainingLength);
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead = raf.read(buffer, 0, readLength);

        // A -1 from a short file ends the loop early with the CRC of what was read; an empty
        // directory reads 0 bytes, leaves remaining at 0 and breaks at once.
        while (bytesRead != -1) {
            crc.update(buffer, 0, bytesRead);

            remainingLength -= bytesRead;

            if (remainingLength == 0) {
                break;
            }

            readLength = (int) Math.min(BUFFER_SIZE, remainingLength);
            bytesRead = raf.read(buffer, 0, readLength);
        }
        return crc.getValue();
    }

    static EndOfCentralDirectory readEndOfCentralDirectory(RandomAccessFile raf) throws IOException {
        long fileSize = raf.length();
        // Look for EOCD starting from its min offset.
        long eocdOffset = fileSize - END_OF_CENTRAL_DIRECTORY_BASE_SIZE;
        if (eocdOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }

        // The archive comment may be up to 0xFFFF bytes, which bounds how far back the record can
        // start; for a 100-byte file the bound goes negative and clamps to 0, so offsets 78 down
        // to 0 are tried.
        long scanOffset = fileSize - 0x10000 - END_OF_CENTRAL_DIRECTORY_BASE_SIZE;
        if (scanOffset < 0) {
            scanOffset = 0;
        }

        // readInt is big-endian while zip fields are little-endian, so the constant is
        // byte-reversed once instead of reversing every read.
        final long endOfCentralDirectorySignatureMagic = Integer.reverseBytes(END_OF_CENTRAL_DIRECTORY_SIGNATURE_MAGIC);
        // we loop on the offset
        do {
            raf.seek(eocdOffset);
            // we read the signature
            int signature = raf.readInt();
            if (signature == (int) endOfCentralDirectorySignatureMagic) {
                // we found the EOCD record, read the offset of the central directory.
                raf.skipBytes(2); // numberOfThisDisk
                raf.skipBytes(2); // numberOfTheDiskWithTheStartOfTheCentralDirectory
                raf.skipBytes(2); // totalNumberOfEntriesInTheCentralDirectoryOnThisDisk
                raf.skipBytes(2); // totalNumberOfEntriesInTheCentralDirectory
                EndOfCentralDirectory eocd = new EndOfCentralDirectory();
                // Reversed to little-endian and masked so the 32-bit field is read as unsigned and
                // values of 2^31 and above stay positive.
                eocd.centralDirectorySize = (long) Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFl;
                eocd.centralDirectoryOffset = (long) Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFl;
                return eocd;
            }
            eocdOffset--;
        } while (eocdOffset >= scanOffset);

        // Reached only after every offset from the end down to the scan limit failed to match.
        throw new ZipException("End Of Central Directory signature not found");
    }
}
