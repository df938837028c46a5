/*
 * Pairs a UUID with a byte array, stored as given, and at class load sets a static flag that is
 * true only for one manufacturer's two listed models.
 */
package unnamed;

import android.os.Build;

import java.util.UUID;

public final class PsshData
{

    public PsshData(UUID uuid1, byte abyte0[])
    {
        uuid = uuid1;
        data = abyte0;
    }

    public static final boolean IS_AMAZON_FIRE_TV;
    public final byte data[];
    public final UUID uuid;

    static 
    {
        boolean flag;
        if ("Amazon".equals(Build.MANUFACTURER) && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL)))
        {
            flag = true;
        } else
        {
            flag = false;
        }
        IS_AMAZON_FIRE_TV = flag;
    }
}
