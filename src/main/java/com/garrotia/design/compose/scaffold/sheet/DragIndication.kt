package com.garrotia.design.compose.scaffold.sheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.composables.core.BottomSheetKt
import unnamed.AppTheme
import unnamed.Color
import unnamed.Dp
import unnamed.Indication
import unnamed.MutableInteractionSource
import unnamed.MutableInteractionSourceFactory
import unnamed.Padding
import unnamed.SheetScope
import unnamed.focusRingIndication
import unnamed.semantics

/**
 * Drag handle of the enclosing sheet.
 *
 * By default it uses a focus ring indication built from the theme, is tagged "drag-indicator"
 * for tests and is exposed to accessibility as a single merged semantics node.
 */
@Composable
internal fun SheetScope.DragIndication(
    modifier: Modifier = Modifier,
    indication: Indication = rememberFocusRingIndication(
        tint = AppTheme.colors.focusRing.color,
        thickness = AppTheme.dimensions.focusRing.thickness,
        padding = PaddingValues(
            AppTheme.dimensions.focusRing.cornerRadius,
            AppTheme.dimensions.focusRing.verticalPadding,
        ),
        cornerRadius = AppTheme.dimensions.focusRing.cornerRadius,
    ),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSourceFactory.create() },
    onClickLabel: String = "Toggle sheet",
) {

    // The test tag and merged semantics are chained after the caller's modifier, so a modifier
    // passed in keeps both. Merging descendants lets accessibility services treat the handle as a
    // single node.
    BottomSheetKt.s(
        coreScope(),
        modifier
            .testTag("drag-indicator")
            .semantics(mergeDescendants = true) {},
        indication,
        interactionSource,
        onClickLabel,
    )
}

/**
 * Focus ring indication drawn with the given tint, stroke thickness, padding and corner radius.
 */
@Composable
fun rememberFocusRingIndication(
    tint: Color = Color.Default,
    thickness: Dp = Dp.Default,
    padding: Padding = PaddingValues(),
    cornerRadius: Dp,
): Indication {
    // Arguments are forwarded positionally in their declared order. Tint, thickness and padding
    // have defaults, but cornerRadius has none and must always be given.
    return focusRingIndication(
        tint,
        thickness,
        padding,
        cornerRadius,
    )
}
