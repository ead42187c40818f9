/*
 * Holds the recipient sheet's filled-button label and its loading placeholder rows, as shared
 * lambdas.
 */
package com.garrotia.line.selection.ui

import androidx.compose.runtime.Composable
import unnamed.LazyListItemScope
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.ResourceIds2
import androidx.compose.ui.res.stringResource

internal val recipientFilledButtonContent: @Composable MultiSelectionTopBarScope.() -> Unit = {
    PlainText(text = stringResource(ResourceIds2.line_selection_sheet_filled_button_label))
}
/**
 * The index is ignored; rows show the shimmer without an avatar, unlike the line selection list.
 */
internal val recipientItemsContent: @Composable LazyListItemScope.(Int) -> Unit = {
    ShimmerPhoneNumberItemsContent(showAvatar = false)
}
