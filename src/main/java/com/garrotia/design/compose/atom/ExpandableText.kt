/*
 * Shows text clipped to a line limit with an ellipsis and, when it overflows, adds a tappable
 * label that expands or collapses it. Two overloads, one for AnnotatedString and one for String,
 * share the same logic. The layout callback of the main Text sets isExpandable, which decides
 * whether the label is drawn. Tapping the label flips isExpanded, which lifts or restores the line
 * limit. The Column animates the resulting height change.
 */
package com.garrotia.design.compose.atom

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    labels: ExpandableTextLabels,
    maxLines: Int = 7,
    style: TextStyle = TextStyle.body
) {
    // Kept through recomposition and saved-state restore, so a restored screen keeps its expanded
    // state.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Reset whenever the text changes so overflow is measured again
    var isExpandable by rememberSaveable(text.text) { mutableStateOf(false) }

    Column(
        modifier = Modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Overflow is only read while collapsed. Once expanded, the text has no line limit and
        // reports no overflow, which would otherwise hide the label. For example, 10 lines of text
        // with maxLines 7 overflows, so the label appears and stays after the tap.
        Text(
            modifier = modifier,
            text = text,
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { if (!isExpanded) isExpandable = it.hasVisualOverflow },
            style = style,
        )

        // False until the first layout pass reports overflow, so the label shows from the next
        // frame on.
        if (isExpandable) {
            val labelText = if (isExpanded) labels.collapseLabel() else labels.expandLabel()

            // The padding sits inside the tap area, so the gap above the label also responds to
            // taps.
            Text(
                modifier = Modifier
                    .tappable { isExpanded = !isExpanded }
                    .padding(top = DesignTheme.spacing.vertical.small),
                text = labelText,
                style = DesignTheme.typography.body2,
                color = DesignTheme.colors.text.primary
            )
        }
    }
}

/**
 * Behaves the same as the AnnotatedString overload, except that isExpandable is keyed on the plain
 * String.
 */
@Composable
fun ExpandableText(
    text: String,
    labels: ExpandableTextLabels,
    modifier: Modifier = Modifier,
    maxLines: Int = 7,
    style: TextStyle = TextStyle.body
) {
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Reset whenever the text changes so overflow is measured again
    var isExpandable by rememberSaveable(text) { mutableStateOf(false) }

    Column(
        modifier = Modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text,
            modifier = modifier,
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { textLayoutResult ->
                if (!isExpanded) {
                    // Skipped while expanded so the collapse label stays visible.
                    isExpandable = textLayoutResult.hasVisualOverflow
                }
            },
            style = style,
        )

        if (isExpandable) {
            val labelText = if (isExpanded) labels.collapseLabel() else labels.expandLabel()

            Text(
                modifier = Modifier
                    .tappable { isExpanded = !isExpanded }
                    .padding(top = DesignTheme.spacing.vertical.small),
                text = labelText,
                style = DesignTheme.typography.body2,
                color = DesignTheme.colors.text.primary
            )
        }
    }
}
