/*
 * Builds the call-context card of the call detail screen from a CallContext state, inside a
 * BoxCard titled with the call-context string. The card stacks up to three rows in a fixed order:
 * the mood with its icon, the topics as outlined tags, and the summary text. The mood row is
 * always shown, while the topics and summary rows appear only when they have content. The summary
 * row keeps its own remembered state to limit long text to three lines and offer a toggle that
 * expands it. Test tags on each element let UI tests find them.
 */
package com.garrotia.calldetail.ui

import com.garrotia.preferences.conversations.filter.BoxCard
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.garrotia.design.compose.extended.tag.OutlinedTag
import com.garrotia.design.compose.extended.tag.TagTheme

import unnamed.BorderlessButton
import unnamed.CallSummaryViewState as CallContext
import unnamed.R.string as CallDetailStrings
import unnamed.R.drawable as CommonIcons
import unnamed.R.string as CommonStrings
import unnamed.DesignTheme
import unnamed.Divider
import unnamed.Icon
import unnamed.IconTint
import androidx.compose.ui.res.colorResource
import unnamed.ListItem
import unnamed.SentimentIconViewState as Mood
import unnamed.Text

@Composable
internal fun ColumnScope.CallContextCard(callContext: CallContext) =
    BoxCard(
        modifier = Modifier.testTag("call-detail-call-context-card"),
        title = stringResource(CallDetailStrings.call_context_title),
    ) {
        MoodItem(mood = callContext.sentimentIcon)
        // An empty topic list skips the whole row, so no empty FlowRow or its Divider is drawn.
        if (callContext.topics.isNotEmpty()) TopicsItem(topics = callContext.topics)
        // A null summary omits the row, but an empty string would still render it.
        callContext.summary?.let {
            SummaryItem(summary = it)
        }
    }

@Composable
private fun ColumnScope.MoodItem(mood: Mood) {
    // The text resource, icon resource and tint color all come from the Mood state, so this row
    // makes no choice of its own.
    ListItem(
        headlineContent = {
            Text(
                stringResource(mood.textRes),
                Modifier.testTag("call-detail-call-context-mood-text"),
                style = DesignTheme.typography.body,
            )
        },
        leadingContent = {
            Icon(
                painterResource(mood.iconRes),
                modifier = Modifier.testTag("call-detail-call-context-mood-icon"),
                tint = IconTint(colorResource(mood.iconColor)),
                contentDescription = "",
            )
        },
    )
    // The mood and topics rows each end with a Divider, but the summary row adds none.
    Divider()
}

@Composable
private fun ColumnScope.SummaryItem(summary: String) {
    // This flag starts false and only the layout callback below can turn it true. It must not be
    // recomputed on each layout, because once the text is expanded with no line limit it no longer
    // overflows, and the toggle would disappear.
    var isExpandable by remember { mutableStateOf(false) }
    // The row starts collapsed, so the first layout measures the text against three lines.
    var isCollapsed by remember { mutableStateOf(true) }
    Column(
        modifier =
            Modifier.padding(
                horizontal = DesignTheme.dimensions.spacing.contentPadding,
                vertical = DesignTheme.dimensions.spacing.itemSpacing,
            ),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            summary,
            Modifier.testTag("call-detail-call-context-summary"),
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isCollapsed) 3 else Int.MAX_VALUE,
            // Once the text has overflowed, the toggle stays available.
            onTextLayout = { result -> isExpandable = isExpandable || result.hasVisualOverflow },
        )
        // A summary that fits within three lines never overflows, so it never gets a toggle.
        if (isExpandable) {
            // The label and icon are picked together from the current state. Collapsed offers
            // show_more with ic_expand, and expanded offers show_less with ic_collapse.
            val (text, icon) =
                if (isCollapsed) {
                    CommonStrings.show_more to CommonIcons.ic_expand
                } else {
                    CommonStrings.show_less to CommonIcons.ic_collapse
                }
            // Flipping isCollapsed changes maxLines on the Text above, which causes a new layout
            // with the other line limit.
            BorderlessButton(
                modifier = Modifier.testTag("call-detail-call-context-summary-toggle"),
                onClick = { isCollapsed = !isCollapsed },
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both children are centered vertically with align, which overrides the Row's
                    // Top alignment.
                    Text(
                        stringResource(text),
                        Modifier.align(Alignment.CenterVertically),
                        style = DesignTheme.typography.label,
                    )
                    Icon(painterResource(icon), null, Modifier.align(Alignment.CenterVertically))
                }
            }
        }
    }
}

/**
 * FlowRow needs the experimental layout opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ColumnScope.TopicsItem(topics: List<String>) {
    // Tags wrap onto a new line when they run past the full width, with item spacing between tags
    // and between wrapped lines.
    FlowRow(
        modifier =
            Modifier.fillMaxWidth().padding(DesignTheme.dimensions.spacing.contentPadding),
        horizontalArrangement =
            Arrangement.spacedBy(DesignTheme.dimensions.spacing.itemSpacing, Alignment.Start),
        verticalArrangement =
            Arrangement.spacedBy(DesignTheme.dimensions.spacing.itemSpacing, Alignment.Top),
    ) {
        // Each topic string becomes one tag in list order, and duplicates are rendered as separate
        // tags.
        for (topic in topics) {
            OutlinedTag(
                topic,
                Modifier.testTag("call-detail-call-context-topic"),
                TagTheme.custom(
                    color = DesignTheme.colors.surface.secondary,
                    textColor = DesignTheme.colors.text.base,
                    borderColor = DesignTheme.colors.surface.tertiary,
                ),
            )
        }
    }
    Divider()
}
