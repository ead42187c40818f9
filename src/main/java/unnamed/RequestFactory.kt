/*
 * Contract for building a Scoped request from a given call state.
 */
package unnamed

interface RequestFactory {
    fun createRequest(callState: CallStateBase): Scoped
}
