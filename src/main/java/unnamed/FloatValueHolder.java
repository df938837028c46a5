/*
 * Holds a single mutable float, scale, which starts at zero.
 */
package unnamed;

public final class FloatValueHolder {

  public float scale;
}
