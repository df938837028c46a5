package unnamed

// Returns this when its descriptor is already transparent, otherwise wraps it.
fun <T> DescribedFlow<T>.wrap(): DescribedFlow<T> = when {
    // Avoids stacking a second SafeFlow wrapper on an already transparent flow.
    descriptor.isTransparent -> this
    else -> SafeFlow(this)
}
