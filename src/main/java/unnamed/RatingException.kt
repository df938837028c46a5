package unnamed

/** A satisfaction-survey rating that the metrics API did not accept, or could not be sent. */
class RatingException(message: String?, cause: Throwable?) : Exception(message, cause)
