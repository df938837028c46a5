package unnamed

/**
 * Resolves a [ResolvedValue] for a [ResolveKey].
 */
public fun interface Resolver {

  public abstract class Result {
    /**
     * A successful resolution with a value for the [ResolveKey].
     */
    public class Success(@JvmField public val value: ResolvedValue) : Result()
  }

  /**
   * The declared return type is Success, so every call that returns yields a value.
   */
  public fun resolve(
    classPathInfo: ClassPathInfo,
    key: ResolveKey
  ): Result.Success
}
