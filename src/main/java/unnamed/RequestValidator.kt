/*
 * Rejects image requests that carry a target or a lifecycle, throwing IllegalArgumentException via
 * require.
 */
package unnamed

object RequestValidator {

    fun validateRequest(request: ImageRequest) {
        require(request.target == null) { "request.target must be null." }
        require(request.lifecycle == null) { "request.lifecycle must be null." }
    }
}
