package unnamed

/**
 * Declares no members beyond those of NullaryFunction.
 */
interface TypedValueCallback<T> : NullaryFunction<T>
