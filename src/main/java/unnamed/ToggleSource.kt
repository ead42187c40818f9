package unnamed

/**
 * Reports whether something is enabled and hands out its SelfReturningFlag settings.
 */
interface ToggleSource {
  fun isEnabled(): Boolean
  fun getSettings(): SelfReturningFlag
}
