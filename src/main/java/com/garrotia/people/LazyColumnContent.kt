package com.garrotia.people

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.people.common.HeaderPeopleItemViewState
import com.garrotia.people.ui.PeopleItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AlertHost
import unnamed.PersonItemViewState
import unnamed.ResourceIds
import unnamed.TeamPeopleItemViewState
import unnamed.TractorTheme
import unnamed.ViewBase

/**
 * A [LazyListScope] content block that displays the current search results.
 *
 * Each item can be a:
 * - [HeaderPeopleItemViewState] (the contacts or teammates section header)
 * - [PersonItemViewState]
 * - [TeamPeopleItemViewState]
 *
 * A divider is drawn after every item except the last one.
 *
 * @param searchDelegate The state holding the current list of items to display.
 * @param viewModel The view model handling the item actions.
 * @param screen The [PeopleScreen] instance, used for rendering the [TeamItem].
 * @param coroutineScope The coroutine scope for launching asynchronous operations.
 * @param alertHost The alert host for displaying dialogs.
 * @param context The context passed to the alert content.
 */
internal class LazyColumnContent(
    private val searchDelegate: State<List<ViewBase>?>,
    private val viewModel: PeopleViewModel,
    private val screen: PeopleScreen,
    private val coroutineScope: CoroutineScope,
    private val alertHost: AlertHost,
    private val context: Context,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // A null state is treated as an empty list, so no items and no dividers are emitted.
        val list: List<ViewBase> = searchDelegate.value.orEmpty()
        // Keys are built from both the position and the item, so animateItem can follow entries
        // between updates.
        lazyColumn.itemsIndexed(
            items = list,
            key = { index, item -> PeopleListItemKey(index, item) },
        ) { index, item ->
            when (item) {
                is HeaderPeopleItemViewState -> {
                    val header = item as HeaderPeopleItemViewState
                    // Any header whose label is not the contacts resource gets the teammates tag.
                    val tag: String =
                        if (header.label == ResourceIds.contacts) "contacts-section" else "teammates-section"

                    Surface(
                        modifier = Modifier
                            .testTag(tag)
                            .animateItem(),
                        color = TractorTheme.colors.background.primary,
                    ) {
                        Column { PeopleHeaderItem(header) }
                    }
                }

                is PersonItemViewState -> PeopleItem(
                    modifier = Modifier.animateItem(),
                    viewState = item,
                    onCallClickedListener = viewModel::onSearchResultCallButtonClicked,
                    onPeopleClickedListener = if (screen.canNavigateToPeopleDetail) viewModel::onContactClicked else null,
                    onSmsClickedListener = { people, isEnabled ->
                        when (isEnabled) {
                            true -> viewModel.onSmsButtonClicked(people)
                            // A disabled SMS button shows an alert instead of calling the view
                            // model; the alert runs in a launched coroutine, so the click handler
                            // returns at once.
                            false -> coroutineScope.launch {
                                alertHost.show(
                                    attachToRoot = true,
                                    content = { AlertContent(context) },
                                )
                            }
                        }
                    },
                )

                is TeamPeopleItemViewState -> {
                    screen.TeamItem(item = item)
                }
            }
            // Adds a divider only between items: with 3 items, indexes 0 and 1 get one and index 2
            // does not.
            when (index < searchDelegate.value.orEmpty().lastIndex) {
                true -> Divider()
                else -> Unit
            }
        }
    }

}
