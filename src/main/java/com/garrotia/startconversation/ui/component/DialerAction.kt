package com.garrotia.startconversation.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * Round call button, 56dp when the theme dimensions are compact and 64dp otherwise.
 */
@Composable
fun StartCall(
    onClick: () -> Unit,
) {
    filledButton(
        modifier = Modifier
            .size(if (TractorTheme.dimens.isCompact) 56.dp else 64.dp)
            .testTag("start-call"),
        buttonTheme = info()
            .noFixedDimens()
            .shape(shape = TractorTheme.shapes.round),
        onClick = onClick,
    ) {
        DialerButtonContent(
            icon = GarrotiaIcons.PhoneFilled
        )
    }
}

@Composable
fun StartConversation(
    isVisible: Boolean,
    isActive: Boolean,
    onSoftDisabledClick: () -> Unit,
    onActiveClick: () -> Unit,
) {
    AnimatedVisibility(
        visible = isVisible
    ) {
        // Tests find the button as "start-conversation" when active and
        // "start-conversation-soft-disabled" otherwise.
        val testTagSuffix = if (isActive) "" else "-soft-disabled"

        val buttonTheme = critical()
            .noFixedDimens()
            .shape(
                shape = TractorTheme.shapes.round
            )
            .let { theme ->
                if (!isActive) theme.softDisabled() else theme
            }

        filledButton(
            modifier = Modifier
                .size(if (TractorTheme.dimens.isCompact) 32.dp else 40.dp)
                .testTag("start-conversation$testTagSuffix"),
            buttonTheme = buttonTheme
                .ripple(
                    color = when {
                        // The ripple follows the state: the critical ripple when active, the
                        // disabled ripple otherwise.
                        isActive -> TractorTheme.colors.critical.ripple
                        else -> ColorUtils.disabledRipple
                    }
                ),
            onClick = when {
                // A soft-disabled button still takes clicks, but they go to onSoftDisabledClick
                // instead of onActiveClick.
                isActive -> onActiveClick
                else -> onSoftDisabledClick
            }
        ) {
            DialerButtonContent(
                icon = GarrotiaIcons.ChatFilled
            )
        }
    }
}
