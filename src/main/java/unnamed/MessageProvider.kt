/*
 * Declares a single read-only message string for implementers to supply.
 */
package unnamed

interface MessageProvider {
  val message: String
}
