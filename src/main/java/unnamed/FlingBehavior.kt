/*
 * Declares a suspending fling that takes a starting velocity and returns a float.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollScope

interface FlingBehavior {
    suspend fun ScrollScope.fling(initialVelocity: Float): Float
}
