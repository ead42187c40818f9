package unnamed

/** Told that a contact could not be opened. */
interface ContactOpenFailureListener : BaseListener {
    fun onOpenContactFailed()
}
