/*
 * Renders a horizontally scrolling row of tappable category tags, each styled by whether its
 * category is selected. CategoryTagsSection owns the scroll state and, whenever the list changes,
 * scrolls the first selected entry fully into view. CategoryTag draws one tag and reports taps
 * through the callback, leaving selection state to the caller.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.garrotia.design.compose.extended.tag.Tag
import com.garrotia.design.compose.extended.tag.TagTheme
import androidx.compose.runtime.LaunchedEffect
import unnamed.CategoryViewState
import androidx.compose.foundation.interaction.MutableInteractionSource
import unnamed.ItemVisibility
import androidx.compose.foundation.layout.Spacer
import unnamed.TractorTheme
import androidx.compose.material3.ripple

@Composable
fun CategoryTagsSection(
    categories: List<CategoryViewState>,
    onCategorySelected: (CategoryViewState) -> Unit,
    themeSelected: TagTheme,
    themeUnselected: TagTheme,
) {
    val listState = rememberLazyListState()
    // Bring the selected category into view whenever the categories change.
    LaunchedEffect(categories) {
        // Only the first selected entry counts; with none selected the result is -1 and no
        // scrolling happens.
        val selectedIndex = categories.indexOfFirst { it.selected }
        if (selectedIndex >= 0 && !ItemVisibility.isItemVisible(listState, selectedIndex)) {
            val layoutInfo = listState.layoutInfo
            // An item missing from visibleItemsInfo has no offset to measure, so the else branch
            // jumps to it by index instead.
            val itemInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.index == selectedIndex }
            if (itemInfo != null) {
                val viewportStart = layoutInfo.viewportStartOffset
                val viewportEnd = layoutInfo.viewportEndOffset
                val itemStart = itemInfo.offset
                val itemEnd = itemStart + itemInfo.size

                // Scrolls by just the clipped amount. For example, with a viewport of 0..400, an
                // item at offset -40 scrolls by -40, and an item ending at 420 scrolls by 20.
                when {
                    itemStart < viewportStart -> listState.animateScrollBy((itemStart - viewportStart).toFloat())
                    itemEnd > viewportEnd -> listState.animateScrollBy((itemEnd - viewportEnd).toFloat())
                }
            } else {
                listState.animateScrollToItem(selectedIndex)
            }
        }
    }

    val modifier = Modifier.fillMaxWidth()
    val contentPadding = PaddingValues(
        start = TractorTheme.dimens.spacing.padding,
        end = TractorTheme.dimens.spacing.padding,
        bottom = TractorTheme.dimens.spacing.padding,
    )

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
    ) {
        items(
            count = categories.size,
            key = { index -> categories[index].name },
        ) { index ->
            val category = categories[index]
            CategoryTag(category, onCategorySelected, themeSelected, themeUnselected)
            // A gap follows every tag, including the last, so it adds to the end padding.
            Spacer(modifier = Modifier.width(TractorTheme.dimens.spacing.gap))
        }
    }
}

@Composable
private fun CategoryTag(
    category: CategoryViewState,
    onCategorySelected: (CategoryViewState) -> Unit,
    themeSelected: TagTheme,
    themeUnselected: TagTheme,
) {
    val text = category.name
    val modifier = Modifier
        .clip(TractorTheme.shapes.small)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
        ) {
            // Hands back the category as it was when composed; it does not change its selected
            // flag.
            onCategorySelected(category)
        }
    Tag(text, modifier, theme = if (category.selected) themeSelected else themeUnselected)
}
