/*
 * Reads packed resource archives: an unsigned 16-bit entry count, one unsigned 16-bit size per
 * entry, then the entry bytes back to back. loadImages and loadStrings both call readSizes to read
 * the size table and skip to entry first, then decode consecutive entries as images or as
 * single-byte text. Any exception closes the stream and returns null.
 */
package app.device;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class ResourceLoader {

    static {
        CalraRel.classLoaded("I.B");
    }

    public static final Image[] loadImages(String path, int first, int count) {
        DataInputStream dataInputStream = null;
        try {
            dataInputStream = new DataInputStream(CalraRel.getResourceAsStream(path.getClass(), path, "I.B"));
            int total = dataInputStream.readUnsignedShort();
            int[] sizes = readSizes(dataInputStream, total, first);
            // A count of 0 or less means every entry from first on. For example, with 10 entries,
            // first 4 and count 0, count becomes min(10 - 4, 10) = 6, which covers entries 4 to 9.
            if (count <= 0) {
                count = total;
            }
            count = Math.min(total - first, count);
            Image[] imageArr = new Image[count];
            // sizes is indexed by absolute entry number, so reading starts at index first,
            // matching the stream position left by readSizes.
            int index = first;
            for (int n = 0; n < count; n++) {
                byte[] data = new byte[sizes[index++]];
                dataInputStream.readFully(data);
                imageArr[n] = Image.createImage(data, 0, data.length);
            }
            try {
                dataInputStream.close();
            } catch (Exception e) {
            }
            return imageArr;
        } catch (Exception e2) {
            try {
                // The stream may still be null here if opening it failed; the catch around close
                // absorbs that case.
                dataInputStream.close();
            } catch (Exception e3) {
            }
            return null;
        } catch (Throwable th) {
            try {
                dataInputStream.close();
            } catch (Exception e4) {
            }
            throw th;
        }
    }

    /** Reads the size table of an archive and skips the first entries. */
    public static final int[] readSizes(DataInputStream dataInputStream, int count, int skipCount) throws IOException {
        // Reads the whole size table, then reads and discards the bytes of entries 0 to skipCount
        // - 1, so the stream ends up at the start of entry skipCount.
        int[] sizes = new int[count];
        for (int n = 0; n < count; n++) {
            sizes[n] = dataInputStream.readUnsignedShort();
        }
        for (int n = 0; n < skipCount; n++) {
            dataInputStream.readFully(new byte[sizes[n]]);
        }
        return sizes;
    }

    public static final String[] loadStrings(String path, int first, int count) {
        DataInputStream dataInputStream = null;
        try {
            dataInputStream = new DataInputStream(CalraRel.getResourceAsStream(path.getClass(), path, "I.B"));
            int total = dataInputStream.readUnsignedShort();
            int[] sizes = readSizes(dataInputStream, total, first);
            if (count <= 0) {
                count = total;
            }
            count = Math.min(total - first, count);
            String[] strArr = new String[count];
            StringBuffer stringBuffer = new StringBuffer();
            int index = first;
            for (int n = 0; n < count; n++) {
                byte[] data = new byte[sizes[index++]];
                dataInputStream.readFully(data);
                // The single buffer is reused for every entry and emptied before each one.
                stringBuffer.setLength(0);
                for (int k = 0; k < data.length; k++) {
                    // Bytes 0 to 127 map straight to chars. For example, the byte -95 (0xA1)
                    // becomes -95 + 256 + 3424 = 3585, which is 0x0E01.
                    if (data[k] >= 0) {
                        stringBuffer.append((char) data[k]);
                    } else {
                        // High bytes are shifted by 0x0D60, as in TIS-620 to Unicode
                        stringBuffer.append((char) (data[k] + 256 + 3424));
                    }
                }
                strArr[n] = stringBuffer.toString();
            }
            try {
                dataInputStream.close();
            } catch (Exception e) {
            }
            return strArr;
        } catch (Exception e2) {
            try {
                dataInputStream.close();
            } catch (Exception e3) {
            }
            return null;
        } catch (Throwable th) {
            try {
                dataInputStream.close();
            } catch (Exception e4) {
            }
            throw th;
        }
    }


    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("I.B");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
