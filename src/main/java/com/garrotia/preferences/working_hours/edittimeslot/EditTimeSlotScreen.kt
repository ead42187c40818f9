/*
 * Shows a screen for editing one working-hours time slot: the days it applies to, a from/to time
 * range, and delete and save actions. Content gets a Hilt view model, configures it with the slot
 * id, and then collects its UI state flows in a lifecycle-aware way. User input goes back to the
 * view model through method references and lambdas. Save, delete and back-press results return as
 * event flows, which are collected in launched effects that either pop the navigator or show a
 * generic error. While the footer state reports loading, a single centred loader replaces the
 * whole form.
 */
package com.garrotia.preferences.working_hours.edittimeslot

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
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.DropdownMenuItem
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.atom.Divider
import com.garrotia.design.compose.atom.Loader
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.extended.dialog.dialogActionText
import com.garrotia.design.compose.extended.dialog.dialogActions
import com.garrotia.design.compose.molecule.button.ButtonStyle
import com.garrotia.design.compose.molecule.button.PrimaryButton
import com.garrotia.design.compose.molecule.button.SecondaryButton
import com.garrotia.design.compose.molecule.dialog.Dialog
import com.garrotia.design.compose.molecule.dialog.dialogText
import com.garrotia.design.compose.molecule.dialog.dialogTitle
import com.garrotia.design.compose.molecule.listitem.ListItem
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.scaffold.DropdownMenu
import com.garrotia.design.interop.LocalBackNavigator
import com.garrotia.design.interop.LocalFeedbackMessage
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import unnamed.DaysUiState
import unnamed.LoaderStroke
import unnamed.R
import unnamed.ScreenFooterState
import unnamed.Theme
import unnamed.TimeSlotsUiState
import androidx.compose.material3.DropdownMenu as MaterialDropdownMenu

/**
 * The same timeSlotId is passed unchanged to configure, save and delete. As a data class, the
 * screen's equality and hash come from this id alone.
 */
data class EditTimeSlotScreen(val timeSlotId: Int?) : UniqueScreen() {
    @Suppress("LongMethod")
    @Composable
    override fun Content() {
        val viewModel = getViewModel<EditTimeSlotViewModel>()

        // The Unit key runs this only when Content enters composition, not on each recomposition.
        LaunchedEffect(Unit) {
            viewModel.configure(this@EditTimeSlotScreen.timeSlotId)
        }

        val message = LocalFeedbackMessage.current
        val context = LocalContext.current
        val navigator = LocalNavigator.currentOrThrow

        // The save and delete flows are collected in separate effects because collect does not
        // return until its flow completes, so one effect could not serve both. Keying on message
        // restarts the collection if the feedback-message provider changes. Any event type other
        // than the two matched is ignored.
        LaunchedEffect(message) {
            viewModel.saveEvent.collect { event ->
                when (event) {
                    is EditTimeSlotEvent.ShowSnackbar -> message.showSomethingWrongError(context, EditSlotPreferenceError.GenericError)
                    is EditTimeSlotEvent.PopToWorkingHour -> navigator.pop()
                    else -> {
                    }
                }
            }
        }

        // Delete events use exactly the same mapping as save events: ShowSnackbar shows the
        // generic error and PopToWorkingHour pops the navigator.
        LaunchedEffect(message) {
            viewModel.deleteEvent.collect { event ->
                when (event) {
                    is EditTimeSlotEvent.ShowSnackbar -> message.showSomethingWrongError(context, EditSlotPreferenceError.GenericError)
                    is EditTimeSlotEvent.PopToWorkingHour -> navigator.pop()
                    else -> {
                    }
                }
            }
        }

        val backNavigator = LocalBackNavigator.currentOrThrow
        // A back press does not pop the screen here. Each back event is passed to attemptToGoBack,
        // so the view model decides what happens.
        LaunchedEffect(backNavigator) {
            backNavigator.events.collect {
                viewModel.attemptToGoBack()
            }
        }

        val daysState by viewModel.daysUiState.collectAsStateWithLifecycle()
        val timeSlotsState by viewModel.timeSlotsUiState.collectAsStateWithLifecycle()
        val footerState by viewModel.footerUiState.collectAsStateWithLifecycle()
        // rememberSaveable keeps the delete-confirmation flag across configuration changes, so an
        // open dialog is shown again after rotation.
        var showDeleteDialog by rememberSaveable { mutableStateOf(false) }

        // The dialog sits inside the else branch, so it disappears while loading. The flag is
        // kept, though: if it was true, the dialog comes back once isLoading turns false.
        if (footerState.isLoading) {
            Loading()
        } else {
            Column(
                modifier = Modifier.fillMaxHeight(),
            ) {
                DaysSelectionSection(
                    days = daysState,
                    onDayClicked = viewModel::updateSelectedDay,
                )
                TimeSlotsSections(
                    timeSlots = timeSlotsState,
                    onFromTimeSlotsChanged = viewModel::updateFrom,
                    onToTimeSlotsChanged = viewModel::updateTo,
                )
                // The whole footer state goes in as loading, because the buttons read isSaving and
                // isDeleting separately from isLoading.
                FooterSection(
                    loading = footerState,
                    onSaveButtonClicked = {
                        viewModel.save(timeSlotId)
                    },
                    showDeleteDialog = {
                        showDeleteDialog = true
                    },
                )
            }

            // The dialog is emitted after the Column, so it is composed on top of the form rather
            // than inside its layout.
            if (showDeleteDialog) {
                DeleteDialog(
                    updateDeleteDialogVisibility = { isVisible ->
                        showDeleteDialog = isVisible
                    },
                    performDeletion = {
                        viewModel.delete(timeSlotId)
                    },
                )
            }
        }
    }

