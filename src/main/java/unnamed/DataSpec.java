/*
 * Holds one request's uri, method code, optional body, headers, start position, length and flags
 * in final fields. buildUpon copies them into a mutable Builder, subrange derives a spec that
 * starts further in, and toString prints them with the method name. Loading the class registers
 * "media3.datasource" with ModuleRegistry.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec
{
    public static final class Builder
    {

        public byte[] httpBody;
        public Map<String, String> httpRequestHeaders;
        public int flags;
        public int httpMethod;
        public String key;
        public long length;
        public long position;
        public Uri uri;
    }


    public DataSpec(Uri uri1, int i, byte abyte0[], Map map, long l, long l1, 
            String s, int j)
    {
        // Position must be at least 0 and length positive or exactly -1, so a zero length is
        // rejected before any field is set.
        Assertions2.checkArgument(l >= 0L);
        Assertions2.checkArgument(l >= 0L);
        Assertions2.checkArgument(l1 > 0L || l1 == -1L);
        // getClass on a null uri throws NullPointerException, so a uri is required.
        uri1.getClass();
        this.uri = uri1;
        httpMethod = i;
        // An empty body is stored as null, so the field is either null or non-empty.
        if (abyte0 == null || abyte0.length == 0)
        {
            abyte0 = null;
        }
        httpBody = abyte0;
        // Headers are copied before wrapping, so later edits to the caller's map do not reach this
        // spec.
        httpRequestHeaders = Collections.unmodifiableMap(new HashMap(map));
        position = l;
        length = l1;
        key = s;
        flags = j;
    }

    public final Builder buildUpon()
    {
        Builder builder = new Builder();
        builder.uri = uri;
        builder.httpMethod = httpMethod;
        builder.httpBody = httpBody;
        // The Builder receives the same header map and body array, not copies.
        builder.httpRequestHeaders = httpRequestHeaders;
        builder.position = position;
        builder.length = length;
        builder.key = key;
        builder.flags = flags;
        return builder;
    }

    public final DataSpec subrange(long l)
    {
        // Example: position 100, length 50 and offset 20 give position 120 and length 30; a length
        // of -1 stays -1, and offset 0 returns this object.
        long l1 = -1L;
        if (length != -1L)
        {
            l1 = length - l;
        }
        if (l == 0L && length == l1)
        {
            return this;
        } else
        {
            return new DataSpec(uri, httpMethod, httpBody, httpRequestHeaders, position + l, l1, key, flags);
        }
    }

    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("DataSpec[");
        int i = httpMethod;
        String s;
        // Method codes 1, 2 and 3 print as GET, POST and HEAD; any other code goes to
        // throwIllegalState and no string is returned.
        if (i != 1)
        {
            if (i != 2)
            {
                if (i != 3)
                {
                    MapStyleImageMissingHandler.throwIllegalState();
                    return null;
                } else
                {
                    s = "HEAD";
                }
            } else
            {
                s = "POST";
            }
        } else
        {
            s = "GET";
        }
        stringbuilder.append(s);
        stringbuilder.append(" ");
        stringbuilder.append(uri);
        stringbuilder.append(", ");
        stringbuilder.append(position);
        stringbuilder.append(", ");
        stringbuilder.append(length);
        stringbuilder.append(", ");
        stringbuilder.append(key);
        stringbuilder.append(", ");
        return FieldWriterLast.appendWithSuffix(flags, "]", stringbuilder);
    }

    public static final int FLAG_NONE;
    public final byte httpBody[];
    public final int httpMethod;
    public final Map<String, String> httpRequestHeaders;
    public final String key;
    public final long length;
    public final long position;
    public final Uri uri;
    public final int flags;

    static
    {
        FLAG_NONE = 0;
        ModuleRegistry.register("media3.datasource");
    }

}
