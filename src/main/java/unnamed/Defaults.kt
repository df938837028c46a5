/*
 * Extends DefaultsBase and adds UNSET_VALUE, zero, in its companion object.
 */
package unnamed

class Defaults: DefaultsBase() {
  companion object {
    const val UNSET_VALUE = 0
  }
}
