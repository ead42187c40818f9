package unnamed

/**
 * Provides a set of display strings.
 */
interface StringProvider {
  /**
   * All five strings are non-null, so implementations must supply each one.
   */
  val label: String
  val subtitle: String
  val description: String
  val hint: String
  val footer: String
}
