/*
 * A Compose screen for searching a list of countries and picking one, with an optional "set as
 * default" action on each row. Content gets a SelectCountryViewModel, initializes it with the
 * starting ISO code and sends the saved search text to its onSearch. It renders whatever
 * countrySelectionList emits and sends row taps to onCountrySelected and menu taps to
 * setAsDefaultCountry. Feedback message resources from the view model are resolved to strings and
 * shown in the feedback host. CountryItem draws one row from a SelectCountryViewState, and
 * CountryTrailingMenu holds the single set-as-default action.
 */
package com.garrotia.startworkspaceconversation.prefix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrotia.design.compose.atom.Divider
import com.garrotia.design.compose.atom.Loader
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.atom.textfield.OutlinedTextField
import com.garrotia.design.compose.core.extension.DebounceEffect
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenuContent
import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.design.compose.extended.keyboardClearFocusOnTap
import com.garrotia.design.compose.extended.tag.Tag
import com.garrotia.design.compose.extended.tag.TagStyleVariant
import com.garrotia.design.compose.extended.textfield.PlaceholderText
import com.garrotia.design.compose.molecule.listitem.ListItem
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.interop.LocalFeedbackMessageHost
import unnamed.AppTheme
import unnamed.LoaderColors
import unnamed.R
import unnamed.SelectCountryViewState
import unnamed.TextFieldStyle
import unnamed.searchLeadingIcon
import unnamed.searchTrailingIcon

/**
 * As a data class, two screens built with the same ISO code and flag compare equal. countryIsoCode
 * may be null and goes straight to viewModel.initialize; the flag only controls whether
 * non-default rows get the trailing menu.
 */