    @Composable
    private fun Loading() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The loadingView test tag lets UI tests tell when the full-screen loading state is
            // showing.
            Loader(
                modifier = Modifier.testTag(testTag = "loadingView"),
                size = 18.dp,
                stroke = LoaderStroke(Theme.colors.accent.strong, 1.dp),
            )
        }
    }

    @Composable
    private fun ColumnScope.DaysSelectionSection(
        days: DaysUiState,
        onDayClicked: (Int) -> Unit,
    ) {
        // Padding comes before clip and background, so the outer spacing stays outside the rounded
        // surface and only the inner area is drawn as the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Theme.dimensions.spacing.medium)
                .padding(top = Theme.dimensions.spacing.medium, bottom = Theme.dimensions.spacing.large)
                .clip(RoundedCornerShape(Theme.dimensions.corners.medium))
                .background(color = Theme.colors.background.surface),
            verticalArrangement = Arrangement.Center,
        ) {
            ListItem({ Text(text = stringResource(R.string.working_days)) })
            Divider()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each weekDays entry is split into a string resource id and a selected flag. That
                // same resource id is what onDayClicked receives, so the view model identifies a
                // day by its resource id. The test tag uses the list position, e.g. the first
                // entry is "day-0".
                days.weekDays.forEachIndexed { index, (dayRes, isSelected) ->
                    Box(
                        modifier = Modifier
                            .selectable(selected = isSelected, onClick = {})
                            .testTag(testTag = "day-$index")
                            .padding(vertical = Theme.dimensions.spacing.medium)
                            .clip(CircleShape)
                            .background(
                                color = if (isSelected) Theme.colors.accent.strong else Theme.colors.accent.subtle,
                            )
                            .size(24.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rememberRipple(bounded = false),
                                onClick = { onDayClicked(dayRes) },
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // First letter of the day name
                        Text(
                            text = stringResource(dayRes).first().toString(),
                            color = Theme.colors.text.inverse,
                            style = Theme.typography.caption,
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun ColumnScope.TimeSlotsSections(
        timeSlots: TimeSlotsUiState,
        onFromTimeSlotsChanged: (LocalTime) -> Unit,
        onToTimeSlotsChanged: (LocalTime) -> Unit,
    ) {
        // This uses the same card styling as the days section, so the two sections look like
        // matching rounded blocks.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Theme.dimensions.spacing.medium)
                .padding(top = Theme.dimensions.spacing.medium, bottom = Theme.dimensions.spacing.large)
                .clip(RoundedCornerShape(Theme.dimensions.corners.medium))
                .background(color = Theme.colors.background.surface),
            verticalArrangement = Arrangement.Center,
        ) {
            ListItem({ Text(text = stringResource(R.string.working_hours)) })
            Divider()
            ListItem({
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.from),
                        style = Theme.typography.body,
                    )
                    // The from dropdown lists only timeSlots.fromList and gets the fromPicker test
                    // tag. The time it shows always comes from timeSlots.from, not from local
                    // state.
                    TimeDropdown(timeSlots.from, timeSlots.fromList, "fromPicker", onFromTimeSlotsChanged)
                }
            })
            Divider()
            ListItem({
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.to),
                        style = Theme.typography.body,
                    )
                    // Wrapping the callback in a lambda behaves the same as passing
                    // onToTimeSlotsChanged directly. Choices come from toList, and the tag is
                    // toPicker.
                    TimeDropdown(timeSlots.to, timeSlots.toList, "toPicker") { onToTimeSlotsChanged(it) }
                }
            })
        }
    }

    @Composable
    private fun ColumnScope.FooterSection(
        loading: ScreenFooterState,
        onSaveButtonClicked: () -> Unit,
        showDeleteDialog: () -> Unit,
    ) {
        // The weighted spacer takes up the Column's leftover height and pushes the footer to the
        // bottom. This works because the parent Column fills the maximum height.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Theme.colors.background.surface)
                .padding(Theme.dimensions.spacing.medium),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // The delete button is disabled only while a delete is running, and saving does not
            // affect it. A click opens the confirmation dialog and does not delete straight away.
            SecondaryButton(
                modifier = Modifier
                    .weight(weight = 1F)
                    .testTag(testTag = "deleteButton"),
                style = ButtonStyle.danger(),
                enabled = !loading.isDeleting,
                onClick = { showDeleteDialog() },
            ) {
                if (loading.isDeleting) {
                    Loader(
                        modifier = Modifier,
                        size = 18.dp,
                        stroke = LoaderStroke(Theme.colors.accent.strong, 1.dp),
                    )
                } else {
                    Text(text = stringResource(R.string.delete))
                }
            }
            // The save button is disabled only while saving. Both buttons have weight 1F, so they
            // split the row evenly, apart from the start padding here.
            PrimaryButton(
                modifier = Modifier
                    .weight(weight = 1F)
                    .padding(start = Theme.dimensions.spacing.large)
                    .testTag(testTag = "saveButton"),
                enabled = !loading.isSaving,
                onClick = { onSaveButtonClicked() },
            ) {
                // The inverse text colour keeps this loader visible on the primary button, while
                // the delete button's loader uses the accent colour.
                if (loading.isSaving) {
                    Loader(
                        modifier = Modifier,
                        size = 18.dp,
                        stroke = LoaderStroke(Theme.colors.text.inverse, 1.dp),
                    )
                } else {
                    Text(text = stringResource(R.string.save))
                }
            }
        }
    }

    @Composable
    private fun DeleteDialog(
        updateDeleteDialogVisibility: (Boolean) -> Unit,
        performDeletion: () -> Unit,
    ) {
        // The two action lambdas are given in the same order as the two texts, cancel then delete.
        // Back press, an outside tap and cancel all just hide the dialog.
        Dialog(
            title = dialogTitle(stringResource(R.string.delete_time_slot_title)),
            text = dialogText(stringResource(R.string.delete_time_slot_message)),
            actions = dialogActions(
                { updateDeleteDialogVisibility(false) },
                {
                    // The dialog is hidden before deletion starts. Progress then shows as the
                    // loader on the delete button, driven by isDeleting.
                    updateDeleteDialogVisibility(false)
                    performDeletion()
                },
                dialogActionText(stringResource(R.string.cancel)),
                dialogActionText(stringResource(R.string.delete)),
            ),
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            onDismissRequest = { updateDeleteDialogVisibility(false) },
        )
    }

    @Composable
    private fun TimeDropdown(
        selectedTimeSlot: LocalTime,
        timeSlots: List<LocalTime>,
        buttonId: String,
        onTimeSlotsChanged: (LocalTime) -> Unit,
    ) {
        // The expanded flag uses plain remember rather than rememberSaveable, so an open menu
        // closes after a configuration change.
        var expanded by remember { mutableStateOf(false) }
        // The pattern prints 12-hour time with an AM/PM marker, so 14:05 shows as 02:05 PM. A
        // LocalTime has no instant, so the UTC zone does not shift the time. The marker text
        // follows the default locale, because ofPattern is called without a locale.
        val formatter = DateTimeFormatter.ofPattern(SLOT_TIME_FORMATTER).withZone(ZoneOffset.UTC)

        DropdownMenu(
            anchor = {
                Text(
                    text = formatter.format(selectedTimeSlot),
                    modifier = Modifier
                        .testTag(testTag = buttonId)
                        .clickable { expanded = true },
                )
            },
            content = {
                MaterialDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                ) {
                    // Picking an item closes the menu and reports the item but changes nothing
                    // locally. The anchor text updates only when the caller passes a new
                    // selectedTimeSlot. An empty list opens an empty menu.
                    timeSlots.forEach { item ->
                        DropdownMenuItem(
                            text = { Text(text = formatter.format(item)) },
                            onClick = {
                                expanded = false
                                onTimeSlotsChanged(item)
                            },
                        )
                    }
                }
            },
        )
    }

    companion object {
        /**
         * This pattern is shared by the anchor text and every menu item, so the selected value and
         * the options are always formatted the same way.
         */
        private const val SLOT_TIME_FORMATTER = "hh:mm a"
    }
}
