package unnamed

/** Answers of the detail screen's load-error dialog. */
interface ErrorActionListener {
    fun onRetry()
    fun onBack()
}
