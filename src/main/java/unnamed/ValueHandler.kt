package unnamed

abstract class ValueHandler<I> {

  /**
   * Subclasses define what is done with a value of type I.
   */
  abstract fun handle(value: I)
}
