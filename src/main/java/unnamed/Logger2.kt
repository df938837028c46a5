package unnamed

/**
 * Receives log messages at debug, error, info and warn level.
 */
interface Logger2 {
    /**
     * Every level requires a non-null throwable.
     */
    fun debug(tag: LogTag, message: LogMessage, throwable: Throwable)

    fun error(tag: LogTag, message: LogMessage, throwable: Throwable)

    fun info(tag: LogTag, message: LogMessage, throwable: Throwable)

    fun warn(tag: LogTag, message: LogMessage, throwable: Throwable)
}
