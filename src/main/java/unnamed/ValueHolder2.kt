/*
 * Declares one read-only Int value.
 */
package unnamed

interface ValueHolder2 {
    val value: Int
}
