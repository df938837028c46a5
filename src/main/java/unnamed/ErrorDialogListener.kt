package unnamed

/** Told to show or hide a loading state. */
interface ErrorDialogListener {
    fun onShow()
    fun onHide()
}
