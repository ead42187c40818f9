/*
 * Exposes a size and a reset operation; what reset restores is left to implementers.
 */
package unnamed

internal interface Resettable {

    val size: Int

    fun reset()
}
