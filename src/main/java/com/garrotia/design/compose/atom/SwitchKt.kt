/*
 * Wraps the foundation switch. Switch adds focus handling and builds its colors from a SwitchStyle
 * through switchColors, where the error flag changes only the unchecked track color.
 */
package com.garrotia.design.compose.atom

import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.DesignSystem
import unnamed.SwitchColorDefaults
import unnamed.SwitchStyle

/**
 * With focusable(enabled), a disabled switch cannot take focus. The caller owns checked and
 * updates it from onChecked.
 */
@Composable
fun Switch(
    checked: Boolean,
    onChecked: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    style: SwitchStyle = DesignSystem.switches.defaultStyle(),
    enabled: Boolean = true,
    error: Boolean = false
) {
    // Focus handling is placed before the caller's modifier
    val focusableModifier = Modifier.focusable(enabled).then(modifier)

    com.garrotia.design.compose.foundation.switches.Switch(
        checked = checked,
        onCheckedChange = onChecked,
        colors = switchColors(style, error),
        modifier = focusableModifier,
        enabled = enabled
    )
}

/**
 * Checked and unchecked states share style.borderWidth. Disabled colors ignore error, so a
 * disabled unchecked switch in error still shows track.disabledUnchecked.
 */
@Composable
fun switchColors(
    style: SwitchStyle,
    error: Boolean
) = SwitchColorDefaults.colors(
    checkedThumbColor = style.colors.thumb.checked,
    checkedTrackColor = style.colors.track.checked,
    checkedBorderWidth = style.borderWidth,
    uncheckedThumbColor = style.colors.thumb.unchecked,
    uncheckedTrackColor = if (error) {
        // For example, error = true and checked = false gives track.error, and once checked the
        // track uses track.checked.
        style.colors.track.error
    } else {
        style.colors.track.unchecked
    },
    uncheckedBorderWidth = style.borderWidth,
    disabledCheckedThumbColor = style.colors.thumb.disabledChecked,
    disabledCheckedTrackColor = style.colors.track.disabledChecked,
    disabledUncheckedThumbColor = style.colors.thumb.disabledUnchecked,
    disabledUncheckedTrackColor = style.colors.track.disabledUnchecked
)
