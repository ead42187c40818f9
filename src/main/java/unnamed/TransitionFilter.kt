/*
 * Decides whether a transition to one route from another is accepted; AcceptAll accepts every
 * pair.
 */
package unnamed

fun interface TransitionFilter {
    fun accepts(what: Route, from: Route): Boolean

    object AcceptAll : TransitionFilter {
        override fun accepts(what: Route, from: Route): Boolean = true
    }
}