internal data class CountrySelectionScreen(
    private val countryIsoCode: String?,
    private val shouldDisplaySetAsDefaultMenu: Boolean = false
) : UniqueScreen() {
    @Suppress("LongMethod")
    @Composable
    override fun Content() {
        val viewModel = viewModel<SelectCountryViewModel>()
        val context = LocalContext.current
        val feedbackHost = LocalFeedbackMessageHost.current

        // Shows each message resource emitted by the view model in the feedback host
        LaunchedEffect(feedbackHost) {
            // Collection restarts whenever the feedback host changes. A null resource, or a
            // missing host, shows nothing.
            viewModel.feedbackMessages.collect { messageRes ->
                if (messageRes != null) {
                    feedbackHost?.showMessage(context.getString(messageRes))
                }
            }
        }

        // Keyed on the view model, so initialize runs when the effect first enters composition and
        // again only if the view model instance changes, not on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.initialize(countryIsoCode)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .keyboardClearFocusOnTap()
        ) {
            // Typed text lives only here, and rememberSaveable keeps it across configuration
            // changes. It reaches the view model only through the DebounceEffect below, never from
            // onValueChange.
            var searchText by rememberSaveable { mutableStateOf("") }

            with(viewModel) {
                // onSearch is the only way the query gets to the view model, so the list filtering
                // depends on this effect rather than on the text field.
                DebounceEffect(
                    inputValue = searchText,
                    block = this::onSearch
                )
            }

            // The clear icon is passed only while the query has non-whitespace text; a blank query
            // shows just the leading search icon.
            OutlinedTextField(
                modifier = Modifier
                    .padding(AppTheme.dimensions.spacing.md)
                    .testTag("country-title"),
                value = searchText,
                onValueChange = { searchText = it },
                fieldStyle = TextFieldStyle.default(),
                singleLine = true,
                style = AppTheme.textStyles.lead,
                placeholder = PlaceholderText(title = stringResource(R.string.country_search_placeholder)),
                leadingIcon = searchLeadingIcon(),
                trailingIcon = searchTrailingIcon().takeIf { searchText.isNotBlank() }
            )

            val countries by viewModel.countrySelectionList.collectAsStateWithLifecycle()

            // The empty-state section needs both an empty list and a non-blank query. An empty
            // list with a blank query, for example before the first emission, renders an empty
            // LazyColumn instead.
            when {
                countries.isEmpty() && searchText.isNotBlank() ->
                    EmptySection(
                        modifier = Modifier
                            .padding(AppTheme.dimensions.spacing.md)
                            .testTag("emptyState"),
                        backgroundImageRes = R.drawable.img_empty_workspace_numbers,
                        title = stringResource(R.string.country_search_empty_title, searchText),
                        description = stringResource(R.string.country_search_empty_description)
                    )

                else -> LazyColumn(
                    modifier = Modifier
                        .nestedScroll(
                            rememberNestedScrollInteropConnection()
                        )
                ) {
                    // Rows are keyed by ISO code, so animateItem can follow a country when the
                    // list reorders. Lazy list keys must be unique, so two entries with the same
                    // code are not allowed. The menu callback ignores the state it receives and
                    // uses the captured country's code.
                    itemsIndexed(items = countries, key = { _, country -> country.countryIsoCode }) { index, country ->
                        CountryItem(
                            modifier = Modifier.animateItem(),
                            viewState = country,
                            onClick = {
                                viewModel.onCountrySelected(country.countryIsoCode)
                            },
                            onMenuActionClicked = {
                                viewModel.setAsDefaultCountry(country.countryIsoCode)
                            }
                        )

                        // Dividers go only between rows: three countries give two dividers, and a
                        // single country gets none.
                        if (index < countries.lastIndex) {
                            Divider()
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one country row: name as the title, phone prefix and an optional default tag as the
     * description, and the flag icon at the start. The trailing slot shows a selected tag,
     * followed by either a loader or the set-as-default menu. The caller's modifier is chained
     * after the row's test tag.
     */
    @Suppress("LongMethod")
    @Composable
    internal fun CountryItem(
        modifier: Modifier = Modifier,
        viewState: SelectCountryViewState,
        onClick: () -> Unit,
        onMenuActionClicked: (SelectCountryViewState) -> Unit
    ) {
        ListItem(
            modifier = Modifier
                .testTag("country-item")
                .then(modifier),
            title = {
                Text(
                    modifier = Modifier.testTag("country-title"),
                    text = viewState.name,
                    style = AppTheme.textStyles.leadStrong,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            description = {
                Text(
                    modifier = Modifier.testTag("country-description"),
                    text = viewState.phonePrefix,
                    style = AppTheme.textStyles.footNote,
                    color = AppTheme.colors.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                if (viewState.isDefault) {
                    // Shown only for the default country, below the phone prefix.
                    Tag(
                        modifier = Modifier.testTag("country-default-tag"),
                        text = stringResource(R.string.country_default_tag)
                    )
                }
            },
            startIcon = {
                Icon(
                    modifier = Modifier.testTag("country-icon"),
                    icon = painterResource(viewState.icon),
                    theme = IconTheme.Unspecified
                )
            },
            trailingIcon = {
                if (viewState.isSelected) {
                    // The selected tag and the loader or menu can appear together, since the when
                    // below is independent of this check.
                    Tag(
                        modifier = Modifier.testTag("country-selected-tag"),
                        text = stringResource(R.string.country_selected_tag),
                        styleVariant = TagStyleVariant.volt()
                    )
                }

                when {
                    // Loading takes priority: a loading row never shows the menu. The menu appears
                    // only on non-default rows and only when the screen was created with
                    // shouldDisplaySetAsDefaultMenu set, so the default country is never offered
                    // as a new default.
                    viewState.isLoading -> Loader(color = LoaderColors.primary.color())
                    !viewState.isDefault && shouldDisplaySetAsDefaultMenu ->
                        CountryTrailingMenu(onFavoriteClicked = { onMenuActionClicked(viewState) })
                }
            },
            onClick = onClick
        )
    }

    /**
     * Declared on RowScope, so it can only be called inside a row scope such as the list item's
     * trailing slot. The menu opens from a "more" icon and holds one entry that calls
     * onFavoriteClicked.
     */
    @Composable
    private fun RowScope.CountryTrailingMenu(onFavoriteClicked: () -> Unit) {
        ContextualMenu(
            menuContent = {
                ContextualMenuContent(
                    modifier = Modifier.testTag("country-action-set-default"),
                    icon = { Icon(icon = painterResource(R.drawable.ic_star)) },
                    title = stringResource(R.string.country_set_as_default),
                    onClick = onFavoriteClicked
                )
            },
            anchor = { Icon(icon = painterResource(R.drawable.ic_more)) }
        )
    }
}
