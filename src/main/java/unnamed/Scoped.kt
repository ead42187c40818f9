/*
 * A Resettable2 that also exposes a CallStateBase scope through getScope.
 */
package unnamed

interface Scoped : Resettable2 {
    fun getScope(): CallStateBase
}
