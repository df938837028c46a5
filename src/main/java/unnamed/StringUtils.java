/*
 * Static string and exception helpers, plus two callback implementations: one only null-checks its
 * argument and the other fires the listener.
 */
package unnamed;

import okhttp3.FormBody;

public final class StringUtils implements Observer2.Callback, EventSource.StateListener {
    public static final int[] DEFAULT_SEQUENCE = {1, 2, 3, 4, 5, 6};

    public static StringBuilder buildMessage(String prefix, int param1, String separator, int param2, String suffix) {
        return new StringBuilder(prefix).append(param1).append(separator).append(param2).append(suffix);
    }

    public static FormBody.Builder newFormBodyBuilder(int size, Object obj) {
        FormBody.Builder builder = new FormBody.Builder(size);
        // The builder is created first; obj only gets a null check, so a null obj throws after
        // creation.
        obj.getClass();
        return builder;
    }

    public static void logMessage(int value, String prefix, String message) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        MetadataParser.log(message, sb.toString());
    }

    public static void throwIllegalArgument(long value, int capacity, Object obj) {
        // capacity only presizes the builder; the message is obj's string form followed by value,
        // so obj "size=" and value 7 give "size=7".
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(obj);
        sb.append(value);
        String msg = sb.toString();
        throw new IllegalArgumentException(msg);
    }

    public static void throwIllegalState(String prefix, Object argA, Object argB, Object argC, Object argD) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(argA);
        sb.append(argB);
        sb.append(argC);
        sb.append(argD);
        String msg = sb.toString();
        throw new IllegalStateException(msg.toString());
    }

    /**
     * Returns value minus one for any nonzero input, so 5 gives 4; zero throws
     * NullPointerException via throw null.
     */
    public static int decrement(int value) {
        if (value != 0) return value - 1;
        throw null;
    }

    /**
     * length must be 0 to 6: a larger value makes arraycopy throw IndexOutOfBoundsException, and a
     * negative one throws NegativeArraySizeException.
     */
    public static int[] copySequence(int length) {
        int[] arr = new int[length];
        System.arraycopy(DEFAULT_SEQUENCE, 0, arr, 0, length);
        return arr;
    }

    @Override
    public void invoke(Object obj) {
        ((ResultHolder) obj).getClass();
    }

    @Override
    public void onStateChanged(EventSource.EventListener listener, EventSource container, boolean flag) {
        listener.onEvent();
    }
}
