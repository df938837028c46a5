package unnamed

/**
 * The step of mapLatest: emits the [transform]ed value to the collector.
 */
fun <T, R> flowMapLatestLambda(transform: suspend (T) -> R): suspend Serializable2<R>.(T) -> Unit = { value ->
	emit(transform(value))
}
