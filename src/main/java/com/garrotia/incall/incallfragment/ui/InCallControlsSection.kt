/*
 * Renders the in-call controls: an optional grid of secondary call actions above a row with the
 * hang-up, pick-up and warm-transfer buttons. InCallControlsSection is the entry point. It shows
 * ControlsSubSection when a controls view state exists, otherwise a fixed spacer.
 * ControlsSubSection lays the controls out in a right-to-left, bottom-up grid of one to four
 * columns. Each cell goes through InCallAction, which wraps the visual InCallSubAction in a
 * dropdown anchor or a tooltip depending on the control's state. The dropdown expanded flag and
 * its dismiss callback belong to the caller and are passed unchanged to every cell.
 */
package com.garrotia.incall.incallfragment.ui

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.core.extension.rememberThrottledOnClick as rememberDebounced
import com.garrotia.incall.R
import kotlin.math.max
import kotlinx.collections.immutable.persistentListOf
import unnamed.PlainText as AppText
import unnamed.AppTheme
import unnamed.ButtonTheme
import unnamed.CallActionsViewState
import unnamed.InCallControlsViewState as ControlsViewState
import unnamed.Icon as DesignIcon
import unnamed.DesignTheme
import unnamed.DropdownAnchor
import androidx.compose.material3.DropdownMenuItem
import unnamed.DropdownMenuPopup
import unnamed.DropdownViewState
import unnamed.FilledButton
import unnamed.IconRes
import unnamed.LoadingIndicator
import unnamed.TooltipContainer
import unnamed.calculateIndicatorOffset
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberTooltipState
import unnamed.mediumButtonDimensions

/**
 * Lays out the secondary controls in a fixed-column lazy grid whose side padding is recomputed
 * from the grid's own measured size.
 */
@Composable
fun ControlsSubSection(
    controlsViewState: ControlsViewState,
    isDropdownExpanded: Boolean,
    onDropdownDismissed: () -> Unit,
    showMoreIndicatorVisible: Boolean,
) {
    // Column count is the control count clamped to 1..4: no controls gives 1 column, 3 gives 3,
    // and 6 gives 4 columns over two rows.
    val columns = controlsViewState.controls.size.coerceAtLeast(1)
        .coerceAtMost(4)
    // RTL places the first control of each row at the right, and reverseLayout puts the first row
    // at the bottom. The provider also applies RTL to everything composed inside the cells.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // Side padding in pixels. It is 0 until the first size callback, and each write recomposes
        // the grid with the new padding.
        var space by remember { mutableFloatStateOf(0F) }
        with(LocalDensity.current) {
            // Converted to pixels so it can be compared with the pixel size reported by
            // onSizeChanged.
            val buttonWidth = DesignTheme.dimens.mediumButtonDimensions().size.toPx()
            val orientation = LocalConfiguration.current.orientation
            LazyVerticalGrid(
                modifier = Modifier
                    .onSizeChanged {
                        // onSizeChanged sits before padding in the chain, so it sees the outer
                        // size and changing the padding does not feed back into it. In landscape
                        // the height is used instead of the width. Example: 1080 px wide, 4
                        // columns, 168 px buttons gives (1080 - 672) / 10 = 40.8 px per side. max
                        // keeps the padding at 0 when the buttons need more room than is
                        // available.
                        val availableSize = if (orientation == Configuration.ORIENTATION_PORTRAIT) it.width else it.height
                        // Free space left by the buttons, split into equal parts used as side padding
                        space = max(0F, (availableSize - columns * buttonWidth) / (columns * 2 + 2))
                    }
                    .padding(
                        start = space.toDp(),
                        top = DesignTheme.dimensions.spacing.medium,
                        end = space.toDp(),
                    ),
                columns = GridCells.Fixed(columns),
                horizontalArrangement = Arrangement.Absolute.Center,
                verticalArrangement = Arrangement.spacedBy(DesignTheme.dimensions.spacing.medium),
                reverseLayout = true,
            ) {
                // Items are keyed by tagname, so tagnames must be unique within the list.
                // animateItem with a null fadeOutSpec removes items without a fade while other
                // item animations still run.
                items(
                    controlsViewState.controls,
                    key = { it.tagname }
                ) { control ->
                    InCallAction(
                        modifier = Modifier.animateItem(fadeOutSpec = null),
                        control = control,
                        isDropdownExpanded = isDropdownExpanded,
                        onDropdownDismissed = onDropdownDismissed,
                        showMoreIndicatorVisible = showMoreIndicatorVisible
                    )
                }
            }
        }
    }
}

