/*
 * Provides plain and rich tooltip composables built on Material 3 TooltipBox, both positioned with
 * the plain-tooltip position provider. Their visuals come from a TooltipStyle, which
 * defaultTooltipStyle fills from TractorTheme. Their visibility comes from a TooltipStateWrapper,
 * normally made by rememberTooltipStateWrapper. Each composable unwraps that wrapper to the
 * Material tooltip state it holds. The caller's target is the anchor content that the tooltip
 * attaches to.
 */
package unnamed

import androidx.compose.foundation.BasicTooltipDefaults
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatorMutex
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.RichTooltipColors
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Shows a rich tooltip with optional title and action slots and the body text as PlainText. The
 * style's contentColor is reused for both body and title, while actions get actionContentColor.
 * The state must be a TooltipStateWrapperImpl, because it is cast to reach the Material tooltip
 * state.
 */
@Composable
fun RichTooltip(
    text: String,
    title: (@Composable () -> Unit)? = null,
    action: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    tooltipModifier: Modifier = Modifier,
    state: TooltipStateWrapper = rememberTooltipStateWrapper(),
    style: TooltipStyle = defaultTooltipStyle(),
    isPersistent: Boolean = true,
    enableUserInput: Boolean = true,
    target: @Composable () -> Unit
) {
    // isPersistent only sets whether the box is focusable here; persistence of the state itself is
    // fixed when the wrapper is created.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = {
            RichTooltip(
                modifier = tooltipModifier.testTag("tooltip"),
                title = title,
                action = action,
                caretSize = style.caretColor,
                shape = style.shape,
                colors = RichTooltipColors(
                    containerColor = style.containerColor,
                    contentColor = style.contentColor,
                    titleContentColor = style.contentColor,
                    actionContentColor = style.actionContentColor
                ),
                tonalElevation = style.tonalElevation,
                shadowElevation = style.shadowElevation,
                text = { PlainText(text = text) }
            )
        },
        state = (state as TooltipStateWrapperImpl).tooltipState,
        modifier = modifier,
        focusable = isPersistent,
        enableUserInput = enableUserInput,
        content = target
    )
}

/**
 * Plain-tooltip counterpart of RichTooltip, with the same state cast requirement and the same
 * focusable mapping of isPersistent.
 */
@Composable
fun Tooltip(
    text: String,
    modifier: Modifier = Modifier,
    tooltipModifier: Modifier = Modifier,
    state: TooltipStateWrapper = rememberTooltipStateWrapper(),
    style: TooltipStyle = defaultTooltipStyle(),
    isPersistent: Boolean = true,
    enableUserInput: Boolean = true,
    target: @Composable () -> Unit
) {
    // The container is tagged "tooltip" and the text "tooltipText", so tests can find each
    // separately; the rich variant tags only the container.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = {
            PlainTooltip(
                modifier = tooltipModifier.testTag("tooltip"),
                caretSize = style.caretColor,
                shape = style.shape,
                contentColor = style.contentColor,
                containerColor = style.containerColor,
                tonalElevation = style.tonalElevation,
                shadowElevation = style.shadowElevation,
                content = {
                    PlainText(
                        text = text,
                        modifier = Modifier.testTag("tooltipText")
                    )
                }
            )
        },
        state = (state as TooltipStateWrapperImpl).tooltipState,
        modifier = modifier,
        focusable = isPersistent,
        enableUserInput = enableUserInput,
        content = target
    )
}

/**
 * The caretColor field holds the caret dimensions, 16 by 8 dp, and is passed to Material as
 * caretSize. Depth comes from a 6 dp shadow with no tonal tint.
 */
@Composable
fun defaultTooltipStyle(): TooltipStyle =
    TooltipStyle(
        caretColor = DpSize(16.dp, 8.dp),
        shape = TractorTheme.shapes.tooltip,
        contentColor = TractorTheme.colors.tooltip.text,
        containerColor = TractorTheme.colors.tooltip.fill,
        actionContentColor = TractorTheme.colors.action.text,
        tonalElevation = 0.dp,
        shadowElevation = 6.dp,
    )

/**
 * Only the inner tooltip state is remembered, so visibility survives recomposition while a new
 * wrapper object is built on each call. The tooltip starts hidden. Tooltips that share the default
 * global mutex cancel one another, so only one of them is shown at a time.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun rememberTooltipStateWrapper(
    isPersistent: Boolean = false,
    enableUserInput: Boolean = false,
    mutex: MutatorMutex = BasicTooltipDefaults.GlobalMutatorMutex
): TooltipStateWrapper =
    TooltipStateWrapperImpl(
        rememberTooltipState(
            initialIsVisible = false,
            isPersistent = isPersistent,
            mutatorMutex = mutex
        )
    )
