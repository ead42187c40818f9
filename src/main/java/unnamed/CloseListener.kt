package unnamed

/** Interface for handling a close request. */
fun interface CloseListener : BaseListener {

  /**
   * This is the only abstract method, so a lambda can stand in for a CloseListener.
   */
  fun onClose()
}
