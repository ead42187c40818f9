/*
 * Renders the empty-conversations state as a lazy-list item: a titled illustration section sized
 * to the list's viewport, tagged for tests, whose content is the refresh button from
 * EmptyStateAction wired to onRefresh.
 */
package com.garrotia.messaging

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.empty.EmptySection
import unnamed.IllustrationRes
import unnamed.StringRes

private class EmptyStateItem(
    private val onRefresh: () -> Unit
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun LazyItemScope.invoke() {
        EmptySection(
            title = stringResource(id = StringRes.empty_conversations_title),
            modifier = Modifier.fillParentMaxSize().testTag("empty-state"),
            illustration = IllustrationRes.empty_conversations,
            content = { EmptyStateAction(onRefresh = onRefresh) }
        )
    }
}
