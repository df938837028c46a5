package unnamed;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class ArrayUtils {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static final String[] EMPTY_STRINGS = new String[0];

    // Elements of the first array that also occur in the second, collected into a String array.
    public static Object[] intersect(Object[] arr1, Object[] arr2) {
        List<Object> list = new ArrayList<>();
        for (Object obj1 : arr1) {
            for (Object obj2 : arr2) {
                if (obj1.equals(obj2)) {
                    list.add(obj2);
                    // Stop at the first match, so repeats in arr2 add the arr1 element only once.
                    break;
                }
            }
        }
        // The array is created as String[], so any matched element that is not a String makes
        // toArray throw ArrayStoreException.
        return list.toArray((Object[]) Array.newInstance(String.class, list.size()));
    }
}
