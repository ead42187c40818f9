/*
 * Holds a method string and flags for concealing its request and response.
 */
package unnamed

data class TargetConfig(
    val method: String,
    val shouldConcealRequest: Boolean,
    val shouldConcealResponse: Boolean,
)