/**
 * Picks a wrapper for one control. A dropdown takes precedence, so a control that also has a
 * tooltip shows only the dropdown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InCallAction(
    modifier: Modifier,
    control: InCallControl,
    isDropdownExpanded: Boolean,
    onDropdownDismissed: () -> Unit,
    showMoreIndicatorVisible: Boolean
) {
    when {
        control.dropdownViewState != null ->
            DropdownAnchor(
                content = {
                    InCallSubAction(modifier, control, showMoreIndicatorVisible)
                },
                dropdownContent = {
                    DropdownMenuPopup(isDropdownExpanded, onDropdownDismissed) {
                        // The same isDropdownExpanded flag drives every control that has a
                        // dropdown.
                        DropdownContent(control.dropdownViewState)
                    }
                }
            )

        control.tooltipViewState != null -> {
            // The tooltip starts visible and is persistent, so it shows as soon as the control is
            // first composed.
            val tooltipState = rememberTooltipState(true, true)
            TooltipContainer(control.tooltipViewState.text, state = tooltipState) {
                InCallSubAction(modifier, control, showMoreIndicatorVisible)
            }
        }

        else -> InCallSubAction(modifier, control, showMoreIndicatorVisible)
    }
}

/**
 * Draws a circular button with its label beneath, plus an optional red dot on the "showmore"
 * button.
 */
@Composable
private fun InCallSubAction(
    modifier: Modifier,
    control: InCallControl,
    showMoreIndicatorVisible: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(DesignTheme.dimensions.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Holds the last positioned button size for the indicator offset. It is IntSize.Zero on
        // the first frame, so the dot position settles after the first layout pass.
        var buttonSize by remember { mutableStateOf(IntSize.Zero) }
        Box {
            FilledButton(
                modifier = Modifier
                    .testTag("incall-${control.tagname}-button")
                    .onGloballyPositioned {
                        buttonSize = it.size
                    },
                theme = when {
                    control.isChecked && control.isHighlighted ->
                        ButtonTheme.Primary.shape(DesignTheme.shapes.circle)

                    control.isHighlighted ->
                        ButtonTheme.Primary.shape(DesignTheme.shapes.circle)

                    control.isChecked ->
                        ButtonTheme.NeutralAlternative.shape(DesignTheme.shapes.circle)

                    else -> ButtonTheme.Neutral.shape(DesignTheme.shapes.circle)
                },
                onClick = control.action,
            ) {
                // While loading, a spinner replaces the icon, but onClick still passes
                // control.action.
                if (control.isLoading) {
                    LoadingIndicator(
                        size = DesignTheme.dimensions.loader.size
                    )
                } else {
                    DesignIcon(
                        painter = painterResource(control.iconResId),
                        contentDescription = "",
                    )
                }
            }

            // The dot shows only for tagname "showmore", when the caller enables it and the button
            // is not highlighted. It is centred on the button and then shifted by the offset
            // computed for a 135° angle.
            if (control.tagname == "showmore" && showMoreIndicatorVisible && !control.isHighlighted) {
                val (moreIndicatorTranslationX, moreIndicatorTranslationY) = calculateIndicatorOffset(
                    buttonSize = buttonSize,
                    paddingEnd = DesignTheme.dimensions.spacing.xxs,
                    angle = 135F,
                    density = LocalDensity.current
                )
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .offset(moreIndicatorTranslationX, moreIndicatorTranslationY)
                        .size(DesignTheme.dimensions.spacing.xxs)
                        .clip(CircleShape)
                        .background(DesignTheme.colors.icon.critical)
                )
            }
        }

        // The label colour depends only on isChecked; highlighting does not change it.
        AppText(
            text = control.text,
            modifier = Modifier.testTag("incall-${control.tagname}-button-text"),
            color = if (control.isChecked)
                DesignTheme.colors.text.base
            else
                DesignTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = DesignTheme.typography.label
        )
    }
}

/**
 * Emits one menu item per dropdown entry, with the label above the description and both aligned to
 * Start.
 */
@Composable
private fun DropdownContent(dropdownViewState: DropdownViewState) {
    dropdownViewState.items.forEach { dropdownItem ->
        DropdownMenuItem(
            onClick = dropdownItem.onClick,
            text = {
            Column(horizontalAlignment = Alignment.Start) {
                AppText(dropdownItem.label)
                AppText(dropdownItem.description)
            }
        })
    }
}

