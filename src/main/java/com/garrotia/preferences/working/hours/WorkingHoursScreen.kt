/*
 * Shows a sheet screen with the user's working hours: a timezone card, a list of time slots and a
 * button to add one. Content gets a view model, starts one fetch, and collects four state flows.
 * It then shows a loading view, an error view or the list, checking loading before error. The list
 * is built by LazyListScope helpers in a fixed order, and each clickable row pushes a destination
 * onto the navigator.
 */
package com.garrotia.preferences.working.hours

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.extended.listitem.ListItemWithDesc
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.preferences.working.hours.edittimeslot.EditTimeSlotScreen
import com.garrotia.preferences.working_hours.timezone.TimezoneScreen
import com.garrotia.design.compose.atom.Divider as DesignDivider
import com.garrotia.design.compose.extended.listitem.SimpleListItem as DesignListItem
import com.garrotia.design.compose.atom.Text as DesignText
import unnamed.DesignTheme
import unnamed.LoadingIndicator
import unnamed.LoadingIndicatorStyle
import unnamed.R
import unnamed.ScreenSheetState
import unnamed.TimeSlotItem
import unnamed.TimezoneItem
import unnamed.description
import unnamed.title

/**
 * As a Kotlin object there is one instance and it holds no state of its own; everything shown
 * comes from the view model obtained in Content.
 */
