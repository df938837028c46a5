/*
 * A functional interface that supplies a set of names, so a lambda can implement it.
 */
package unnamed

public fun interface StringSetProvider {
  public fun names(): Set<String>
}
