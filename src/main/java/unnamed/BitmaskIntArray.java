/*
 * Holds up to ten int values by index and sets bit i of mask whenever index i is written.
 */
package unnamed;

public final class BitmaskIntArray
{
    public int mask;
    public final int[] values;

    public BitmaskIntArray()
    {
        mask = 0;
        values = new int[10];
    }

    public final void set(int i, int j)
    {
        int k = values.length;
        // Indices of 10 or more are ignored.
        if (i >= k)
        {
            return;
        } else
        {
            mask = 1 << i | mask;
            values[i] = j;
            return;
        }
    }
}
