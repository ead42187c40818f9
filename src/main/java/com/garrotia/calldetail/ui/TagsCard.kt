/*
 * Shows a titled card of a call's tags, followed by one item that calls onTagClicked. TagsCard
 * chooses the content from the tags argument. TagItems lays each tag out as a coloured chip with a
 * divider below. AddTagItem draws the action row, labelled add or edit. A null list and an empty
 * list both show no chips but get different labels.
 */
package com.garrotia.calldetail.ui

import com.garrotia.preferences.conversations.filter.BoxCard
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.tag.Tag
import com.garrotia.design.compose.extended.tag.TagTheme
import unnamed.ColumnLayoutScope
import unnamed.Divider
import unnamed.Icon
import unnamed.ListItem
import unnamed.TagViewState
import unnamed.Text
import unnamed.TractorTheme
import unnamed.R as COMMONR

@Composable
internal fun TagsCard(
    tags: List<TagViewState>?,
    onTagClicked: () -> Unit,
) {
    BoxCard(
        modifier = Modifier.testTag("call-detail-tags-card"),
        title = stringResource(COMMONR.string.call_detail_title),
    ) {
        // For example, null shows only the edit item, an empty list shows only the add item, and
        // two tags show two chips, a divider, then the edit item.
        if (tags != null && tags.isNotEmpty()) {
            this.TagItems(tags)
        }
        // Only a loaded but empty list offers to add tags; otherwise the item offers to edit them.
        this.AddTagItem(onTagClicked, tags != null && tags.isEmpty())
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ColumnLayoutScope.TagItems(
    tags: List<TagViewState>
) {
    // Chips wrap onto new lines when a line is full, with the theme's small spacing between chips
    // and between lines, packed to the start and top.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = TractorTheme.dimens.spacing.padding),
        horizontalArrangement = Arrangement.spacedBy(
            space = TractorTheme.dimens.spacing.small,
            alignment = Alignment.Start,
        ),
        verticalArrangement = Arrangement.spacedBy(
            space = TractorTheme.dimens.spacing.small,
            alignment = Alignment.Top,
        ),
    ) {
        tags.forEach { tagViewState ->
            Tag(
                modifier = Modifier.testTag("call-detail-tags-tag"),
                text = tagViewState.name,
                theme = TagTheme.custom(
                    color = Color(AndroidColor.parseColor(tagViewState.color)),
                ),
            )
        }
    }
    // The divider sits inside TagItems, so it appears only when chips are shown.
    Divider()
}

@Composable
private fun ColumnLayoutScope.AddTagItem(
    onTagClicked: () -> Unit,
    isTagEmpty: Boolean,
) {
    // The whole list item is the click target, and both labels fire the same onTagClicked.
    ListItem(
        headlineContent = {
            Text(
                modifier = Modifier.testTag("call-detail-tags-edit"),
                style = TractorTheme.typography.body,
                color = TractorTheme.colors.text.action,
                text = if (isTagEmpty) {
                    stringResource(COMMONR.string.call_detail_tags_add)
                } else {
                    stringResource(COMMONR.string.call_detail_tags_edit)
                },
            )
        },
        leadingContent = {
            Icon(
                painter = painterResource(COMMONR.drawable.ic_tag),
                contentDescription = "",
            )
        },
        onClick = onTagClicked,
    )
}
