/*
 * Extends TractorColors with in-call color sets and ButtonTheme with in-call variants. Each
 * variant reads the current TractorTheme colors inside composition and picks one InCallColors set.
 * It converts that set to a ButtonColorSet, which replaces only the colors in a copy of the theme.
 */
package unnamed

import androidx.compose.runtime.Composable

/**
 * These getters have no backing field, so every read calls the factory again.
 */
val TractorColors.call: CallColors
    get() = CallColors.standard()

val TractorColors.inCall: InCallColors get() = InCallColors.standard()

val TractorColors.inCallNeutral: InCallColors get() = InCallColors.neutral()

val TractorColors.inCallSoftDisable: InCallColors get() = InCallColors.softDisabled()

@Composable
fun ButtonTheme.inCallDefault(): ButtonTheme =
    copy(
        colors = TractorTheme.colors.inCall.toButtonColorSet()
    )

@Composable
fun ButtonTheme.inCallNeutral(): ButtonTheme =
    copy(
        colors = TractorTheme.colors.inCallNeutral.toButtonColorSet()
    )

@Composable
fun ButtonTheme.inCallSoftDisabled(): ButtonTheme =
    copy(
        colors = TractorTheme.colors.inCallSoftDisable.toButtonColorSet()
    )

@Composable
fun InCallColors.toButtonColorSet(): ButtonColorSet {
    return ButtonColorSet(
        interaction = interaction,
        interactionLabel = interactionLabel,
        interactionContrastLabel = interactionContrastLabel,
        interactionContrastIcon = interactionContrastIcon,
        interactionDisabled = interactionDisabled,
        interactionDisabledText = interactionDisabledText,
        interactionDisabledIcon = interactionDisabledIcon,
    )
}