internal object WorkingHoursScreen : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun ScreenSheetState.Config() {
        // The title is resolved from string resources during composition, which is why Config must
        // itself be composable.
        title = stringResource(id = R.string.working_hours_title)
        setShowHeader(true)
    }

    @Composable
    override fun ColumnScope.Content() {
        // The view model comes through the Voyager Hilt integration instead of being constructed
        // here, so recompositions get the same instance and its flows keep their values.
        val model = getViewModel<WorkingHoursViewModel>()
        // Throws if no navigator is provided in the composition, so this screen must be shown
        // inside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        // Keyed on Unit, the fetch runs once when Content enters composition and not on
        // recomposition; leaving composition and coming back starts it again.
        LaunchedEffect(key1 = Unit) {
            model.fetchWorkingHours()
        }
        // Collection follows the lifecycle, so these values stop updating while the screen is not
        // at least started and resume afterwards.
        val settings by model.settings.collectAsStateWithLifecycle()
        val items by model.items.collectAsStateWithLifecycle()
        val loading by model.loading.collectAsStateWithLifecycle()
        val error by model.error.collectAsStateWithLifecycle()
        // Branch order matters: if loading and error are both true the indicator wins, and
        // settings and items are read for display only when neither is set.
        when {
            loading -> Loading()
            error -> Error()
            else -> WorkingHours(settings, items, navigator)
        }
    }

    @Composable
    private fun Error() {
        // Fills the available space and centres the icon and message horizontally; the test tag is
        // how UI tests find this state.
        Column(
            Modifier
                .fillMaxSize()
                .testTag("globalError"),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                imageVector = ImageVector.vectorResource(
                    id = R.drawable.ic_error
                ), contentDescription = ""
            )
            DesignText(
                text = stringResource(id = R.string.error_generic),
                style = DesignTheme.typography.body
            )
        }
    }

    @Composable
    private fun Loading() {
        // The Box centres the indicator both ways within the full available area.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The indicator is fixed at 18 dp and tagged so tests can check that loading is shown.
            LoadingIndicator(
                modifier = Modifier
                    .testTag("loadingView")
                    .size(18.dp),
                style = LoadingIndicatorStyle(DesignTheme.colors.accent.strong, 1.dp)
            )
        }
    }

    /**
     * The settings value is passed in as the timezone, and the order of calls inside content below
     * sets the order of rows: timezone card, header, slots, then the add button.
     */
    @Composable
    private fun WorkingHours(
        timezone: TimezoneItem,
        timeSlots: List<TimeSlotItem>,
        navigator: Navigator
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = DesignTheme.dimens.spacing.medium,
                    end = DesignTheme.dimens.spacing.medium,
                    bottom = DesignTheme.dimens.spacing.medium
                )
                // Lets the list take part in the hosting view's nested scrolling
                .nestedScroll(rememberNestedScrollInteropConnection()),
            content = {
                timezoneSection(timezone, navigator)
                timeSlotsHeader()
                timeSlotsContent(timeSlots, navigator)
                timeSlotsFooter(navigator)
            }
        )
    }

    /**
     * Adds a single list item holding the timezone card. Padding comes before clip and background,
     * so the spacing stays outside the rounded, tinted area. Putting background before clip would
     * draw square corners.
     */
    private fun LazyListScope.timezoneSection(
        timezone: TimezoneItem,
        navigator: Navigator
    ) {
        // No key is given, so this item is identified by its position; it is always first, so the
        // position does not change.
        item() {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        top = DesignTheme.dimens.spacing.medium,
                        bottom = DesignTheme.dimens.spacing.small
                    )
                    .clip(RoundedCornerShape(DesignTheme.dimens.radius.medium))
                    .background(DesignTheme.colors.background.secondary)
            ) {
                DesignListItem(
                    title = {
                        DesignText(
                            text = stringResource(id = R.string.working_hours_timezone),
                            style = DesignTheme.typography.title
                        )
                    }
                )
                DesignDivider()
                // The timezone id is the title and its label the description; tapping pushes the
                // timezone screen with the current id, so that screen starts from the selected
                // zone.
                ListItemWithDesc(
                    title = {
                        DesignText(
                            text = timezone.id,
                            modifier = Modifier.testTag("timezoneTitle"),
                            style = DesignTheme.typography.title
                        )
                    },
                    description = {
                        DesignText(
                            text = timezone.label,
                            modifier = Modifier.testTag("timezoneDescription"),
                            color = DesignTheme.colors.text.secondary,
                            style = DesignTheme.typography.caption
                        )
                    },
                    onClick = {
                        navigator.push(
                            TimezoneScreen(timezone.id)
                        )
                    }
                )
            }
        }
    }

    /**
     * A plain title item sits between the timezone card and the slots; it is shown even when there
     * are no slots.
     */
    private fun LazyListScope.timeSlotsHeader() {
        item {
            DesignText(
                text = stringResource(id = R.string.working_hours_time_slots),
                style = DesignTheme.typography.title
            )
        }
    }

    private fun LazyListScope.timeSlotsContent(
        timeSlots: List<TimeSlotItem>,
        navigator: Navigator
    ) {
        // Each slot's id is its key, so Compose keeps item state tied to a slot when the list
        // changes. Ids must be unique in the list, because a lazy list rejects duplicate keys. The
        // index is ignored. An empty list adds no rows, and the header and footer still appear.
        itemsIndexed(items = timeSlots, key = { _, timeSlot -> timeSlot.id }) { _, timeSlot ->
            ListItemWithDesc(
                title = {
                    DesignText(
                        text = timeSlot.interval,
                        modifier = Modifier.testTag("title"),
                        style = DesignTheme.typography.title
                    )
                },
                description = {
                    DesignText(
                        text = timeSlot.recurrence,
                        modifier = Modifier.testTag("description"),
                        color = DesignTheme.colors.text.secondary,
                        style = DesignTheme.typography.caption
                    )
                },
                modifier = Modifier
                    .testTag("timeslot"),
                onClick = {
                    navigator.push(EditTimeSlotScreen(timeSlot.id))
                }
            )
            // A divider follows every slot, including the last, so one always sits between the
            // last slot and the add button.
            DesignDivider()
        }
    }

    /**
     * Only the bottom corners are rounded, so the button reads as the closing edge of the slot
     * list above.
     */
    private fun LazyListScope.timeSlotsFooter(navigator: Navigator) {
        // Tapping pushes the edit screen with a null id rather than an existing one, which
        // separates adding a slot from editing a listed one.
        item {
            DesignListItem(
                title = {
                    DesignText(
                        text = stringResource(id = R.string.working_hours_add),
                        style = DesignTheme.typography.title
                    )
                },
                leadingContent = {
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_add),
                        contentDescription = null
                    )
                },
                modifier = Modifier.testTag("addWorkingHoursButton").clip(RoundedCornerShape(
                    bottomStart = DesignTheme.dimens.radius.medium,
                    bottomEnd = DesignTheme.dimens.radius.medium
                )),
                onClick = { navigator.push(EditTimeSlotScreen(timeSlotId = null)) }
            )
        }
    }
}