/**
 * Stacks the controls grid, or a placeholder, above the main call buttons. Visibility and enabled
 * state come from the view state and flags passed in.
 */
@Composable
fun InCallControlsSection(
    viewState: CallActionsViewState,
    controlsViewState: ControlsViewState?,
    onPickUp: () -> Unit,
    onHangUp: () -> Unit,
    onWarmTransferMerge: () -> Unit,
    isDropdownExpanded: Boolean,
    onDropdownDismissed: () -> Unit,
    isWarmTransferVisible: Boolean,
    showMoreIndicatorVisible: Boolean,
) {
    Column {
        // ControlsSubSection returns Unit, which is non-null, so the elvis branch runs only when
        // controlsViewState is null. In that case a 60 dp spacer takes the grid's place.
        controlsViewState
            ?.let {
                ControlsSubSection(
                    controlsViewState = it,
                    isDropdownExpanded = isDropdownExpanded,
                    onDropdownDismissed = onDropdownDismissed,
                    showMoreIndicatorVisible = showMoreIndicatorVisible
                )
            }
            ?: Spacer(
                modifier = Modifier.height(60.dp)
            )

        // SpaceEvenly re-spreads the buttons whenever pick-up or warm-transfer leaves the layout
        // after its exit animation.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = DesignTheme.dimensions.spacing.large,
                    bottom = 100.dp
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Hang-up is always present and only its enabled state varies. All three buttons pass
            // their callback to rememberDebounced with the same 1500 ms value.
            FilledButton(
                modifier = Modifier.testTag("incall-hangup-button"),
                theme = ButtonTheme.Critical.shape(DesignTheme.shapes.circle),
                enabled = viewState.isHangUpEnabled,
                onClick = rememberDebounced(1500L, onHangUp),
                content = {
                    DesignIcon(
                        painter = painterResource(R.drawable.ic_lx_hangup),
                        contentDescription = "",
                    )
                }
            )

            // In a Row only exit is overridden, so pick-up appears with the default fade plus
            // horizontal expand but disappears with a plain fade.
            AnimatedVisibility(
                visible = viewState.isPickUpVisible,
                exit = fadeOut(),
            ) {
                FilledButton(
                    modifier = Modifier.testTag("incall-answer-button"),
                    theme = ButtonTheme.Primary.shape(DesignTheme.shapes.circle),
                    onClick = rememberDebounced(1500L, onPickUp),
                    content = {
                        DesignIcon(
                            painter = painterResource(R.drawable.ic_lx_call),
                            contentDescription = "",
                        )
                    }
                )
            }

            // Warm transfer fades both in and out, with no size animation.
            AnimatedVisibility(
                visible = isWarmTransferVisible,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                FilledButton(
                    modifier = Modifier.testTag("incall-warm-transfer-answer-button"),
                    theme = ButtonTheme.Secondary.shape(DesignTheme.shapes.circle),
                    onClick = rememberDebounced(1500L, onWarmTransferMerge),
                    content = {
                        DesignIcon(
                            painter = painterResource(R.drawable.ic_lx_transfer_merge),
                            contentDescription = "",
                        )
                    }
                )
            }
        }
    }
}

/**
 * Previews four controls, which gives four columns in one row, with pick-up hidden. The
 * highlighted "muted" control shows the Primary theme next to three Neutral ones.
 */
@Preview
@Composable
internal fun InCallControlsSectionPreview() {
    AppTheme {
        InCallControlsSection(
            viewState = CallActionsViewState(
                isPickUpVisible = false,
                isHangUpEnabled = true
            ),
            controlsViewState = ControlsViewState(
                persistentListOf(
                    InCallControl(tagname = "mute", text = "Mute", iconResId = IconRes.UNMUTED_ICON),
                    InCallControl(tagname = "muted", text = "Mute", iconResId = IconRes.MUTED_ICON, isHighlighted = true),
                    InCallControl(tagname = "keypad", text = "Keypad", iconResId = IconRes.KEYPAD_ICON),
                    InCallControl(tagname = "conference", text = "Conference", iconResId = IconRes.CONFERENCE_ICON),
                )
            ),
            onPickUp = {},
            onHangUp = {},
            onWarmTransferMerge = {},
            isDropdownExpanded = false,
            onDropdownDismissed = {},
            isWarmTransferVisible = false,
            showMoreIndicatorVisible = false
        )
    }
}
