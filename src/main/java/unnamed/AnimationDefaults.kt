/*
 * Holds Dp tween specs and an Animatable extension that animates toward a target when an
 * interaction supplies a spec and snaps to it otherwise.
 */
package unnamed

import androidx.compose.animation.core.Animatable

internal object AnimationDefaults {
    val easing: Easing = CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f)
    val fastSpec = TweenSpec<Dp>(durationMillis = 120, easing = EasingDefaults.defaultEasing())
    val slowSpec = TweenSpec<Dp>(durationMillis = 150, easing = easing)
    val defaultSpec = TweenSpec<Dp>(durationMillis = 120, easing = easing)

    suspend fun Animatable<Dp, *>.animateTo(targetY: Float, from: Interaction?, to: Interaction?) {
        // The spec comes from to when it is set, otherwise from from; a null spec from either
        // path, or no interaction at all, snaps instantly.
        val stateKey = if (to != null) {
            InteractionAnimationSpecs.incomingSpec(to)
        } else if (from != null) {
            InteractionAnimationSpecs.outgoingSpec(from)
        } else {
            null
        }
        if (stateKey != null) {
            animateTo(Dp(targetY), stateKey)
        } else {
            snapTo(Dp(targetY))
        }
    }
}
