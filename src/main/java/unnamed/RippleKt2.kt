package unnamed

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.material.ripple.PlatformRipple
import androidx.compose.runtime.Composable

/**
 * Fallback for every interaction with no specific spec, including null.
 */
private val DefaultRippleSpec = TweenSpec<Float>(durationMillis = 15, easing = EaseOut)

/**
 * Creates the platform ripple node for [interactionSource].
 */
fun createRippleNode(
    interactionSource: InteractionSource,
    bounded: Boolean,
    radius: Dp,
    color: ColorProducer,
    rippleAlpha: () -> RippleAlpha
): RippleNode = createPlatformRippleNode(interactionSource, bounded, radius, color, rippleAlpha)

/**
 * Creates and remembers a ripple indication with the desired properties.
 *
 * @param bounded If true, ripples are clipped by the bounds of the target layout.
 * @param radius The radius of the ripple.
 * @param color The ripple color.
 */
@RippleApi
@Composable
fun rememberRipple(
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified
): IndicationProvider {
    // The color goes through updated state, so a new color reaches the existing ripple without
    // recreating it. Only a change to bounded or radius builds a new PlatformRipple.
    val colorState = rememberUpdatedState(color)
    return remember(bounded, radius) {
        PlatformRipple(bounded, radius, colorState)
    }
}

/**
 * PlaceholderMarker and drag starts enter over 45 ms. Every other interaction uses the 15 ms
 * default. The NoOpImplementation branch gives the same result as else.
 */
private fun enterAnimationSpec(interaction: Interaction?): AnimationSpec<Float> =
    when (interaction) {
        is NoOpImplementation -> DefaultRippleSpec
        is PlaceholderMarker -> TweenSpec(
            durationMillis = 45,
            easing = EaseOut
        )
        is DragInteraction.Start -> TweenSpec(
            durationMillis = 45,
            easing = EaseOut
        )
        else -> DefaultRippleSpec
    }

/**
 * Only drag starts get a longer exit, 150 ms. Everything else, PlaceholderMarker included, exits
 * with the 15 ms default.
 */
private fun exitAnimationSpec(interaction: Interaction?): AnimationSpec<Float> =
    when (interaction) {
        is NoOpImplementation -> DefaultRippleSpec
        is PlaceholderMarker -> DefaultRippleSpec
        is DragInteraction.Start -> TweenSpec(
            durationMillis = 150,
            easing = EaseOut
        )
        else -> DefaultRippleSpec
    }
