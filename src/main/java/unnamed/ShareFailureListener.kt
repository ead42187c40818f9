package unnamed

/**
 * A delegate told that sharing found no app to share with.
 */
interface ShareFailureListener : BaseListener {
    fun onShareFailed()
}
