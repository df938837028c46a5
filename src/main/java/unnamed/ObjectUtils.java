/*
 * Static helpers for null-tolerant equality, three-way comparison and string appending. It also
 * raises errors, trimming their stack trace to start at the caller. throwUninitialized builds a
 * lateinit error and strips this class's frames with trimStackTrace before throwing it.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectUtils {

    public static boolean equals(Double value, double other) {
        // A null box never equals a primitive; == on doubles means NaN never matches and 0.0
        // matches -0.0.
        return value != null && value.doubleValue() == other;
    }

    public static boolean equals(Double value, Double other) {
        if (value == null) {
            return other == null;
        }
        // Two nulls are equal, one null is not, and two values compare with the same == rules as
        // above.
        return other != null && value.doubleValue() == other.doubleValue();
    }

    public static boolean equals(Object value, Object other) {
        return value == null ? other == null : value.equals(other);
    }

    public static int compare(int lhs, int rhs) {
        return lhs < rhs ? -1 : lhs == rhs ? 0 : 1;
    }

    public static int compare(long lhs, long rhs) {
        return lhs < rhs ? -1 : lhs == rhs ? 0 : 1;
    }

    /** Drops the stack frames up to and including the last one of {@code name}. */
    public static void trimStackTrace(RuntimeException runtimeException, String name) {
        StackTraceElement[] stackTrace = runtimeException.getStackTrace();
        int length = stackTrace.length;
        int index = -1;
        for (int i = 0; i < length; i++) {
            // The loop does not stop at the first match, so index ends on the last frame of that
            // class.
            if (name.equals(stackTrace[i].getClassName())) {
                index = i;
            }
        }
        // Frames [A, U, U, B] with name U give index 2, then 3, keeping [B]; with no match, -1
        // becomes 0 and all frames stay.
        index++;
        runtimeException.setStackTrace(Arrays.copyOfRange(stackTrace, index, length));
    }

    public static String appendToString(Object value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static void throwReifiedError() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static void throwUninitialized(String propertyName) {
        String message = StringConcat.concat("lateinit property ", propertyName, " has not been initialized");
        LateinitAccessException exception = new LateinitAccessException(message);
        // Removing this class's frames makes the trace begin where the uninitialized property was
        // read.
        trimStackTrace(exception, ObjectUtils.class.getName());
        throw exception;
    }
}
