/*
 * Builds a themed modal dialog in Compose. Dialog opens a platform dialog window, sets the
 * window's dim amount from the style, and lays out the title, description, content and action
 * slots inside a padded card. The slot lambdas run with DialogScopeImpl as their receiver. The
 * title and description helpers return such slot lambdas that wrap PlainText with test tags, and
 * ChooserItem draws a full-width clickable row for use inside a slot.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.window.Dialog as AndroidDialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

@Composable
fun Dialog(
    modifier: Modifier = Modifier,
    title: @Composable DialogScope.() -> Unit,
    description: @Composable DialogScope.() -> Unit,
    action: @Composable DialogScope.() -> Unit,
    content: @Composable DialogScope.() -> Unit = {},
    style: DialogStyle = defaultDialogStyle(),
    cancelable: Boolean = false,
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
    onDismiss: () -> Unit = {}
) {
    // The three DialogProperties arguments are positional, so their order decides which flag feeds
    // which property. As on an Android dialog, cancelable lets the back key dismiss too.
    AndroidDialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            cancelable || dismissOnBackPress,
            dismissOnClickOutside,
            false
        )
    ) {
        // The dialog's window is reached through the parent of the composing view, so the dim
        // behind the dialog can follow style.dimAmount.
        val dialogWindowProvider =
            LocalView.current.parent as DialogWindowProvider
        dialogWindowProvider.window.setDimAmount(style.dimAmount)

        // The outer horizontal padding keeps the card away from the window edges, and the second
        // padding applies inside the background. The caller's modifier is appended last, so it
        // acts on the already padded card.
        Column(
            modifier = Modifier
                .padding(horizontal = TractorTheme.dimens.spacing.small)
                .background(style.cardColor, style.cardShape)
                .padding(TractorTheme.dimens.spacing.small)
                .then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // DialogScopeImpl supplies the DialogScope receiver that every slot lambda needs.
            with(DialogScopeImpl) {
                DialogContent {
                    // The custom content sits between the description and the action
                    title()
                    // Space is placed only between title and description; the content and action
                    // follow the description directly.
                    Spacer(Modifier.height(TractorTheme.dimens.spacing.large))
                    description()
                    content()
                    action()
                }
            }
        }
    }
}

@Composable
fun defaultDialogStyle() = DialogStyle(
    cardColor = TractorTheme.colors.surface.primary,
    cardShape = TractorTheme.shapes.medium
)

/**
 * Clickable comes before the vertical padding, so the padding lies inside the touch target and the
 * whole row responds to taps.
 */
@Composable
fun DialogScope.ChooserItem(text: String, onClick: () -> Unit) {
    PlainText(
        text,
        Modifier.fillMaxWidth().testTag("dialog-chooser-item")
            .clickable(onClick = onClick)
                .padding(vertical = TractorTheme.dimens.spacing.medium),
        style = TractorTheme.typography.body
    )
}

/**
 * Wraps text as a description slot, tagged for tests and drawn in the secondary text color.
 */
@Composable
fun description(text: String): @Composable DialogScope.() -> Unit = {
    PlainText(
        text,
        Modifier.testTag("dialog-description"),
        color = TractorTheme.colors.text.secondary)
}

/**
 * Wraps text as a title slot that uses the theme's title typography.
 */
@Composable
fun title(text: String): @Composable DialogScope.() -> Unit = {
    PlainText(
            text,
            Modifier.testTag("dialog-title"),
            style = TractorTheme.typography.title)
}
