/*
 * Provides two icon-only dialer buttons: a primary call button and a conversation button that can
 * be hidden and shown in a soft-disabled state. Both buttons use a smaller size when AppTheme
 * reports compact dimensions. StartConversation stays clickable when inactive and sends the click
 * to a separate callback.
 */
package com.garrotia.startworkspaceconversation.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.core.visibility.AnimatedInvisibility
import com.garrotia.design.compose.molecule.button.Button
import com.garrotia.design.compose.molecule.button.ButtonStyle
import unnamed.AppTheme
import unnamed.R

@Composable
internal fun StartCall(onClick: () -> Unit) {
    // Button side in dp: 56 in compact layouts, otherwise 64.
    val size = if (AppTheme.dimensions.isCompact) 56 else 64
    Button(
        modifier = Modifier
            .size(size.dp)
            .testTag("start-call"),
        style = ButtonStyle.Primary().iconOnly().withShape(AppTheme.shapes.button),
        onClick = onClick,
        primaryIcon = { painterResource(id = R.drawable.ic_call_24) },
    )
}

@Composable
internal fun StartConversation(isVisible: Boolean, isActive: Boolean, onSoftDisabledClick: () -> Unit, onActiveClick: () -> Unit) {
    AnimatedInvisibility(visible = isVisible) {
        val size = if (AppTheme.dimensions.isCompact) 32 else 40
        val style = ButtonStyle.Secondary().iconOnly().withShape(AppTheme.shapes.button)
        // An inactive button gets the softened style instead of being disabled, so it still
        // receives taps.
        val buttonStyle = if (!isActive) style.soften() else style
        val contentColor = if (isActive) AppTheme.colors.icon.primary else Color.Unspecified
        Button(
            modifier = Modifier
                .size(size.dp)
                .testTag("start-conversation${if (!isActive) "-soft-disabled" else ""}"),
            style = buttonStyle.withContentColor(contentColor),
            onClick = if (isActive) onActiveClick else onSoftDisabledClick,
            primaryIcon = { painterResource(id = R.drawable.ic_chat_24) },
        )
    }
}
