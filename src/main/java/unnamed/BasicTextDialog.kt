/*
 * Stacks the title, a large gap, the text and the actions in one column on the theme's surface
 * colour and medium shape.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

/**
 * A dialog of a title, a text and a row of actions (the design's dialog actions); it leaves only
 * through its actions.
 */
@Composable
fun BasicTextDialog(
    dialogTitle: @Composable () -> Unit,
    dialogText: @Composable () -> Unit,
    dialogActions: @Composable ColumnScope.() -> Unit,
) {
    // Back presses and outside taps reach this empty lambda, so the dialog stays until the caller
    // stops composing it.
    Dialog(onDismissRequest = {}) {
        // The background is drawn between the two paddings: the outer one insets the surface, the
        // inner one spaces the content within it.
        Column(
            modifier = Modifier
                .padding(horizontal = TractorTheme.dimens.spacing.small)
                .background(TractorTheme.colors.background.surface, TractorTheme.shapes.medium)
                .padding(TractorTheme.dimens.spacing.small),
        ) {
            dialogTitle()
            Spacer(Modifier.height(TractorTheme.dimens.spacing.large))
            dialogText()
            dialogActions()
        }
    }
}
