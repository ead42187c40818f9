/*
 * Functional interface with one no-argument completion hook, so a lambda can implement it.
 */
package unnamed

fun interface Callback {
    fun onComplete()
}
