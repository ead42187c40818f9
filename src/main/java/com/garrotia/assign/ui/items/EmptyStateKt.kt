/*
 * Shows an empty-assignees section in a lazy list item, with the state's message formatted into
 * its title.
 */
package com.garrotia.assign.ui.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garrotia.assign.R
import com.garrotia.design.compose.extended.empty.EmptySection
import unnamed.EmptyStateModel

@Composable
internal fun LazyItemScope.EmptyState(state: EmptyStateModel) {
    // An empty message renders nothing, so the title is never built with a blank argument.
    if (state.message.isEmpty()) return
    EmptySection(
        title = stringResource(R.string.assign_sheet_empty_assignees_title, state.message),
        description = stringResource(R.string.assign_sheet_empty_assignees_description),
    )
}
