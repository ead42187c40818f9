/*
 * Lists a person's sources inside a card headed by a title row and a divider. SourcesSubSection
 * walks the list in order, draws one SourceItem per entry and puts a divider between neighbours.
 * Each row shows the source's icon, loaded from its URL with a placeholder, then a label built
 * from the source name, then a chevron. Tapping a row hands the source's link and name to the
 * callback the caller supplies, so the caller decides what happens next.
 */
package com.garrotia.people.details.contact.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Card
import com.garrotia.R
import unnamed.AsyncImage
import unnamed.CrmSourceViewState
import unnamed.DrawableRes
import unnamed.HorizontalDivider
import unnamed.Icon
import unnamed.IconTint
import unnamed.ListItem
import unnamed.PlainText
import unnamed.TractorTheme

/**
 * One row per source; clicking it passes the source's link and name.
 */
@Composable
private fun SourceItem(
    source: CrmSourceViewState,
    onSourceClicked: (url: String, name: String) -> Unit
) {
    // The label is formatted from a string resource with the name as its argument. The icon is
    // clipped to the theme's rounded shape at its medium icon size and cropped to fill that size.
    ListItem(
        modifier = Modifier
            .testTag("sourceItem"),
        headlineContent = {
            PlainText(
                text = stringResource(R.string.source_label, source.name),
                modifier = Modifier.testTag("sourceText"),
                color = TractorTheme.colors.text.primary,
                style = TractorTheme.typography.body
            )
        },
        leadingContent = {
            val iconSize = TractorTheme.dimens.icon.medium
            AsyncImage(
                url = source.iconUrl,
                contentDescription = "",
                modifier = Modifier
                    .testTag("sourceIcon")
                    .clip(TractorTheme.shapes.rounded)
                    .size(iconSize),
                placeholder = painterResource(id = DrawableRes.ic_source_placeholder),
                contentScale = ContentScale.Crop
            )
        },
        trailingContent = {
            Icon(
                painter = painterResource(DrawableRes.ic_chevron_right),
                tint = IconTint(TractorTheme.colors.text.primary),
            )
        },
        onClick = { onSourceClicked(source.link, source.name) }
    )
}

@Composable
internal fun SourcesSubSection(
    sources: List<CrmSourceViewState>,
    onSourceClicked: (url: String, name: String) -> Unit
) {
    // Unlike the notes card, this card has no fillMaxWidth modifier, so its width follows its
    // content and its parent's constraints.
    Card(
        modifier = Modifier
            .testTag("sourcesCard")
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ListItem(
                headlineContent = {
                    PlainText(
                        stringResource(R.string.person_details_source_title),
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = TractorTheme.colors.text.secondary,
                        style = TractorTheme.typography.title
                    )
                }
            )
            HorizontalDivider()

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With an empty list the loop draws nothing, so only the title and its divider
                // appear.
                sources.forEachIndexed { index, source ->
                    SourceItem(source, onSourceClicked)
                    // Dividers go only between rows. For three sources lastIndex is 2, so dividers
                    // follow indices 0 and 1, which gives two dividers and none after the last
                    // row.
                    if (index < sources.lastIndex) {
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}
