/*
 * Holds one shared default Options2.Config, created when the object is first accessed.
 */
package unnamed

object DefaultOptionsHolder {
    @JvmField
    val DEFAULT_OPTIONS: Options2.Config = Options2.Default.create()
}
