/*
 * Shows the working-hours settings screen from the state of WorkingHoursViewModel. Content asks
 * the view model to load through retry, collects four state flows and shows one of three views: a
 * centered loader, an error illustration, or the list. The list is a single LazyColumn built in a
 * fixed order by four LazyListScope extensions: a timezone card, a title, one row per time slot,
 * and an add row. Rows push TimezoneScreen with the timezone name, or push EditTimeSlotScreen with
 * a slot id, or with a null id from the add row.
 */
package com.garrotia.preferences.working_hours

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.garrotia.design.compose.atom.Divider
import com.garrotia.design.compose.atom.Loader
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.extended.listitem.ListItemWithDesc
import com.garrotia.design.compose.molecule.listitem.ListItem
import com.garrotia.preferences.working_hours.edittimeslot.EditTimeSlotScreen
import com.garrotia.preferences.working_hours.timezone.TimezoneScreen

import unnamed.AppTheme
import unnamed.BorderStroke
import unnamed.IconResources
import unnamed.IconTokens
import unnamed.PainterResources
import unnamed.StringRes
import unnamed.TimeSlot
import unnamed.Timezone

/**
 * Being an object, it keeps no per-visit fields. All displayed state comes from the view model
 * that Content fetches.
 */
object WorkingHoursScreen : UniqueScreen() {

    @Composable
    override fun Content() {
        // Voyager's Hilt integration supplies a view model scoped to this screen, so it outlives
        // recompositions of Content.
        val viewModel = getViewModel<WorkingHoursViewModel>()
        // This throws if no Voyager Navigator is provided in the composition, so the screen must
        // be shown inside one.
        val navigator = LocalNavigator.currentOrThrow
        // The Unit key makes this run once each time Content enters composition, not on every
        // recomposition. Each new entry triggers another load.
        LaunchedEffect(Unit) {
            viewModel.retry()
        }

        // Each flow is collected only while the lifecycle is at least STARTED. The summary flow
        // supplies the timezone shown in the card.
        val timezone by viewModel.summary.collectAsStateWithLifecycle()
        val timeSlots by viewModel.timeSlots.collectAsStateWithLifecycle()
        val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
        val isEmpty by viewModel.isEmpty.collectAsStateWithLifecycle()

        // The branches are checked in order, so a pending load hides the error even when isEmpty
        // is already true. The list appears only when both flags are false.
        when {
            isLoading -> Loading()

            isEmpty -> Error()

            else -> {
                WorkingHours(
                    timezone = timezone,
                    timeSlots = timeSlots,
                    navigator = navigator
                )
            }
        }
    }

