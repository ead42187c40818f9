package unnamed

/** Told when a new insight arrives for the current call. */
fun interface CloseListener : BaseListener {

  /**
   * This is the only abstract method, so a lambda can stand in for a CloseListener.
   */
  fun onNewCallInsightReceived()
}
