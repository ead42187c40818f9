/*
 * Holds composable lambdas for the line selection sheet: button labels for a multi-selection top
 * bar, a list title, and loading placeholder rows. Each is a top-level val, so it is created once
 * and shared by every caller.
 */
package com.garrotia.line.selection.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.ColumnLayoutScope
import unnamed.LazyListItemScope
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.ResourceIds2
import androidx.compose.ui.res.stringResource

/**
 * Shows the same filled-button label string that the recipient sheet uses.
 */
internal val filledButtonContent: @Composable MultiSelectionTopBarScope.() -> Unit = {
    PlainText(text = stringResource(ResourceIds2.line_selection_sheet_filled_button_label))
}
/**
 * Shows the hide variant of the filled-button label.
 */
internal val secondFilledButtonContent: @Composable MultiSelectionTopBarScope.() -> Unit = {
    PlainText(text = stringResource(ResourceIds2.line_selection_sheet_filled_button_label_hide))
}
internal val borderlessButtonContent: @Composable MultiSelectionTopBarScope.() -> Unit = {
    PlainText(text = stringResource(ResourceIds2.line_selection_sheet_borderless_button_label))
}
/**
 * With fill set to false, the weight lets the title stay smaller than its share of leftover space.
 */
internal val listItemContent: @Composable ColumnLayoutScope.() -> Unit = {
    PlainText(
        stringResource(ResourceIds2.line_selection_sheet_destination_list_title),
        modifier = Modifier.weight(1f, false).fillMaxHeight()
    )
}
/**
 * The Int item index is ignored, so every row shows the same shimmer placeholder with an avatar.
 */
internal val lazyItemsContent: @Composable LazyListItemScope.(Int) -> Unit = {
    ShimmerPhoneNumberItemsContent(showAvatar = true)
}
