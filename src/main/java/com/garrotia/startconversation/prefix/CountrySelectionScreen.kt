/*
 * Shows a searchable list of countries, each row with its flag, name and phone prefix, plus an
 * optional menu action that marks a country as the default. On entry the screen asks the view
 * model to fetch countries for the given ISO code, then renders whatever the view model's
 * countries flow holds. The search text lives in saveable local state and reaches the view model's
 * onSearch through onChangeDebounced. Error resource ids from the view model become strings logged
 * on the provided feedback host. Row taps and menu actions go back to the view model keyed by the
 * country's ISO code.
 */
package com.garrotia.startconversation.prefix

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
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
import cafe.adriel.voyager.hilt.getViewModel
import com.garrotia.design.compose.core.extension.onChangeDebounced
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.design.compose.extended.hideKeyboardOnTap
import com.garrotia.design.compose.extended.tag.Tag
import com.garrotia.design.compose.extended.textfield.hint
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.startconversation.R
import unnamed.GarrotiaTheme
import unnamed.CountryViewState
import unnamed.HorizontalDivider
import androidx.compose.foundation.clickable
import com.garrotia.design.compose.atom.Loader
import unnamed.ContextualMenuItem
import unnamed.Icon
import unnamed.IconTint
import unnamed.ListItem
import unnamed.ProviderHolder
import unnamed.SearchTextField
import unnamed.Text
import unnamed.clearTrailingIcon
import unnamed.searchLeadingIcon

/**
 * countryIsoCode may be null and is passed unchanged to fetchCountries;
 * shouldDisplaySetAsDefaultMenu gates the per-row set-as-default menu and is false unless a caller
 * enables it.
 */
