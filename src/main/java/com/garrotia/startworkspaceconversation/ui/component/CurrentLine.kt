/*
 * Renders a centered, card-shaped summary of a LineItem: a country flag, the line's name and
 * number with a status tag, and a trailing chevron that appears only when the line is clickable.
 * CurrentLine builds the layout and hands the status badge to LineTag, which picks between a
 * ringing tag, an on-call tag or nothing. The whole card is merged into one semantics node, so
 * accessibility services read it as a single item. It gets a click handler only when
 * line.isClickable is true, so onLineClicked is ignored otherwise. The outer padding is dropped
 * when AppTheme reports compact dimensions.
 */
package com.garrotia.startworkspaceconversation.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.core.visibility.AnimatedInvisibility
import com.garrotia.design.compose.extended.tag.Tag
import com.garrotia.design.compose.extended.tag.TagColors
import com.garrotia.design.compose.theme.text.withColor
import unnamed.AppTheme
import unnamed.CountryFlags
import unnamed.LineItem
import unnamed.R

/**
 * Declared on ColumnScope because the outer modifier calls align(Alignment.CenterHorizontally), so
 * callers must place it inside a Column.
 */
@Composable
internal fun ColumnScope.CurrentLine(line: LineItem, onLineClicked: () -> Unit = {}) {
    // Modifier order matters: clip comes before clickable so the click indication is cut to the
    // card shape, and padding comes after clickable so the padded border is also part of the
    // tappable area.
    Column(
        modifier = Modifier
            .testTag("current-line")
            .semantics(mergeDescendants = true) {}
            .align(Alignment.CenterHorizontally)
            .clip(shape = AppTheme.shapes.card)
            .run { if (line.isClickable) clickable(onClick = onLineClicked) else this }
            .run { if (!AppTheme.dimensions.isCompact) padding(all = AppTheme.dimensions.spacing.large) else this },
        verticalArrangement = Arrangement.spacedBy(space = AppTheme.dimensions.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(space = AppTheme.dimensions.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Flag
            Icon(
                painter = painterResource(id = CountryFlags.of(line.countryCode)),
                modifier = Modifier.testTag("line-country-flag"),
                theme = IconTheme.original(),
            )

            // A weight of 1f with fill = false lets this text column shrink, leaving room for the
            // flag and chevron when the name or number is long, without stretching when the text
            // is short.
            Column(
                modifier = Modifier.weight(weight = 1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(space = AppTheme.dimensions.spacing.small),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Line name
                Text(
                    modifier = Modifier.testTag("line-name"),
                    text = line.name,
                    style = AppTheme.typography.body.withColor(AppTheme.colors.text.primary),
                )

                // Phone number and tag
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        modifier = Modifier.testTag("line-number"),
                        text = line.number,
                        style = AppTheme.typography.body.withColor(AppTheme.colors.text.primary),
                    )

                    // The spacer is always added, so a line that is neither ringing nor on call
                    // still has a small gap after the number.
                    Spacer(modifier = Modifier.width(width = AppTheme.dimensions.spacing.small))

                    // Tag ringing or on call
                    LineTag(line)
                }
            }

            // The chevron uses the same isClickable flag as the click modifier, so it shows only
            // on cards that react to taps.
            AnimatedInvisibility(visible = line.isClickable) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right_24),
                    modifier = Modifier.testTag("line-chevron"),
                )
            }
        }
    }
}

@Composable
private fun LineTag(line: LineItem) {
    // Ringing is checked first, so a line flagged as both ringing and on call shows only the
    // ringing tag, and a line with neither flag emits no tag.
    if (line.isRinging) {
        Tag(
            text = stringResource(id = R.string.start_conversation_line_ring_label),
            colors = TagColors.ringing(),
        )
    } else if (line.isOnCall) {
        Tag(
            text = stringResource(id = R.string.start_conversation_line_oncall_label),
            colors = TagColors.onCall(),
        )
    }
}
