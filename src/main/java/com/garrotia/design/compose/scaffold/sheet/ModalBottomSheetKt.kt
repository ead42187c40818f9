/*
 * Styles the unstyled modal bottom sheet from com.composables.core behind this package's own API.
 * rememberModalBottomSheetState builds the core state and wraps it in ModalBottomSheetStateImpl.
 * ModalBottomSheet unwraps that state, converts the properties and hands both to the unstyled
 * sheet. Inside the sheet it exposes the modal window, the properties and a ModalSheetScope to the
 * content through three composition locals, and each local throws if read where no value has been
 * provided.
 */
package com.garrotia.design.compose.scaffold.sheet

import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.composables.core.ModalBottomSheet as UnstyledModalBottomSheet
import com.composables.core.SheetDetent
import com.composeunstyled.LocalModalWindow
import unnamed.ModalBottomSheetState
import unnamed.ModalBottomSheetStateImpl
import unnamed.ModalProperties
import unnamed.ModalSheetScope

@Composable
public fun ModalBottomSheet(
    state: ModalBottomSheetState = rememberModalBottomSheetState(),
    properties: ModalProperties = ModalProperties(),
    onDismiss: () -> Unit = {},
    content: @Composable ModalSheetScope.() -> Unit,
) {
    // Every state handed out here wraps the unstyled sheet's state.
    val coreState = (state as ModalBottomSheetStateImpl).state
    UnstyledModalBottomSheet(
        state = coreState,
        properties = properties.toCoreProperties(),
        onDismiss = onDismiss
    ) {
        // Wraps the unstyled sheet's scope receiver so the content and the Scrim extension work
        // against this package's scope type.
        val scope = ModalSheetScope(this)
        // Lets nested composables read the sheet's window, properties and scope without passing
        // them as parameters; LocalModalWindow.current is read here, inside the unstyled sheet.
        CompositionLocalProvider(
            LocalModalBottomSheetWindow provides LocalModalWindow.current,
            LocalModalProperties provides properties,
            LocalModalSheetScope provides scope
        ) {
            content(scope)
        }

    }
}

@Composable
public fun rememberModalBottomSheetState(
    initial: SheetDetent = SheetDetent.Hidden,
    values: List<SheetDetent> = listOf(
        SheetDetent.Hidden,
        SheetDetent.FullyExpanded,
    ),
    animationSpec: FiniteAnimationSpec<Float> = tween(),
    skipHalf: () -> Dp = { 125.dp },
    positional: (Dp) -> Dp = { 56.dp },
    decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
): ModalBottomSheetState {
    // The short names map onto the core parameters: skipHalf becomes velocityThreshold and
    // positional becomes positionalThreshold, with defaults of 125.dp and 56.dp.
    val state = com.composables.core.rememberModalBottomSheetState(
            initialDetent = initial,
            detents = values,
            animationSpec = animationSpec,
            velocityThreshold = skipHalf,
            positionalThreshold = positional,
            decayAnimationSpec = decayAnimationSpec
        )
    // Keyed on the core state, so the same wrapper is returned across recompositions until a new
    // core state instance appears.
    return remember(state) { ModalBottomSheetStateImpl(state) }
}

/**
 * Static locals with no default value: a read outside ModalBottomSheet's content fails through
 * error() with the given message.
 */
public val LocalModalBottomSheetWindow: ProvidableCompositionLocal<Window> =
    staticCompositionLocalOf {
        error("LocalModalBottomSheetWindow not provided")
    }

public val LocalModalProperties: ProvidableCompositionLocal<ModalProperties> =
    staticCompositionLocalOf {
        error("LocalModalProperties not provided")
    }

public val LocalModalSheetScope: ProvidableCompositionLocal<ModalSheetScope> =
    staticCompositionLocalOf {
        error("LocalModalSheetScope not provided")
    }
