package unnamed

/**
 * A screen told that a call could not start because no line can reach the contact, or the user
 * has no line to call with.
 */
interface NoLineErrorListener : BaseListener {
    fun displayErrorContactNoLine()

    fun displayErrorUserNoLine()
}
