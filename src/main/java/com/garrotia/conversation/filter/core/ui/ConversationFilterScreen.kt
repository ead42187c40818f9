/*
 * Draws a bottom sheet listing conversation filters for one tab, backed by a view model built with
 * that tab. Each row opens either a date-range picker or a pushed line-filter sheet, and their
 * results flow back through view model callbacks. The view model's filters and enabled flows drive
 * the list and the footer, and the footer's clear or apply action ends by hiding the sheet. The
 * sheet's checked-state callback resets the edit filters whenever this screen is the top sheet
 * item.
 */
package com.garrotia.conversation.filter.core.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import unnamed.AppTheme
import unnamed.ButtonTheme
import unnamed.FilledButton
import unnamed.OutlinedButton
import unnamed.R
import unnamed.Text
import android.view.View
import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.extended.badge.Badge
import com.garrotia.design.compose.extended.badge.BadgeType
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.navigation.routing.Routes
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import unnamed.ColumnLayoutScope
import unnamed.RadioButtonModel
import unnamed.DateRangeViewState
import unnamed.Divider
import unnamed.Drawables
import unnamed.IconComposable
import unnamed.LinesViewState
import unnamed.ListItem
import unnamed.PlainText
import cafe.adriel.voyager.core.registry.ScreenRegistry
import unnamed.TractorTheme

/**
 * Being a data class, two screens with the same tab compare equal.
 */
