/*
 * A bottom-sheet screen that edits one working-hours time slot: which days of the week it covers,
 * its start and end time, and buttons to save or delete it. Content asks the view model to load
 * the slot once, then draws from three state flows (days, timeSlots, loading) and sends each tap
 * back through a view-model method, so the view model holds the state and the composables only
 * show it. Three one-shot flows report the outcome of an action: saved and deleted each show a
 * success alert and pop the navigator, while errors only show an alert. The nullable timeSlotId is
 * passed unchanged to loadTimeSlot, saveTimeSlot and deleteTimeSlot. Deletion first goes through a
 * confirmation dialog, whose visibility is local state that is kept across recreation.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.atom.Loader
import com.garrotia.design.compose.atom.Divider as HorizontalDivider
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.extended.dialog.text
import com.garrotia.design.compose.extended.dialog.destructive
import unnamed.ButtonTheme
import unnamed.BorderlessButton
import unnamed.FilledButton
import unnamed.Dialog
import unnamed.description
import unnamed.title
import com.garrotia.design.compose.molecule.listitem.ListItem
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.design.compose.scaffold.alert.AlertHost
import com.garrotia.design.compose.scaffold.alert.LocalAlertHost
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import unnamed.SlotDaysViewState as Days
import unnamed.LoadingViewState as FooterLoadingState
import unnamed.CircularLoaderStyle
import unnamed.TractorTheme as NucleoTheme
import unnamed.R
import unnamed.FeedbackStyle
import unnamed.SheetContainerScope
import unnamed.SheetContentScope
import unnamed.TimeSlotViewState as TimeSlots
import unnamed.to

data class EditTimeSlotScreen(val timeSlotId: Int?) : UniqueScreen(), SimpleSheetScreen {

    // Wraps the default sheet container in an AlertHost anchored at the top center. The
    // SimpleSheetScreen supertype is named explicitly so that its implementation of SheetContainer
    // is the one that runs inside the host.
    @Composable
    override fun SheetContainer(scope: SheetContainerScope, content: @Composable SheetContentScope.() -> Unit) {
        AlertHost(Alignment.TopCenter) {
            super<SimpleSheetScreen>.SheetContainer(scope, content)
        }
    }

    @Composable
    override fun ColumnScope.Content() {
        // Obtains the view model through Voyager's Hilt integration, so the instance is tied to
        // this screen rather than to each recomposition.
        val viewModel = getViewModel<EditTimeSlotViewModel>()
        // Keyed on Unit, so the load starts once when Content enters composition and is not
        // repeated on recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadTimeSlot(timeSlotId)
        }
        val context = LocalContext.current
        val alertHost = LocalAlertHost.current
        val navigator = LocalNavigator.currentOrThrow
        // Keyed on alertHost, so collection restarts if the host instance changes. If the host is
        // null, no alert is shown, but the screen still pops.
        LaunchedEffect(alertHost) {
            // Each emission is a string resource id, which is resolved through the context before
            // it is shown. The alert is queued before pop so that it belongs to the host and not
            // to content that is leaving.
            viewModel.timeSlotSaved.collect { message ->
                alertHost?.show { FeedbackAlert(style = FeedbackStyle.success(), title = context.getString(message)) }
                navigator.pop()
            }
        }
        // Same flow as the save collector: a success alert with the resolved message, then a pop
        // back to the previous screen.
        LaunchedEffect(alertHost) {
            viewModel.timeSlotDeleted.collect { message ->
                alertHost?.show { FeedbackAlert(style = FeedbackStyle.success(), title = context.getString(message)) }
                navigator.pop()
            }
        }
        // A failed save or delete, or a save with no day selected, shows its message and leaves
        // the screen open for another try.
        LaunchedEffect(alertHost) {
            viewModel.timeSlotErrors.collect { message ->
                alertHost?.show { FeedbackAlert(style = FeedbackStyle.error(), title = context.getString(message)) }
            }
        }
        // These collections pause while the lifecycle is below STARTED, and each emission
        // recomposes only the parts that read the value.
        val days by viewModel.days.collectAsStateWithLifecycle()
        val timeSlots by viewModel.timeSlots.collectAsStateWithLifecycle()
        val loading by viewModel.loading.collectAsStateWithLifecycle()

        // Uses rememberSaveable rather than remember, so an open confirmation dialog reappears
        // after a configuration change.
        var showDeleteDialog by rememberSaveable {
            mutableStateOf(false)
        }

        // Only the launch-time load replaces the whole form with a spinner. The save and delete
        // loading flags leave the form visible and act only on their own buttons in FooterSection.
        if (loading.isOnLaunchedLoading) {
            Loading()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
            ) {
                // updateDaySelection receives the day's string resource id, not its position, so
                // that id serves as the day key between the screen and the view model.
                DaysSelectionSection(
                    days = days,
                    onDayClicked = viewModel::updateDaySelection
                )
                TimeSlotsSections(
                    timeSlots = timeSlots,
                    onFromTimeSlotsChanged = viewModel::updateFromTimeSlot,
                    onToTimeSlotsChanged = viewModel::updateToTimeSlot
                )
                // Placed last because its weighted spacer fills the remaining height of this
                // fillMaxHeight column, which pins the buttons to the bottom.
                FooterSection(
                    loading = loading,
                    onSaveButtonClicked = { viewModel.saveTimeSlot(timeSlotId) },
                    showDeleteDialog = { showDeleteDialog = true }
                )
            }

            // Drawn outside the column, so showing the dialog does not change the form's layout.
            if (showDeleteDialog) {
                DeleteDialog(
                    updateDeleteDialogVisibility = { show -> showDeleteDialog = show },
                    performDeletion = { viewModel.deleteTimeSlot(timeSlotId) }
                )
            }

        }
    }

    @Composable
    private fun Loading() {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // A small circular spinner in the strong accent color with a 1dp stroke; the test tag
            // lets UI tests wait for the launch load.
            Loader(
                modifier = Modifier.testTag("loadingView"),
                size = 18.dp,
                style = CircularLoaderStyle(NucleoTheme.colors.accent.strong, 1.dp),
            )
        }
    }

    @Composable
    private fun ColumnScope.FooterSection(
        loading: FooterLoadingState,
        onSaveButtonClicked: () -> Unit,
        showDeleteDialog: () -> Unit
    ) {
        // The ColumnScope receiver is what makes weight available here. The spacer takes all the
        // space left in the parent column, so it must come before the Row.
        Spacer(modifier = Modifier.weight(1F))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(NucleoTheme.colors.surface.primary)
                .padding(NucleoTheme.dimensions.spacing.medium),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {

            // Tapping only opens the confirmation dialog. While a delete is running, the button is
            // disabled and its label becomes a loader, which prevents a second delete request.
            BorderlessButton(
                modifier = Modifier
                    .weight(1F).testTag("deleteButton"),
                theme = ButtonTheme.critical(),
                enabled = !loading.isDeleteLoading,
                onClick = { showDeleteDialog() },
                content = {
                    if (loading.isDeleteLoading) Loader(size = 18.dp) else Text(
                        text = stringResource(id = R.string.prefs_working_hours_details_delete_time_slot))
                },
            )

            // Each button has weight 1, so the two split the row evenly, with a small start
            // padding between them. While a save is in flight, the button is disabled and shows a
            // loader instead of its label, so the save cannot be sent twice.
            FilledButton(
                modifier = Modifier
                    .weight(1F)
                    .padding(start = NucleoTheme.dimensions.spacing.small)
                    .testTag("saveButton"),
                enabled = !loading.isSaveLoading,
                onClick = { onSaveButtonClicked() },
                content = {
                    if (loading.isSaveLoading) Loader(size = 18.dp) else Text(
                        text = stringResource(id = R.string.save))
                },
            )

        }
    }

    // Draws the days card: a header, a divider, then one 24dp circle per day, spread evenly across
    // a single row.
    @Composable
    private fun ColumnScope.DaysSelectionSection(days: Days, onDayClicked: (Int) -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = NucleoTheme.dimensions.spacing.medium)
                .padding(
                    top = NucleoTheme.dimensions.spacing.medium,
                    bottom = NucleoTheme.dimensions.spacing.small
                )
                .clip(RoundedCornerShape(NucleoTheme.dimensions.radius.medium))
                .background(NucleoTheme.colors.surface.primary),
            verticalArrangement = Arrangement.Center
        ) {
            ListItem(
                headlineContent = {
                    Text(
                        text = stringResource(R.string.prefs_working_hours_details_days_of_week)
                    )
                }
            )
            HorizontalDivider()

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each element is destructured into a string resource id and a selected flag; the
                // index is used only to build the test tag. The selectable with an empty onClick
                // adds selected-state semantics for accessibility and tests, while the separate
                // clickable with an unbounded ripple handles the tap. Because padding comes before
                // clip and size, the vertical spacing sits outside the 24dp circle.
                days.days
                    .forEachIndexed { index, (dayNameRes, isSelected) ->
                        Box(
                            modifier = Modifier
                                .selectable(selected = isSelected, onClick = {})
                                .testTag("day-$index")
                                .padding(vertical = NucleoTheme.dimensions.spacing.medium)
                                .clip(CircleShape)
                                .background(
                                    if (isSelected) {
                                        // A selected day is filled with the strong accent color.
                                        NucleoTheme.colors.accent.strong
                                    } else {
                                        // An unselected day uses the base accent color, so
                                        // selection is shown by color alone.
                                        NucleoTheme.colors.accent.base
                                    }
                                )
                                .size(24.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(bounded = false),
                                    onClick = { onDayClicked(dayNameRes) }
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // Only the first letter of the day name is shown
                            Text(
                                text = stringResource(dayNameRes).first().toString(),
                                color = NucleoTheme.colors.text.inverse,
                                style = NucleoTheme.typography.caption
                            )
                        }
                    }
            }
        }
    }

    // Builds the From and To rows. Each row's options come from its own list in the view state, so
    // the view model controls which end times are offered for a given start.
    @Composable
    private fun ColumnScope.TimeSlotsSections(
        timeSlots: TimeSlots,
        onFromTimeSlotsChanged: (LocalTime) -> Unit,
        onToTimeSlotsChanged: (LocalTime) -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = NucleoTheme.dimensions.spacing.medium)
                .padding(
                    top = NucleoTheme.dimensions.spacing.medium,
                    bottom = NucleoTheme.dimensions.spacing.small
                )
                .clip(RoundedCornerShape(NucleoTheme.dimensions.radius.medium))
                .background(NucleoTheme.colors.surface.primary),
            verticalArrangement = Arrangement.Center
        ) {

            ListItem(
                headlineContent = {
                    Text(
                        text = stringResource(R.string.prefs_working_hours_details_time_slot)
                    )
                }
            )

            HorizontalDivider()

            ListItem(
                headlineContent = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = stringResource(R.string.from),
                            style = NucleoTheme.typography.body
                        )

                        // The button text comes from timeSlots.from, not from the tapped value, so
                        // a choice appears only after the view model emits new state.
                        TimeDropdown(
                            selectedTimeSlot = timeSlots.from,
                            timeSlots = timeSlots.fromTimeSlots,
                            buttonId = "fromPicker",
                            onTimeSlotsChanged = onFromTimeSlotsChanged,
                        )

                    }

                },
            )

            HorizontalDivider()

            ListItem(
                headlineContent = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = stringResource(R.string.to),
                            style = NucleoTheme.typography.body
                        )

                        // Same as the From picker, with its own test tag so tests can tell the two
                        // pickers apart.
                        TimeDropdown(
                            selectedTimeSlot = timeSlots.to,
                            timeSlots = timeSlots.toTimeSlots,
                            buttonId = "toPicker",
                            onTimeSlotsChanged = { onToTimeSlotsChanged(it) },
                        )

                    }
                },
            )

        }
    }

    // Shows the selected time as a text button that opens a menu listing every option, and reports
    // the picked LocalTime through the callback.
    @Composable
    private fun TimeDropdown(
        selectedTimeSlot: LocalTime,
        timeSlots: List<LocalTime>,
        buttonId: String,
        onTimeSlotsChanged: (LocalTime) -> Unit
    ) {
        // Plain remember is used here, so an open menu closes after a configuration change.
        var shown by remember { mutableStateOf(false) }
        // The pattern gives 12-hour time with an AM/PM marker, so 14:30 is shown as 02:30 PM, with
        // the marker text depending on the locale. Only hour and minute fields are read from the
        // LocalTime.
        val formatter = DateTimeFormatter.ofPattern(SLOT_TIME_FORMATTER).withZone(ZoneOffset.UTC)
        Box {
                TextButton(
                    modifier = Modifier
                        .testTag(buttonId),
                    onClick = { shown = true },
                ) {
                    Text(
                        text = formatter.format(selectedTimeSlot),
                    )
                }
                // Sharing the Box with the button anchors the menu beneath it. Tapping outside the
                // menu only hides it and leaves the selection unchanged.
                DropdownMenu(
                    expanded = shown,
                    onDismissRequest = { shown = false }
                ) {
                    // Every item reports its time and then closes the menu; picking the time that
                    // is already selected still calls the callback.
                    timeSlots.forEach { timeSlot ->
                        DropdownMenuItem(
                            text = { Text(text = formatter.format(timeSlot)) },
                            onClick = {
                                onTimeSlotsChanged(timeSlot)
                                shown = false
                            }
                        )
                    }
                }
        }
    }

    // The first lambda given to destructive only hides the dialog, and the second runs the
    // deletion and then hides it. Back press, a tap outside and onDismiss all route to the same
    // hiding call, so the Content flag is the only source of visibility.
    @Composable
    private fun DeleteDialog(updateDeleteDialogVisibility: (Boolean) -> Unit, performDeletion: () -> Unit) {
        Dialog(
            title = title(stringResource(id = R.string.prefs_working_hours_details_delete_dialog_title)),
            description = description(stringResource(id = R.string.prefs_working_hours_details_delete_dialog_message)),
            action = destructive(
                { updateDeleteDialogVisibility(false) },
                {
                    // Deletion is started before the dialog hides. From then on, progress shows as
                    // the loader on the delete button while isDeleteLoading is set.
                    performDeletion()
                    updateDeleteDialogVisibility(false)
                },
                text(stringResource(id = R.string.cancel)),
                text(stringResource(id = R.string.delete)),
            ),
            dismissOnBackPress = true,
            cancelable = true,
            onDismiss = { updateDeleteDialogVisibility(false) }
        )
    }

    companion object {
        /**
         * Pattern used by TimeDropdown for both the button label and each menu item, so the two
         * always match.
         */
        private const val SLOT_TIME_FORMATTER = "hh:mm a"
    }

}
