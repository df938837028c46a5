/*
 * Decodes a tagged binary value format from a BufferReader into Java objects. readValue dispatches
 * on a type tag and recurses for containers; readMap reads a counted key/value map, and readString
 * reads a length-prefixed string. Decoded values that come back null are dropped from lists and
 * maps.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class ValueDecoder extends BaseReader {
    public long position;
    public long[] longArray1;
    public long[] longArray2;

    public ValueDecoder(TrackOutput trackOutput) {
        super(trackOutput);
    }

    /**
     * Tags are 0 double, 1 boolean, 2 string, 3 object, 8 counted map, 10 counted list and 11
     * date; any other tag returns null without reading anything.
     */
    public static Serializable readValue(int type, BufferReader buffer) {
        if (type != 0) {
            int index = 0;
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 8) {
                            if (type != 10) {
                                if (type != 11) {
                                    return null;
                                } else {
                                    // A date is an 8-byte double of milliseconds truncated to
                                    // long, followed by 2 bytes that are skipped unread.
                                    double ms = Double.longBitsToDouble(buffer.readLong());
                                    buffer.skip(2);
                                    return new Date((long) ms);
                                }
                            } else {
                                int length = buffer.readInt();
                                List<Object> list = new ArrayList<>();
                                while (index < length) {
                                    int vt = buffer.readUnsignedByte();
                                    Serializable value = readValue(vt, buffer);
                                    if (value != null) {
                                      list.add(value);
                                    }
                                    index++;
                                }
                                return (Serializable) list;
                            }
                        } else {
                            return readMap(buffer);
                        }
                    } else {
                        HashMap<String, Object> record = new HashMap<>();
                        // Object entries have no count: keys and values repeat until a value tag
                        // of 9, whose preceding key is read and discarded.
                        while (true) {
                            String key = readString(buffer);
                            int vt = buffer.readUnsignedByte();
                            if (vt == 9) {
                                return record;
                            }

                            Serializable value = readValue(vt, buffer);
                            if (value != null) {
                                record.put(key, value);
                            }
                        }
                    }
                } else {
                    return readString(buffer);
                }
            } else {
                // Only byte value 1 gives true; 0 and any other value give false.
                return buffer.readUnsignedByte() == 1 ? Boolean.TRUE : Boolean.FALSE;
            }
        } else {
            return Double.longBitsToDouble(buffer.readLong());
        }
    }

    public static HashMap<String, Object> readMap(BufferReader buffer) {
        // The count is read as a signed int, so zero or a negative count yields an empty map.
        int length = buffer.readInt();

        HashMap<String, Object> values = new HashMap<>();
        for (int i = 0; i < length; i++) {
            String key = readString(buffer);
            Serializable value = readValue(buffer.readUnsignedByte(), buffer);
            if (value != null) {
                values.put(key, value);
            }
        }
        return values;
    }

    public static String readString(BufferReader buffer) {
        // The length is an unsigned 16-bit value, so a string holds at most 65535 bytes. For
        // example, length 3 at position 10 takes bytes 10 to 12, and skip then advances past them.
        int length = buffer.readUnsignedShort();
        int offs = buffer.position;

        buffer.skip(length);
        // The bytes are decoded with the platform default charset.
        return new String(buffer.data, offs, length);
    }
}
