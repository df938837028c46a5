/*
 * SpanBase that also holds a SpanGroup.Entry; the other constructor arguments go to the superclass
 * unchanged.
 */
package unnamed;

public final class SpanHolder extends SpanBase {
    public final SpanGroup.Entry temp;

    public SpanHolder(SpanGroup.Entry c2, int i2, int i3, int i4, String string) {
        super(i2, i3, i4, string);
        this.temp = c2;
    }
}
