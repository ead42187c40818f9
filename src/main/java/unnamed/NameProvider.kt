/*
 * Declares a single call through which an implementer supplies an optional name.
 */
package unnamed

interface NameProvider {
  fun getName(): String?
}