data class ConversationFilterScreen(
    val tab: String
) : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun ColumnLayoutScope.Content() {
        sheetState.setTitleText(stringResource(R.string.conversation_filter_title))
        val sheetNavigator = sheetNavigator
        // The view model comes from its assisted Factory, which receives this screen's tab.
        val viewModel =
            hiltViewModel<ConversationFilterViewModel, ConversationFilterViewModel.Factory>(
                creationCallback = { factory -> factory.create(tab) }
            )
        // Keyed on the view model, so refreshFilters runs once for each view model instance, not
        // on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.refreshFilters()
        }
        // This callback always returns false; only when this filter screen is the top item of the
        // sheet navigator does it also call resetEditFilters, so nothing is reset while a pushed
        // screen such as the line filter is on top.
        sheetState.setCheckedState {
            when (sheetNavigator.lastItem) {
                is ConversationFilterScreen -> {
                    viewModel.resetEditFilters()
                    false
                }

                else -> false
            }
        }

        val filters by viewModel.filters.collectAsStateWithLifecycle()
        LazyColumn(
            modifier = Modifier.weight(1f)
        ) {
            // Rows are keyed by title, so titles must be distinct, because LazyColumn rejects
            // duplicate keys.
            itemsIndexed(filters, key = { _, item -> item.title }) { index, item ->
                FilterItem(
                    filter = item,
                    onDateRangeSelected = viewModel::onSaveDateRange,
                    onDatePickerClosed = viewModel::onResetDateRange
                )

                // Dividers go only between rows: with three filters, rows 0 and 1 get one and row
                // 2 does not.
                if (index < filters.lastIndex) {
                    Divider()
                }
            }
        }

        val enabled by viewModel.enabled.collectAsStateWithLifecycle()
        // The footer appears only while enabled is true; clearing and applying both call the view
        // model first and then hide the sheet.
        Footer(
            hasFilters = enabled,
            onClear = {
                viewModel.clearFilters()
                sheetNavigator.hide()
            },
            onApply = {
                viewModel.applyFilters()
                sheetNavigator.hide()
            }
        )
    }

    @Composable
    fun FilterItem(
        filter: RadioButtonModel,
        onDateRangeSelected: (Long, Long) -> Unit,
        onDatePickerClosed: () -> Unit
    ) {
        val sheetNavigator = sheetNavigator
        // The host must be an AppCompatActivity, since the date picker needs its
        // supportFragmentManager; any other activity type fails this cast.
        val activity = LocalActivity.currentOrThrow as AppCompatActivity
        // The line-filter screen is looked up in the registry and kept across recompositions; a
        // registry entry that is not a SheetScreen throws here during composition.
        val lineScreen = remember(
            Routes.BottomSheet.ConversationLineFilter(tab)
        ) {
            ScreenRegistry.get(Routes.BottomSheet.ConversationLineFilter(tab)) as? SheetScreen
                ?: error(
                    "ScreenProvider[${Routes.BottomSheet.ConversationLineFilter(tab)}] do not point to a SheetScreen"
                )
        }
        ListItem(
            headlineContent = {
                PlainText(
                    text = filter.title,
                    modifier = Modifier.testTag("title"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TractorTheme.typography.bodyLarge
                )
            },
            modifier = Modifier.testTag("filter-item"),
            trailingContent = {
                if (filter.count > 0) {
                    // The badge is drawn only for a positive count, so a count of zero shows none.
                    Badge(
                        modifier = Modifier.testTag("badge"),
                        count = filter.count,
                        type = BadgeType.OTHER
                    )
                }

                filter.subtitle?.let {
                    // The subtitle, such as the chosen date range, is shown only when it is
                    // non-null.
                    PlainText(
                        text = it,
                        modifier = Modifier.testTag("date-range"),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TractorTheme.typography.bodySmall
                    )
                }

                IconComposable(
                    painterResource(Drawables.filterItemIcon),
                    contentDescription = ""
                )
            },
            onClick = {
                when (filter) {
                    is DateRangeViewState -> {
                        // The picker starts on the saved range when dataRange is set and on no
                        // selection otherwise; confirming passes the start and end millis on, and
                        // cancelling calls the close callback.
                        showDatePicker(
                            fragmentManager = activity.supportFragmentManager,
                            selection = filter.dataRange?.let { Pair(it.first, it.second) },
                            positiveListener = {
                                onDateRangeSelected(it.first, it.second)
                            },
                            negativeListener = { onDatePickerClosed() }
                        )
                    }

                    is LinesViewState -> {
                        // The line filter opens on top of this sheet; models of any other type
                        // ignore the click.
                        sheetNavigator.push(lineScreen)
                    }
                }
            }
        )
    }

    private fun showDatePicker(
        fragmentManager: FragmentManager,
        selection: Pair<Long, Long>?,
        positiveListener: MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>,
        negativeListener: View.OnClickListener
    ) {
        // DateValidatorPointBackward.now() allows only dates up to today, so future days cannot be
        // picked.
        MaterialDatePicker.Builder.dateRangePicker()
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.now())
                    .build()
            )
            .setSelection(selection)
            .setTheme(R.style.DatePicker)
            .build()
            .apply {
                // Both listeners are attached before show, so the first button press already
                // reaches them.
                addOnPositiveButtonClickListener(positiveListener)
                addOnNegativeButtonClickListener(negativeListener)
            }.show(fragmentManager, "TAG_DATE_PICKER")
    }
}

/**
 * Shows the clear-all and apply buttons in a row that animates in and out as hasFilters changes.
 */
@Composable
fun Footer(
    hasFilters: Boolean,
    onClear: () -> Unit,
    onApply: () -> Unit,
) {
    // The lambda offsets by the full height, so the row slides up from below its own bounds and
    // slides back down when hidden.
    AnimatedVisibility(
        visible = hasFilters,
        enter = fadeIn() + slideInVertically { it },
        exit = fadeOut() + slideOutVertically { it },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(AppTheme.dimens.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each button takes weight 0.5, so the two split the row's width equally after the
            // spacing between them.
            OutlinedButton(
                modifier = Modifier
                    .weight(weight = 0.5f)
                    .testTag(tag = "button-clear-all"),
                theme = ButtonTheme.Secondary,
                onClick = onClear,
            ) {
                Text(
                    text = stringResource(R.string.clear_all),
                    style = AppTheme.typography.button,
                )
            }

            FilledButton(
                modifier = Modifier
                    .weight(weight = 0.5f)
                    .testTag(tag = "button-apply-filters"),
                onClick = onApply,
            ) {
                Text(
                    text = stringResource(R.string.apply_filters),
                    style = AppTheme.typography.button,
                )
            }
        }
    }
}
