/*
 * Pairs an identifier with one float amplitude value.
 */
package unnamed

data class AmplitudeBar(
    val id: String,
    val amplitude: Float
)
