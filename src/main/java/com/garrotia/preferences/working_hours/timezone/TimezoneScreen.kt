/*
 * Shows a searchable list of timezones as a Voyager screen whose Content gets a TimezoneViewModel
 * through Hilt and starts it with the given timezoneId. Depending on loadingFlow, it draws either
 * a centered loader or a search field above the list. Typed text reaches onSearchFieldUpdated
 * through a debounce helper, and row taps go to onTimezoneClicked. The view model answers on
 * timezoneClicksFlow, where TimezoneUpdated pops the screen and TimezoneUpdateFailed shows an
 * error alert. The screen only draws the items that timezonesStateFlow holds.
 */
package com.garrotia.preferences.working_hours.timezone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.atom.Loader
import com.garrotia.design.compose.atom.Divider
import unnamed.SearchTextField
import com.garrotia.design.compose.core.extension.onChangeDebounced
import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.design.compose.extended.textfield.hint
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.scaffold.alert.LocalAlertHost
import com.garrotia.design.compose.molecule.listitem.ListItem
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.atom.Text
import kotlinx.coroutines.Job
import unnamed.AppTheme
import unnamed.IconResources
import unnamed.CircularLoaderStyle
import unnamed.TimezoneUpdated
import unnamed.TimezoneUpdateFailed
import unnamed.StringResources
import unnamed.TimezoneItem
import unnamed.clearTrailingIcon
import com.garrotia.preferences.working.hours.timezone.TimezoneViewModel
import unnamed.description
import unnamed.FeedbackStyle
import com.garrotia.design.compose.extended.feedback.FeedbackAlert

/**
 * timezoneId is handed to the view model on launch. As a data class, two screens with the same
 * timezoneId compare equal.
 */
data class TimezoneScreen(val timezoneId: String) : UniqueScreen() {

