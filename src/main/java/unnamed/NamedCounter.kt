/*
 * Abstract shape for anything that exposes a count and a name.
 */
package unnamed

public abstract class NamedCounter {
    abstract val count: Int

    abstract val name: String
}
