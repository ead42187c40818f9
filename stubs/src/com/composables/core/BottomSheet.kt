// Stand-in (stubs/) for Compose Unstyled's modal bottom sheet (com.composables:core for Android is not served by
// any registry): a sheet with detents shown in a dialog window while its detent is not Hidden, with a scrim, a
// drag indication that toggles between detents, and dismissal on back press or a click outside. Detents are
// reached at once (no drag animation).
package com.composables.core

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.composeunstyled.LocalModalWindow

/** A resting height of a sheet: [calculateDetentHeight] (container height, sheet height) -> shown height. */
class SheetDetent(val identifier: String, val calculateDetentHeight: (containerHeight: Dp, sheetHeight: Dp) -> Dp) {
    override fun equals(other: Any?) = other is SheetDetent && other.identifier == identifier
    override fun hashCode() = identifier.hashCode()

    companion object {
        val Hidden = SheetDetent("hidden") { _, _ -> 0.dp }
        val FullyExpanded = SheetDetent("fully-expanded") { _, sheetHeight -> sheetHeight }
    }
}

class BottomSheetState internal constructor(initialDetent: SheetDetent, val detents: List<SheetDetent>) {
    init { require(initialDetent in detents) { "The initial detent ${initialDetent.identifier} is not one of the detents" } }

    var currentDetent: SheetDetent by mutableStateOf(initialDetent)
    val targetDetent: SheetDetent get() = currentDetent
    /**
     * isIdle is fixed at true, and targetDetent always equals currentDetent in this stub. In
     * Compose Unstyled, both follow a drag or animation while it is in progress.
     */
    val isIdle: Boolean get() = true

    suspend fun animateTo(detent: SheetDetent) = jumpTo(detent)

    fun jumpTo(detent: SheetDetent) {
        require(detent in detents) { "${detent.identifier} is not one of the detents" }
        currentDetent = detent
    }
}

class ModalBottomSheetState internal constructor(val bottomSheetState: BottomSheetState) {
    var currentDetent: SheetDetent by bottomSheetState::currentDetent
    val targetDetent: SheetDetent get() = bottomSheetState.targetDetent
    val isIdle: Boolean get() = bottomSheetState.isIdle
    suspend fun animateTo(detent: SheetDetent) = bottomSheetState.animateTo(detent)
    fun jumpTo(detent: SheetDetent) = bottomSheetState.jumpTo(detent)
}

/**
 * Here animationSpec, velocityThreshold, positionalThreshold and decayAnimationSpec are accepted
 * but ignored. The library uses them to animate the sheet and to settle drags.
 */
@Composable
fun rememberModalBottomSheetState(
    initialDetent: SheetDetent,
    detents: List<SheetDetent> = listOf(SheetDetent.Hidden, SheetDetent.FullyExpanded),
    animationSpec: AnimationSpec<Float> = tween(),
    velocityThreshold: () -> Dp = { 125.dp },
    positionalThreshold: (totalDistance: Dp) -> Dp = { 56.dp },
    decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
): ModalBottomSheetState = remember { ModalBottomSheetState(BottomSheetState(initialDetent, detents)) }

class ModalSheetProperties(val dismissOnBackPress: Boolean = true, val dismissOnClickOutside: Boolean = true)

class ModalBottomSheetScope internal constructor(val state: ModalBottomSheetState, internal val properties: ModalSheetProperties, internal val onDismiss: () -> Unit) {
    internal fun dismiss() {
        state.currentDetent = SheetDetent.Hidden
        onDismiss()
    }
}

class BottomSheetScope internal constructor(val state: BottomSheetState)

@Composable
fun ModalBottomSheet(
    state: ModalBottomSheetState,
    properties: ModalSheetProperties = ModalSheetProperties(),
    onDismiss: () -> Unit = {},
    content: @Composable ModalBottomSheetScope.() -> Unit,
) {
    if (state.currentDetent == SheetDetent.Hidden) return
    val scope = remember(state, properties, onDismiss) { ModalBottomSheetScope(state, properties, onDismiss) }
    Dialog(
        onDismissRequest = { scope.dismiss() },
        properties = DialogProperties(properties.dismissOnBackPress, properties.dismissOnClickOutside, usePlatformDefaultWidth = false),
    ) {
        val window = (LocalView.current.parent as DialogWindowProvider).window
        CompositionLocalProvider(LocalModalWindow provides window) { scope.content() }
    }
}

/** The dimmed area behind the sheet; a click on it dismisses the sheet when the properties allow. */
@Composable
fun ModalBottomSheetScope.Scrim(modifier: Modifier = Modifier, scrimColor: Color = Color.Black.copy(alpha = 0.6f)) {
    Box(modifier.fillMaxSize().background(scrimColor).clickable(enabled = properties.dismissOnClickOutside) { dismiss() })
}

/** The sheet at the bottom of the window, as tall as its current detent lets it be. */
@Composable
fun ModalBottomSheetScope.Sheet(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    backgroundColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    content: @Composable BottomSheetScope.() -> Unit,
) {
    BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // Both arguments are the container's maxHeight, so a detent's sheetHeight is the space
        // available rather than the measured height of the sheet's content, as it is in the
        // library. The enabled argument is ignored, and the sheet cannot be dragged.
        val height = state.currentDetent.calculateDetentHeight(maxHeight, maxHeight)
        Box(modifier.fillMaxWidth().heightIn(max = height).clip(shape).background(backgroundColor)) {
            BottomSheetScope(state.bottomSheetState).content()
        }
    }
}

/** The sheet's handle: a click moves the sheet to the next detent that is not Hidden (or back to the first). */
@Composable
fun BottomSheetScope.DragIndication(
    modifier: Modifier = Modifier,
    indication: Indication? = null,
    interactionSource: MutableInteractionSource? = null,
    onClickLabel: String? = null,
) {
    val shown = state.detents.filter { it != SheetDetent.Hidden }
    Box(
        modifier.size(32.dp, 4.dp).clip(RoundedCornerShape(2.dp)).clickable(interactionSource, indication, onClickLabel = onClickLabel) {
            if (shown.isNotEmpty()) state.currentDetent = shown[(shown.indexOf(state.currentDetent) + 1) % shown.size]
        },
    )
}
