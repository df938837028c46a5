/*
 * An immutable width-by-height pair in which each dimension is either -1 or non-negative. UNKNOWN
 * uses -1 for both, equality compares both values, and toString prints them as "WxH".
 */
package unnamed;

public final class Resolution {

    public static final Resolution UNKNOWN = new Resolution(-1, -1);

    public final int width;

    public final int height;

    static {
        new Resolution(0, 0);
        AudioUtil.toKeyString(0);
        AudioUtil.toKeyString(1);
    }

    public Resolution(int i, int i2) {
        // A negative value other than -1 fails the argument check, so -1 is the only allowed
        // marker below zero.
        Assertions2.checkArgument((i == -1 || i >= 0) && (i2 == -1 || i2 >= 0));
        this.width = i;
        this.height = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Resolution)) {
            return false;
        }
        Resolution resolution = (Resolution) obj;
        return this.width == resolution.width && this.height == resolution.height;
    }

    @Override
    public final int hashCode() {
        int i = this.width;
        // Width is rotated by 16 bits, then XORed with height. For 1920x1080, 1920<<16 =
        // 125829120, the high part adds 0, and XORing 1080 gives 125830200.
        return this.height ^ ((i << 16) | (i >>> 16));
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
