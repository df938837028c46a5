/*
 * Shared constants and small helpers: the UTF-8 charset, a zero-length byte array with a
 * ByteBuffer wrapping it, a null check that reports through EventParams, and marker interfaces for
 * typed lists and enums.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ProtobufInternals {
    public interface BooleanList extends ProtoList<Boolean> {}

    public interface DoubleList extends ProtoList<Double> {}

    public interface FloatList extends ProtoList<Float> {}

    public interface IntList extends ProtoList<Integer> {}

    public interface LongList extends ProtoList<Long> {}

    public static final Charset UTF_8;

    public static final byte[] EMPTY_BYTES;
    public static final ByteBuffer EMPTY_BUFFER;

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        byte[] bytes = new byte[0];
        EMPTY_BYTES = bytes;
        // EMPTY_BUFFER wraps the same array as EMPTY_BYTES, so both have zero length and capacity.
        ByteBuffer wrapped = ByteBuffer.wrap(bytes);
        EMPTY_BUFFER = wrapped;
        CodedInputReader.newInstance(bytes, 0, 0, false);
    }

    public interface EnumLite {
        int getNumber();
    }

    public interface EnumLiteMap<T extends EnumLite> {
        T findValueByNumber(int i);
    }

    public interface Initialized {
        boolean isInitialized();
    }

    public interface ProtoList<E> extends List<E>, RandomAccess {
        void makeImmutable();

        boolean isMutable();

        ProtoList<E> mutableCopyWithCapacity(int i);
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            EventParams.reportNull(str);
        }
    }

    public static int hashLong(long j) {
        // Folds the high 32 bits into the low 32 by XOR; e.g. 0x100000001 gives 1 ^ 1 = 0.
        return (int) (j ^ (j >>> 32));
    }
}
