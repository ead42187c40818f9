/*
 * Declares one read-only String key that implementers must supply.
 */
package unnamed

interface KeyProvider {
    val key: String
}
