package com.garrotia.design.compose.foundation.slider

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import unnamed.ThumbStyle

/**
 * The UI of the slider's thumb, used to show its position.
 *
 * @param interactionSource the [MutableInteractionSource] representing the stream of interactions
 * for this slider Thumb. You can create and pass in your own remembered
 * [MutableInteractionSource] to observe [Interaction]s and customize the appearance / behavior of
 * this Thumb in different states.
 * @param enabled whether slider is in enabled or disabled state
 * @param style style that defines Thumb's appearance
 * @param modifier modifiers for the thumb layout
 * @param indication the indication shown when this [Thumb] is being interacted. Set to null to avoid any indication.
 */
@Composable
internal fun Thumb(
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    style: ThumbStyle,
    modifier: Modifier = Modifier,
    indication: Indication? = null,
) {
    // Holds the press and drag interactions still in progress; while it is non-empty, the thumb
    // counts as held.
    val interactions = remember { mutableStateListOf<Interaction>() }
    LaunchedEffect(interactionSource) {
        // Release, Cancel and Stop remove the exact Press or Start they belong to. Overlapping
        // presses therefore keep the list non-empty until each one ends. Hover and focus are
        // ignored.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> interactions.add(interaction)
                is PressInteraction.Release -> interactions.remove(interaction.press)
                is PressInteraction.Cancel -> interactions.remove(interaction.press)
                is DragInteraction.Start -> interactions.add(interaction)
                is DragInteraction.Stop -> interactions.remove(interaction.start)
                is DragInteraction.Cancel -> interactions.remove(interaction.start)
            }
        }
    }

    // A scale value from the style is used as the shadow elevation. Disabled is checked first, so
    // a disabled thumb keeps disabledScale even while pressed.
    val elevation =
        when {
            !enabled -> style.sizes.disabledScale
            interactions.isNotEmpty() -> style.sizes.pressedScale
            else -> style.sizes.restingScale
        }

    // The shadow is not clipped, so it spreads outside the thumb's shape. The border is placed
    // before the background, which draws its stroke over the fill.
    Spacer(
        modifier
            .size(width = style.sizes.size, height = style.sizes.size)
            .indication(
                interactionSource = interactionSource,
                indication = indication
            )
            .hoverable(interactionSource = interactionSource)
            .shadow(elevation, style.shape, clip = false)
            .border(
                width = style.sizes.borderWidth,
                color = style.colors.borderColor,
                shape = style.shape
            )
            .background(
                color = style.colors.backgroundColor,
                shape = style.shape
            )
    )
}
