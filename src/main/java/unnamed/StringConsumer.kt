/*
 * Functional interface taking one String, so a Kotlin lambda can implement it.
 */
package unnamed

internal fun interface StringConsumer {
    fun accept(value: String)
}
