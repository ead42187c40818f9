/*
 * Single-method functional interface, so a lambda can implement onComplete.
 */
package unnamed

fun interface Completable {
    fun onComplete()
}