    @Composable
    private fun Loading() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The test tag lets UI tests find the loader while the first load is pending.
            Loader(
                modifier = Modifier
                    .testTag("loadingView")
                    .size(18.dp),
                borderStroke = BorderStroke(
                    width = 1.dp,
                    color = AppTheme.colors.primary.light
                ),
            )
        }
    }

    @Composable
    private fun Error() {
        // This fills the screen and centers the illustration above the message. The tag lets tests
        // detect the empty state.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .testTag("globalError"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = PainterResources.getPainterResourceFromToken(
                    IconTokens.illustration,
                    IconResources.errorIllustration
                ),
                contentDescription = "",
            )
            Text(
                text = stringResource(StringRes.workingHoursError),
                style = AppTheme.typography.body
            )
        }
    }

    @Composable
    private fun WorkingHours(
        timezone: Timezone,
        timeSlots: List<TimeSlot>,
        navigator: Navigator
    ) {
        // No top padding is set here because the timezone card adds its own. The nested-scroll
        // interop connection lets this Compose list share scroll events with a View-based
        // scrolling parent.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = AppTheme.spacings.padding.medium,
                    end = AppTheme.spacings.padding.medium,
                    bottom = AppTheme.spacings.padding.medium
                )
                .nestedScroll(rememberNestedScrollInteropConnection()),
            content = {
                timezoneSection(
                    timezone = timezone,
                    navigator = navigator
                )

                timeSlotsHeader()

                timeSlotsContent(
                    timeSlots = timeSlots,
                    navigator = navigator
                )

                timeSlotsFooter(
                    navigator = navigator
                )
            }
        )
    }

    /**
     * Adds exactly one item: a rounded card holding a title row, a divider and the current
     * timezone. Padding comes before clip and background, so the spacing stays outside the
     * rounded, tinted area.
     */
    private fun LazyListScope.timezoneSection(
        timezone: Timezone,
        navigator: Navigator
    ) {
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        top = AppTheme.spacings.padding.medium,
                        bottom = AppTheme.spacings.padding.large
                    )
                    .clip(RoundedCornerShape(AppTheme.spacings.radius.medium))
                    .background(AppTheme.colors.neutral.level2),
                verticalArrangement = Arrangement.Center
            ) {
                ListItem(
                    name = {
                        Text(text = stringResource(StringRes.timezoneTitle))
                    }
                )

                Divider()

                // Tapping the timezone passes only its name to TimezoneScreen, which starts from
                // that value.
                ListItemWithDesc(
                    leading = {
                        Text(
                            modifier = Modifier.testTag("timezoneTitle"),
                            text = timezone.name,
                            style = AppTheme.typography.title
                        )
                    },
                    description = {
                        Text(
                            modifier = Modifier.testTag("timezoneDescription"),
                            text = timezone.description,
                            color = AppTheme.colors.typo.secondary,
                            style = AppTheme.typography.caption
                        )
                    },
                    onClick = {
                        navigator.push(TimezoneScreen(timezone.name))
                    }
                )
            }
        }
    }

    /**
     * Adds one plain title item between the timezone card and the slot rows. It has no click
     * action.
     */
    private fun LazyListScope.timeSlotsHeader() {
        item {
            Text(
                text = stringResource(StringRes.workingHoursTitle),
                style = AppTheme.typography.title
            )
        }
    }

    private fun LazyListScope.timeSlotsContent(
        timeSlots: List<TimeSlot>,
        navigator: Navigator
    ) {
        // Keying by id keeps each row's item state tied to its slot when the list changes. Ids
        // must be unique within the list, because LazyColumn rejects duplicate keys. The index
        // argument is ignored.
        itemsIndexed(
            items = timeSlots,
            key = { _, timeSlot -> timeSlot.id }
        ) { _, timeSlot ->
            ListItemWithDesc(
                modifier = Modifier.testTag("timeslot"),
                leading = {
                    Text(
                        modifier = Modifier.testTag("title"),
                        text = timeSlot.title,
                        style = AppTheme.typography.title
                    )
                },
                description = {
                    Text(
                        modifier = Modifier.testTag("description"),
                        text = timeSlot.description,
                        color = AppTheme.colors.typo.secondary,
                        style = AppTheme.typography.caption
                    )
                },
                onClick = {
                    navigator.push(EditTimeSlotScreen(timeSlot.id))
                }
            )

            // Every slot, including the last, is followed by a divider. That divider separates the
            // final slot from the add row below it.
            Divider()
        }
    }

    /**
     * Always adds the add row, even when timeSlots is empty, so a first slot can be created from
     * an empty list.
     */
    private fun LazyListScope.timeSlotsFooter(navigator: Navigator) {
        item {
            ListItem(
                modifier = Modifier.testTag("addWorkingHoursButton"),
                name = {
                    Text(text = stringResource(StringRes.addWorkingHours))
                },
                leading = {
                    Image(
                        painter = PainterResources.getPainterResourceFromToken(
                            IconTokens.illustration,
                            IconResources.add
                        ),
                        contentDescription = null,
                    )
                },
                shape = RoundedCornerShape(
                    bottomStart = AppTheme.spacings.radius.medium,
                    bottomEnd = AppTheme.spacings.radius.medium
                ),
                onClick = {
                    navigator.push(EditTimeSlotScreen(timeSlotId = null))
                }
            )
        }
    }
}
