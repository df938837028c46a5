/*
 * Fills an Android MediaFormat: codec-specific byte arrays are stored under keys built from their
 * list index, and an integer is written only when it is not -1.
 */
package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public final class MediaFormatHelper {
    public static void setCsdBuffers(MediaFormat mediaFormat, List<byte[]> list) {
        for (int i = 0; i < list.size(); i++) {
            // ByteBuffer.wrap shares the array without copying, so later changes to the byte array
            // show through the format.
            mediaFormat.setByteBuffer(StringUtils.join(i, "csd-"), ByteBuffer.wrap(list.get(i)));
        }
    }

    public static void setIntegerIfSet(MediaFormat mediaFormat, String str, int i) {
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }
}
