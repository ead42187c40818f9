/*
 * Callback whose on and cancel do nothing, for callers needing no reaction.
 */
package unnamed

object NoOpCallback : Callback {

    override fun on() = Unit

    override fun cancel() = Unit
}
