/*
 * Compose text that is clipped to collapsedMaxLines and, only when the clipped layout overflows,
 * shows a link-styled label that switches between the full and the clipped text. The
 * AnnotatedString and String overloads share the same logic. isExpanded is saved across
 * recreation. isOverflowing is saved per text value and is set from each layout pass while
 * collapsed. animateContentSize on the column animates the height change when the label is tapped.
 */
package unnamed

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    labels: ExpandableTextLabels,
    collapsedMaxLines: Int = 7,
    style: TextStyle = TextStyle.defaultTextStyle(),
) {
    // Starts collapsed. It is not keyed on the text, so an expanded state survives a text change.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Keyed on the text so overflow is measured again when it changes.
    var isOverflowing by rememberSaveable(text.text) { mutableStateOf(false) }

    // The caller's modifier goes to the body Text, not to this column. The column carries only the
    // size animation.
    Column(modifier = Modifier.animateContentSize()) {
        Text(
            text = text,
            modifier = modifier,
            maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { textLayoutResult ->
                // Overflow is only tracked while collapsed.
                if (!isExpanded) {
                    // Reads the layout measured with the collapsed line limit. For example, 10
                    // lines of text with the default 7 gives true, while 5 lines gives false.
                    isOverflowing = textLayoutResult.hasVisualOverflow
                }
            },
            style = style,
        )
        // Once expanded, onTextLayout stops updating isOverflowing. It stays true, so the collapse
        // label remains visible.
        if (isOverflowing) {
            Text(
                text = if (isExpanded) labels.collapse else labels.expand,
                style = TractorTheme.typography.label,
                color = TractorTheme.colors.text.link,
                modifier = Modifier
                    .noRippleClickable { isExpanded = !isExpanded }
                    .padding(top = TractorTheme.dimensions.spacing.small),
            )
        }
    }
}

/**
 * Behaves like the AnnotatedString overload. Here modifier follows labels in the parameters, and
 * the overflow state is keyed on the plain string.
 */
@Composable
fun ExpandableText(
    text: String,
    labels: ExpandableTextLabels,
    modifier: Modifier = Modifier,
    collapsedMaxLines: Int = 7,
    style: TextStyle = TextStyle.defaultTextStyle(),
) {
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Keyed on the text so overflow is measured again when it changes.
    var isOverflowing by rememberSaveable(text) { mutableStateOf(false) }

    Column(modifier = Modifier.animateContentSize()) {
        Text(
            text = text,
            modifier = modifier,
            maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { textLayoutResult ->
                // Overflow is only tracked while collapsed.
                if (!isExpanded) {
                    isOverflowing = textLayoutResult.hasVisualOverflow
                }
            },
            style = style,
        )
        if (isOverflowing) {
            Text(
                text = if (isExpanded) labels.collapse else labels.expand,
                style = TractorTheme.typography.label,
                color = TractorTheme.colors.text.link,
                modifier = Modifier
                    .noRippleClickable { isExpanded = !isExpanded }
                    .padding(top = TractorTheme.dimensions.spacing.small),
            )
        }
    }
}

/** The theme's text style, the default of a design text. */
@Composable
fun TextStyle.Companion.defaultTextStyle(): TextStyle = TractorTheme.text