internal data class CountrySelectionScreen(
    private val countryIsoCode: String?,
    private val shouldDisplaySetAsDefaultMenu: Boolean = false,
) : UniqueScreen() {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val viewModel = getViewModel<SelectCountryViewModel>()
        val feedbackHost = ProviderHolder.provider.current

        // Keyed on feedbackHost, so collection restarts if the provided host changes. Null error
        // ids are skipped, and with a null host the message is dropped.
        LaunchedEffect(feedbackHost) {
            viewModel.errors.collect { errorResId ->
                if (errorResId != null) {
                    feedbackHost?.log(context.getString(errorResId))
                }
            }
        }

        // Keyed on the view model instance, so the fetch runs once per instance rather than on
        // every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.fetchCountries(countryIsoCode)
        }

        // rememberSaveable keeps the query across configuration changes, so the field and the
        // filtered list stay in step after rotation.
        var searchText by rememberSaveable { mutableStateOf("") }
        val countries by viewModel.countries.collectAsStateWithLifecycle()
        val titleModifier = Modifier
            .padding(GarrotiaTheme.dimensions.spacing.medium)
            .testTag(tag = "country-title")

        Column(
            modifier = Modifier
                .fillMaxSize()
                .hideKeyboardOnTap(),
        ) {
            SearchTextField(
                value = searchText,
                textStyle = GarrotiaTheme.typography.bodyMedium,
                singleLine = true,
                placeholder = hint(stringResource(id = R.string.search)),
                leadingIcon = searchLeadingIcon(),
                // The trailing icon is only shown while there is search text.
                trailingIcon = clearTrailingIcon().takeUnless { searchText.isBlank() },
                onValueChange = { searchText = it },
                modifier = titleModifier,
            )

            onChangeDebounced(searchText) { text ->
                viewModel.onSearch(text)
            }

            // The list is shown when there are results or when the query is blank. An empty list
            // with a blank query therefore renders an empty LazyColumn, for example before the
            // first fetch returns. The empty state appears only for a non-blank query with no
            // matches.
            if (countries.isNotEmpty() || searchText.isBlank()) {
                LazyColumn(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
                    // The ISO code is the stable item key that lets animateItem animate
                    // insertions, removals and moves. Keys must be unique, because LazyColumn
                    // rejects duplicate keys at runtime.
                    itemsIndexed(items = countries, key = { _, country -> country.isoCode }) { index, country ->
                        CountryItem(
                            modifier = Modifier.animateItem(),
                            viewState = country,
                            onClick = { viewModel.onSelectCountry(country.isoCode) },
                            onMenuActionClicked = {
                                viewModel.onCountrySelectedAsDefault(country.isoCode)
                            },
                        )

                        // Dividers go only between rows: with 3 countries, indices 0 and 1 get one
                        // and index 2 does not.
                        if (index < countries.size - 1) {
                            HorizontalDivider()
                        }
                    }
                }
            } else {
                // The title formats the current search text into the empty_search string, so it
                // names the query that found nothing.
                EmptySection(
                    title = stringResource(id = R.string.empty_search, searchText),
                    description = stringResource(id = R.string.empty_hint),
                    illustration = R.drawable.illustration_empty_search,
                    modifier = Modifier
                        .padding(GarrotiaTheme.dimensions.spacing.medium)
                        .testTag(tag = "emptyState"),
                )
            }
        }
    }

    /**
     * One country row. The click callbacks are supplied by the caller. onMenuActionClicked
     * receives the row's view state, though the caller here ignores it and uses the ISO code it
     * captured.
     */
    @Composable
    internal fun CountryItem(
        modifier: Modifier = Modifier,
        viewState: CountryViewState,
        onClick: () -> Unit,
        onMenuActionClicked: (CountryViewState) -> Unit,
    ) {
        // The test tag comes before the caller's modifier, so every row keeps the tag while
        // animateItem from the caller is chained after it.
        ListItem(
            modifier = Modifier
                .testTag(tag = "country-item")
                .then(other = modifier),
            headlineContent = {
                Text(
                    text = viewState.name,
                    modifier = Modifier.testTag(tag = "country-title"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = GarrotiaTheme.typography.titleSmall,
                )
            },
            supportingContent = {
                Text(
                    text = viewState.prefixPhoneNumber,
                    modifier = Modifier.testTag(tag = "country-description"),
                    color = GarrotiaTheme.colors.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = GarrotiaTheme.typography.bodySmall,
                )
                if (viewState.isDefault) {
                    // The default tag sits under the prefix, and the menu is hidden for that row
                    // further down, so a default country shows the tag but offers no action.
                    Tag(
                        text = stringResource(id = R.string.button_default),
                        modifier = Modifier.testTag(tag = "country-default-tag"),
                    )
                }
            },
            leadingContent = {
                Icon(
                    painter = painterResource(id = viewState.flagRes),
                    modifier = Modifier.testTag(tag = "country-icon"),
                    tint = IconTint.Unspecified,
                )
            },
            trailingContent = {
                if (viewState.isSelected) {
                    Tag(
                        text = stringResource(id = R.string.selected_option),
                        modifier = Modifier.testTag(tag = "country-selected-tag"),
                    )
                }

                if (viewState.isLoading) {
                    // While the row is loading, the loader takes the menu's place, so the
                    // set-as-default action can't be triggered again for that row until loading
                    // ends.
                    Loader()
                } else {
                    // The set-as-default menu is offered only when the screen enables it, and only
                    // for countries that are not already the default.
                    if (shouldDisplaySetAsDefaultMenu && !viewState.isDefault) {
                        CountryTrailingMenu {
                            onMenuActionClicked(viewState)
                        }
                    }
                }
            },
            onClick = onClick,
        )
    }

    /**
     * The RowScope receiver limits this to row scopes such as the trailing slot. The callback
     * fires only from the single menu entry.
     */
    @Composable
    private fun RowScope.CountryTrailingMenu(
        onFavoriteClicked: () -> Unit,
    ) {
        // The menu opens only when the anchor icon is tapped. Choosing the item dismisses the menu
        // before the callback runs, so the popup is already closing when the view model starts
        // work and the row turns into a loader.
        ContextualMenu(
            menu = { menuScope ->
                ContextualMenuItem(
                    modifier = Modifier.testTag(tag = "country-action-set-default"),
                    leading = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_star),
                            contentDescription = null,
                        )
                    },
                    title = { Text(text = stringResource(id = R.string.button_make_default)) },
                    onClick = { menuScope.dismiss(); onFavoriteClicked() },
                )
            },
            content = { anchorScope ->
                Icon(
                    painter = painterResource(id = R.drawable.ic_more),
                    contentDescription = null,
                    modifier = Modifier.clickable { anchorScope.showMenu() },
                )
            },
        )
    }
}
