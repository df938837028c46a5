/*
 * Holds a pair of int values. update always records both raw inputs, then writes them to the pair,
 * crosswise when swapped is set.
 */
package unnamed;

public final class PairedValueState {
    public int first;
    public int lastFirst;
    public int lastSecond;
    public int second;
    public int startX;
    public int startY;
    public boolean swapped;
    public boolean updated;

    // Integer.MIN_VALUE leaves the matching value unchanged
    public final void update(int firstValue, int secondValue) {
        // The raw inputs, sentinel included, are saved here before any swap or skip.
        this.lastFirst = firstValue;
        this.lastSecond = secondValue;
        this.updated = true;
        // With swapped set, update(5, MIN_VALUE) sets second to 5 and leaves first unchanged.
        if (this.swapped) {
            if (secondValue != Integer.MIN_VALUE) {
                this.first = secondValue;
            }
            if (firstValue != Integer.MIN_VALUE) {
                this.second = firstValue;
                return;
            }
            return;
        }
        if (firstValue != Integer.MIN_VALUE) {
            this.first = firstValue;
        }
        if (secondValue != Integer.MIN_VALUE) {
            this.second = secondValue;
        }
    }
}
