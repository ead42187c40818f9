package unnamed

interface Refreshable3 {
  /**
   * refresh suspends and needs a coroutine; close is a plain call.
   */
  suspend fun refresh()
  fun close()
}
