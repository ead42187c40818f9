/*
 * Builds two round, icon-only dialer buttons: a call button and a conversation button. The call
 * button always passes its click straight through. The conversation button fades in and out with
 * isVisible. When isActive is false, it still takes clicks but is styled soft-disabled and sends
 * them to a separate handler. Both buttons shrink when the theme dimens report compact.
 */
package com.garrotia.startconversation.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes
import androidx.compose.ui.res.painterResource
import com.garrotia.design.compose.icons.GarrotiaIcons
import unnamed.ButtonTheme
import unnamed.FilledButton as filledButton
import unnamed.Icon
import unnamed.TractorTheme
import unnamed.isCompact

@Composable
fun StartCall(
    onClick: () -> Unit,
) {
    filledButton(
        modifier = Modifier
            .size(if (TractorTheme.dimens.isCompact) 56.dp else 64.dp)
            .testTag("start-call"),
        theme = ButtonTheme.info()
            .noFixedDimens()
            .shape(shape = TractorTheme.shapes.full),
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
        // Example: an inactive button gets the tag "start-conversation-soft-disabled", and an
        // active one gets "start-conversation".
        val testTagSuffix = if (isActive) "" else "-soft-disabled"

        val buttonTheme = ButtonTheme.critical()
            .noFixedDimens()
            .shape(
                shape = TractorTheme.shapes.full
            )
            .let { theme ->
                if (!isActive) theme.softDisabled() else theme
            }

        filledButton(
            modifier = Modifier
                .size(if (TractorTheme.dimens.isCompact) 32.dp else 40.dp)
                .testTag("start-conversation$testTagSuffix"),
            theme = buttonTheme
                .ripple(
                    color = when {
                        // The ripple color follows the same flag, so press feedback matches the
                        // soft-disabled styling.
                        isActive -> TractorTheme.colors.textInteractive.critical
                        else -> TractorTheme.colors.text.disabled
                    }
                ),
            onClick = when {
                // An inactive button is not truly disabled: taps still arrive and go to
                // onSoftDisabledClick.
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

/** The icon a dialer button shows. */
@Composable
private fun DialerButtonContent(@DrawableRes icon: Int) {
    Icon(painterResource(icon), contentDescription = null)
}
