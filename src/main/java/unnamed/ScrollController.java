/*
 * Contract for a float value that can be read, offered a new value with a boolean reply, and
 * reset.
 */
package unnamed;

public interface ScrollController {
    public float currentValue();

    public boolean offerValue(float value);

    public void reset();
}
