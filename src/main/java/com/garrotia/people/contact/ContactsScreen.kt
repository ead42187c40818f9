/*
 * Shows the contacts tab as a Voyager screen backed by a Hilt ContactViewModel. When it enters
 * composition it asks the view model to fetch contacts. It then collects four flows from the view
 * model: error messages shown as alerts, routes to navigate to, the contact list, and
 * scroll-to-top requests. The list has three states: nothing is drawn while contacts is null, an
 * empty-state section is shown when the list is empty, and otherwise a "recent" header, the rows
 * and a "search more" footer are drawn. Row taps go back to the view model, except a tap on a
 * disabled SMS icon, which is handled here with a warning alert.
 */
package com.garrotia.people.contact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.navigation.routing.Routes
import com.garrotia.people.ui.PeopleItem
import kotlinx.coroutines.launch
import unnamed.AppTheme
import unnamed.ColumnLayoutScope
import unnamed.EmptyContactsIllustration
import unnamed.FeedbackStyle
import unnamed.ListDivider
import unnamed.PlainText
import unnamed.R
import unnamed.ResourceIds
import unnamed.SectionLabel
import unnamed.TractorTheme
import unnamed.defaultAlertHostConfig
import unnamed.rememberAlertHost

/**
 * Column-scoped composable slot that renders the firstLabel string resource in the theme's label
 * typography.
 */
val firstLabelContent: @Composable ColumnLayoutScope.() -> Unit = {
    PlainText(
        text = stringResource(ResourceIds.firstLabel),
        style = TractorTheme.typography.label,
    )
}
/**
 * Same as firstLabelContent, but renders secondLabel in caption typography.
 */
val secondLabelContent: @Composable ColumnLayoutScope.() -> Unit = {
    PlainText(
        text = stringResource(ResourceIds.secondLabel),
        style = TractorTheme.typography.caption,
    )
}

/**
 * When canNavigateToContactDetail is false, rows get no person-click listener, so tapping a
 * contact does nothing beyond the call and SMS icons. Because this is a data class, two instances
 * with the same flag compare equal.
 */
data class ContactsScreen(private val canNavigateToContactDetail: Boolean) : UniqueScreen() {
    @Composable
    override fun Content() {
        val context = LocalContext.current

        val viewModel: ContactViewModel = getViewModel()

        val alertHost = rememberAlertHost(defaultAlertHostConfig())

        // Keyed on the view model, so the fetch runs once per view-model instance. It does not run
        // again on recomposition, only when a different view model is obtained.
        LaunchedEffect(viewModel) {
            viewModel.fetchContacts()
        }

        LaunchedEffect(alertHost) {
            viewModel.errorMessages.collect {
                // A null emission shows nothing. A non-null value is a string resource id, which
                // is resolved through the context to become the alert title.
                it?.let {
                    alertHost.show(attachToRoot = true) {
                        FeedbackAlert(
                            style = FeedbackStyle.error(),
                            title = context.getString(it),
                            message = "",
                            actionText = context.getString(R.string.ok),
                        )
                    }
                }
            }
        }

        val rootNavigator = LocalRootNavigator.currentOrThrow
        // Bottom-sheet routes are shown in the sheet navigator, other routes are pushed on the root navigator
        NavigableModalBottomSheetHost { sheetNavigator ->
            viewModel.routes.consumeAsState(Unit) { route ->
                if (route is Routes.BottomSheet) {
                    // The registry lookup for a bottom-sheet route must yield a SheetScreen. Any
                    // other screen type throws at composition time. The result is remembered per
                    // route, so the lookup is not repeated on recomposition.
                    val sheetScreen: SheetScreen = remember(route) {
                        ScreenRegistry.get(route) as? SheetScreen
                            ?: error("ScreenProvider[$route] do not point to a SheetScreen")
                    }

                    sheetNavigator.show(sheetScreen)
                } else {
                    // Any route that is not a bottom sheet is resolved through the screen registry
                    // and pushed on the root navigator rather than the sheet navigator.
                    val screen = rememberScreen(route)

                    rootNavigator.push(screen)
                }
            }
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // Collected with lifecycle awareness, so updates stop while the owner is below the
            // started state.
            val contacts by viewModel.contacts.collectAsStateWithLifecycle()

            // A null list means nothing has arrived yet, and the column stays blank. That is
            // different from an empty list, which gets the empty-state section.
            contacts?.let { contactList ->
                if (contactList.isEmpty()) {
                    EmptySection(
                        title = stringResource(R.string.empty),
                        modifier = Modifier
                            .padding(AppTheme.dimensions.spacing.medium)
                            .testTag("emptyState"),
                        illustration = EmptyContactsIllustration,
                    )
                } else {
                    SectionLabel(
                        content = { Text(stringResource(R.string.recent_contacts)) },
                        modifier = Modifier.testTag("contacts-recent-section"),
                        color = AppTheme.colors.text.secondary,
                    )
                    ListDivider()
                    val scrollState = rememberLazyListState()
                    // Scrolls back to the first contact whenever the view model asks for it
                    LaunchedEffect(viewModel) {
                        viewModel.scrollToTop.collect { scrollToTop ->
                            if (scrollToTop) scrollState.scrollToItem(0)
                        }
                    }
                    // The SMS click callback is not a coroutine, so the warning alert is shown by
                    // launching on a scope tied to this composition.
                    val coroutineScope = rememberCoroutineScope()
                    LazyColumn(
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                        state = scrollState,
                        contentPadding = PaddingValues(bottom = AppTheme.dimensions.spacing.large),
                    ) {
                        // Keys come from contactInfo.id and must be unique within the list.
                        // Compose rejects duplicate keys, and stable keys let rows keep their
                        // state when the list reorders.
                        itemsIndexed(
                            contactList,
                            key = { _, contact -> contact.contactInfo.id },
                        ) { index, contact ->
                            PeopleItem(
                                viewState = contact,
                                onCallClickedListener = viewModel::onContactCallButtonClicked,
                                onPeopleClickedListener = if (canNavigateToContactDetail) viewModel::onContactClicked else null,
                                onSmsClickedListener = { people, isEnabled ->
                                    if (isEnabled) {
                                        // Only an enabled SMS action reaches the view model. A
                                        // disabled one shows a warning alert titled with the
                                        // sms_disabled string.
                                        viewModel.onSmsButtonClicked(people)
                                    } else {
                                        coroutineScope.launch {
                                            alertHost.show(attachToRoot = true) {
                                                FeedbackAlert(
                                                    style = FeedbackStyle.warning(),
                                                    title = context.getString(R.string.sms_disabled),
                                                    message = "",
                                                    actionText = context.getString(R.string.ok),
                                                )
                                            }
                                        }
                                    }
                                }
                            )
                            ListDivider()
                            // The footer is drawn inside the last item rather than as a separate
                            // item. For example, with three contacts lastIndex is 2, so only the
                            // third row adds the "search more" label below its divider.
                            if (index == contactList.lastIndex) {
                                SectionLabel(
                                    content = { Text(stringResource(R.string.search_more_contacts)) },
                                    modifier = Modifier.testTag("contacts-search-more"),
                                    color = AppTheme.colors.text.secondary,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
