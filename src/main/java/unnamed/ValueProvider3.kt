/*
 * Exposes one nullable String for implementers to supply.
 */
package unnamed

public interface ValueProvider3 {

  public val value: String?
}