    /**
     * Shown in place of the search field and list while loadingFlow is true. The full-size box
     * centers the small loader in the whole screen area.
     */
    @Composable
    private fun Loading() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Loader(
                modifier = Modifier.testTag("loadingView"),
                size = 18.dp,
                style = CircularLoaderStyle(AppTheme.colors.accent.strong, 1.dp),
            )
        }
    }

    @Composable
    private fun SearchSection(onSearch: (String) -> Job) {
        // Starts empty and survives configuration changes. The state lives inside this composable,
        // so it is dropped whenever Content swaps to Loading, and the field comes back empty
        // afterwards.
        var searchText by rememberSaveable { mutableStateOf("") }
        // onValueChange only updates local state, and searches go out only through
        // onChangeDebounced, not on every keystroke. The Job that onSearch returns is ignored
        // here.
        onChangeDebounced(searchText) { onSearch(it) }
        SearchTextField(
            value = searchText,
            onValueChange = { searchText = it },
            modifier = Modifier
                .padding(top = AppTheme.dimensions.spacing.large)
                .testTag("searchInputText"),
            textStyle = AppTheme.typography.body,
            placeholder = hint(stringResource(StringResources.search)),
            leadingIcon = {
                Icon(
                    painter = painterResource(IconResources.search),
                    contentDescription = "",
                )
            },
            // The trailing icon is only shown while there is text to search for
            trailingIcon = if (searchText.isNotEmpty()) clearTrailingIcon() else null,
            singleLine = true,
        )
    }

    @Composable
    private fun TimezonesSection(timezones: List<TimezoneItem>, onTimezoneClicked: (timezoneId: String) -> Unit) {
        // An empty list replaces the whole LazyColumn with the empty-state section, whose
        // description is left blank.
        if (timezones.isEmpty()) {
            EmptySection(
                illustration = IconResources.empty,
                title = stringResource(StringResources.noTimezone),
                description = "",
                modifier = Modifier
                    .padding(AppTheme.dimensions.spacing.medium)
                    .testTag("emptyState"),
            )
        } else {
            // The interop connection lets this list take part in nested scrolling with a
            // View-based scrolling parent.
            LazyColumn(
                modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                contentPadding = PaddingValues(
                    top = AppTheme.dimensions.spacing.small,
                    bottom = AppTheme.dimensions.spacing.medium,
                ),
            ) {
                itemsIndexed(timezones) { index, timezone ->
                    val backgroundColor = AppTheme.colors.surface.primary
                    // Only the outer corners of the list are rounded
                    val shape = when {
                        // The single-item case must come first, or index 0 would match and give
                        // one row only its top corners. For three rows, index 0 gets the top
                        // corners, index 1 gets null and so falls back to RectangleShape, and
                        // index 2 gets the bottom corners.
                        timezones.size == 1 -> RoundedCornerShape(AppTheme.dimensions.radius.medium)
                        index == 0 -> RoundedCornerShape(
                            topStart = AppTheme.dimensions.radius.medium,
                            topEnd = AppTheme.dimensions.radius.medium,
                        )
                        index == timezones.size - 1 -> RoundedCornerShape(
                            bottomStart = AppTheme.dimensions.radius.medium,
                            bottomEnd = AppTheme.dimensions.radius.medium,
                        )
                        else -> null
                    }
                    // The clip comes before the background, so the surface color is drawn inside
                    // the rounded shape instead of as a square behind it. The click reports only
                    // the item's id.
                    ListItem(
                        headlineContent = {
                            Text(
                                text = timezone.id,
                                style = AppTheme.typography.body,
                                modifier = Modifier.testTag("title"),
                            )
                        },
                        supportingContent = {
                            Text(
                                text = timezone.label,
                                color = AppTheme.colors.text.secondary,
                                style = AppTheme.typography.caption,
                                modifier = Modifier.testTag("description"),
                            )
                        },
                        trailingContent = {
                            if (timezone.shouldDisplayCheckedIcon) {
                                // Drawn only for items the view model flags, so this screen never
                                // decides which timezone is checked.
                                Icon(
                                    painter = painterResource(IconResources.check),
                                    tint = IconTheme(AppTheme.colors.accent.strong),
                                    modifier = Modifier.testTag("rightAction"),
                                    contentDescription = "",
                                )
                            }
                        },
                        modifier = Modifier.clip(shape ?: RectangleShape)
                            .background(backgroundColor),
                        onClick = { onTimezoneClicked(timezone.id) },
                    )
                    // Dividers go only between rows: n rows get n - 1 dividers and none after the
                    // last, so the rounded bottom edge stays clean.
                    if (index < timezones.size - 1) {
                        Divider()
                    }
                }
            }
        }
    }

    @Composable
    override fun Content() {
        // Voyager's Hilt getViewModel ties the view model to this screen, so it is kept across
        // recompositions of Content.
        val viewModel = getViewModel<TimezoneViewModel>()
        // Keyed on Unit, so onLaunched runs once each time Content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { viewModel.onLaunched(timezoneId) }
        val feedbackHost = LocalAlertHost.current
        val context = LocalContext.current
        val navigator = LocalNavigator.currentOrThrow
        // Keyed on feedbackHost, so the events collection restarts if the host instance changes.
        // When the host is null, TimezoneUpdateFailed shows nothing, but TimezoneUpdated still pops.
        LaunchedEffect(feedbackHost) {
            // collect suspends for as long as this effect is active, handling each click result in
            // order until the effect is cancelled on leaving composition or a change of
            // feedbackHost.
            viewModel.timezoneClicksFlow
                .collect { event ->
                    when (event) {
                        // The message is resolved through the context captured at composition,
                        // since this lambda runs outside composable scope where stringResource
                        // cannot be used.
                        TimezoneUpdateFailed -> feedbackHost?.show { FeedbackAlert(style = FeedbackStyle.error(), title = context.getString(StringResources.error)) }
                        // Uses the navigator captured at composition and returns to the previous
                        // screen once the update succeeds.
                        TimezoneUpdated -> navigator.pop()
                    }
                }
        }
        // Both flows are collected only while the lifecycle is at least STARTED, and the last
        // value is kept as Compose state that drives the branch below.
        val loading by viewModel.loadingFlow.collectAsStateWithLifecycle()
        val timezones by viewModel.timezonesStateFlow.collectAsStateWithLifecycle()
        // Loading removes the search field and list from composition entirely, so their remembered
        // state, including the search text, starts fresh when loading ends.
        if (loading) {
            Loading()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppTheme.dimensions.spacing.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The method references must match the parameter types, so onSearchFieldUpdated
                // has to return a Job and take the text.
                SearchSection(onSearch = viewModel::onSearchFieldUpdated)
                TimezonesSection(timezones = timezones, onTimezoneClicked = viewModel::onTimezoneClicked)
            }
        }
    }
}
