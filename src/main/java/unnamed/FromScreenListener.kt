/*
 * Single-method callback that receives the name of the screen being exited; a lambda can implement
 * it.
 */
package unnamed

fun interface FromScreenListener {
    fun onScreenExited(fromScreen: String)
}
