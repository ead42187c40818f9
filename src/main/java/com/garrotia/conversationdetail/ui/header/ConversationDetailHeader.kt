/*
 * Renders the conversation detail header: a top bar with back navigation, contact name and number,
 * a call button and an overflow menu, plus an optional row describing the agent line.
 * ConversationDetailHeader obtains a view model built from the given conversation and wires it
 * both ways. State flows for the contact, open status and line are collected into the UI, and UI
 * clicks call view model methods. One-shot event flows from the view model drive bottom sheets,
 * toasts and feedback alerts. Results from the bottom sheets are fed back through updateAssignee.
 */
package com.garrotia.conversationdetail.ui.header

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.conversationdetail.R
import com.garrotia.conversationdetail.ui.viewstate.LineViewState
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.extended.contextual.menu.Action
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.entity.workspace.ConversationUpdate
import unnamed.Conversation
import unnamed.DesignTheme
import unnamed.FeedbackStyle as FeedbackAlertType
import unnamed.Icon
import unnamed.IconTint
import unnamed.Divider as Separator
import unnamed.SheetResult
import unnamed.Text
import unnamed.defaultAlertHostState as defaultFeedbackAlertHostState
import unnamed.rememberAlertHost as rememberFeedbackAlertHost
import unnamed.whatsappGreen

/**
 * Entry composable. It is an extension on Screen, so it can only be called from inside a Screen's
 * content. When conversationUpdate is non-null it is forwarded to the view model; null means there
 * is nothing to apply.
 */
@Composable
fun Screen.ConversationDetailHeader(
    conversation: Conversation,
    onNavigateBack: () -> Unit,
    conversationUpdate: ConversationUpdate?,
) {
    // The assisted factory receives the conversation, so the view model is bound to this
    // conversation from creation rather than being given it later.
    val viewModel = hiltViewModel<ConversationDetailHeaderViewModel, ConversationDetailHeaderViewModel.Factory> { factory ->
        factory.create(conversation)
    }
    val context = LocalContext.current
    // Bottom sheet events from the view model are consumed inside the sheet host, so each sheet is
    // opened with this host's navigator.
    NavigableModalBottomSheetHost { sheetNavigator ->
        viewModel.getBottomSheetEvents().consumeAsState(sheetNavigator) { sheet ->
            val screen = remember(sheet) {
                // A sheet event is resolved through the screen registry. Any provider that maps to
                // something other than a SheetScreen fails fast with an error instead of being
                // shown. The lookup is remembered per sheet so it is not repeated on
                // recomposition.
                ScreenRegistry.get(sheet) as? SheetScreen
                    ?: error("ScreenProvider[$sheet] do not point to a SheetScreen")
            }
            sheetNavigator.show(screen)
        }
        // Forwards the results returned by the opened sheets to the view model
        LaunchedEffect(sheetNavigator) {
            sheetNavigator.results(SheetResult::class).collect {
                // A result whose value is not a String reaches updateAssignee as null, so the view
                // model receives null for both a missing value and a value of another type.
                viewModel.updateAssignee(it.value as? String)
            }
        }
    }

    // Keyed on Unit, so this runs once while the composable stays in composition. onLaunched is
    // called before collection starts, and the coroutine then suspends collecting toast events for
    // as long as it lives.
    LaunchedEffect(Unit) {
        viewModel.onLaunched()
        viewModel.getToastEvents().collect {
            when (it) {
                // COPIED_TO_CLIPBOARD is the only toast case, and the when must list every event
                // type; adding a new ToastEvent means adding a branch here.
                ToastEvent.COPIED_TO_CLIPBOARD -> {
                    Toast.makeText(context, context.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Re-runs whenever a different conversationUpdate instance arrives. Passing the same value
    // again does not notify the view model a second time.
    LaunchedEffect(key1 = conversationUpdate) {
        conversationUpdate?.let {
            viewModel.onConversationUpdated(it)
        }
    }

    val alertHost = rememberFeedbackAlertHost(defaultFeedbackAlertHostState())
    // Keyed on alertHost, so collection restarts only if the remembered host itself changes.
    LaunchedEffect(key1 = alertHost) {
        viewModel.getFeedbackEvents().collect {
            alertHost.show {
                // Each event maps to a title resource. This when has no else branch, so a new
                // FeedbackEvent will not compile until it has a message.
                val title = when (it) {
                    FeedbackEvent.REOPEN_SUCCESS -> R.string.reopen_success
                    FeedbackEvent.CLOSE_SUCCESS -> R.string.close_success
                    FeedbackEvent.INVALID_PHONE_NUMBER -> R.string.invalid_phone_number
                    FeedbackEvent.USER_ALREADY_IN_CALL -> R.string.user_already_in_call
                    FeedbackEvent.GENERIC_ERROR -> R.string.generic_error
                }
                // Style is chosen separately from the title. Only REOPEN_SUCCESS and CLOSE_SUCCESS
                // use the success style, and every other event falls to the error style.
                FeedbackAlert(
                    style = when (it) {
                        FeedbackEvent.REOPEN_SUCCESS -> FeedbackAlertType.success()
                        FeedbackEvent.CLOSE_SUCCESS -> FeedbackAlertType.success()
                        else -> FeedbackAlertType.error()
                    },
                    title = stringResource(title),
                    actionText = stringResource(R.string.dismiss),
                )
            }

            // After CLOSE_SUCCESS has been handed to the alert host, the screen also navigates
            // back. For example, closing a conversation shows the close success alert and then
            // leaves the detail screen.
            when (it) {
                FeedbackEvent.CLOSE_SUCCESS -> onNavigateBack()
                else -> Unit
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = DesignTheme.colors.surface.primary),
    ) {
        // Both states are collected here and passed down as plain values, so ConversationHeaderUI
        // stays free of the view model.
        val people by viewModel.getContactViewState().collectAsState()
        val isOpen by viewModel.getIsOpen().collectAsState()
        ConversationHeaderUI(
            people = people,
            isOpen = isOpen,
            onNavigateBack = onNavigateBack,
            onPeopleClicked = viewModel::onContactClicked,
            onCallClicked = viewModel::onCallClicked,
            onReopenClicked = viewModel::onReopenClicked,
            onCloseClicked = viewModel::onCloseClicked,
            onAssignClicked = viewModel::onAssignClicked,
            onCopyConversationIdClicked = viewModel::onCopyConversationIdClicked,
        )

        // The line row is drawn only when the view model provides a line; a null line leaves just
        // the header row.
        val line by viewModel.getLineViewState().collectAsState()
        line?.let {
            AgentLine(it)
        }
    }
}

/**
 * Stateless header row. What it shows depends on the people subtype: any ContactViewState gets a
 * clickable name and a call button, and other subtypes get only the name text. A null people value
 * shows an empty title.
 */
@Composable
private fun ColumnScope.ConversationHeaderUI(
    people: HeaderContactViewState?,
    isOpen: Boolean,
    onNavigateBack: () -> Unit,
    onPeopleClicked: () -> Unit,
    onCallClicked: () -> Unit,
    onReopenClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onAssignClicked: () -> Unit,
    onCopyConversationIdClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .height(52.dp)
            .fillMaxWidth()
            .padding(horizontal = DesignTheme.dimensions.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(DesignTheme.dimensions.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Remembered once for the back icon so its unbounded ripple keeps its interaction state
        // across recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        Icon(
            modifier = Modifier
                .size(DesignTheme.dimensions.iconSize.medium)
                .testTag("conversation-detail-back-icon")
                .clickable(
                    interactionSource = interactionSource,
                    indication = rememberRipple(bounded = false),
                    onClick = onNavigateBack,
                ),
            painter = painterResource(R.drawable.ic_back),
            tint = IconTint(DesignTheme.colors.content.primary),
            contentDescription = "",
        )

        // weight with fill set to false lets the text column take the leftover width without
        // forcing it. This keeps the call and menu icons at the end of the row even for long
        // names.
        Column(
            modifier = Modifier
                .testTag("conversation-detail-contact-info")
                .weight(1f, fill = false)
                .let {
                    // Only contacts can be opened
                    if (people is HeaderContactViewState.ContactViewState) {
                        it.clickable { onPeopleClicked() }
                    } else {
                        it
                    }
                },
        ) {
            // The title falls back to an empty string when people is null, and long names are cut
            // to one line with an ellipsis.
            Text(
                modifier = Modifier
                    .testTag("conversation-detail-title")
                    .fillMaxWidth(),
                text = people?.displayName.orEmpty(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DesignTheme.typography.title,
            )
            // The phone number subtitle is limited to known contacts.
            if (people is HeaderContactViewState.ContactViewState.KnownContactViewState) {
                // It is hidden when the name already equals the number; for example, a contact
                // whose display name is the number itself shows a single line.
                if (people.displayName != people.displayPhoneNumber) {
                    Text(
                        modifier = Modifier
                            .testTag("conversation-detail-title")
                            .fillMaxWidth(),
                        text = people.displayPhoneNumber,
                        style = DesignTheme.typography.caption,
                    )
                }
            }
        }

        // The call button appears under the same condition that makes the contact column
        // clickable.
        if (people is HeaderContactViewState.ContactViewState) {
            Icon(
                modifier = Modifier
                    .size(DesignTheme.dimensions.iconSize.medium)
                    .testTag("conversation-detail-call-button")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(bounded = false),
                        onClick = { onCallClicked() },
                    ),
                painter = painterResource(R.drawable.ic_call),
                tint = IconTint(DesignTheme.colors.icon.primary),
                contentDescription = "",
            )
        }

        ActionsOverflow(
            isOpen = isOpen,
            onCloseClicked = onCloseClicked,
            onReopenClicked = onReopenClicked,
            onAssignClicked = onAssignClicked,
            onCopyConversationIdClicked = onCopyConversationIdClicked,
        )
    }
}

/**
 * Overflow menu whose items depend on isOpen. An open conversation offers Close, Assign and Copy
 * ID (three actions). A closed one offers Reopen and Copy ID (two actions).
 */
@Composable
private fun RowScope.ActionsOverflow(
    isOpen: Boolean,
    onReopenClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onAssignClicked: () -> Unit,
    onCopyConversationIdClicked: () -> Unit,
) {
    ContextualMenu(
        menu = { scope ->
            scope.Action(
                modifier = Modifier
                    .testTag("conversation-detail-close-reopen-button"),
                onClick = if (isOpen) onCloseClicked else onReopenClicked,
                label = if (isOpen) stringResource(R.string.close) else stringResource(R.string.reopen),
                leading = {
                    Icon(
                        painter = painterResource(
                            if (isOpen) R.drawable.ic_close else R.drawable.ic_reopen,
                        ),
                        tint = IconTint.of(DesignTheme.colors.icon.tertiary),
                    )
                },
            )
            if (isOpen) {
                // Assign is offered only while the conversation is open.
                scope.Action(
                    modifier = Modifier
                        .testTag("conversation-detail-assign-button"),
                    onClick = onAssignClicked,
                    label = stringResource(R.string.assign),
                    leading = {
                        Icon(
                            painter = painterResource(R.drawable.ic_assign),
                            tint = IconTint.of(DesignTheme.colors.icon.tertiary),
                        )
                    },
                )
            }
            scope.Action(
                modifier = Modifier
                    .testTag("conversation-detail-copy-conversation-id"),
                label = stringResource(R.string.copy_id),
                onClick = onCopyConversationIdClicked,
                leading = {
                    Icon(
                        painter = painterResource(R.drawable.ic_copy),
                        tint = IconTint.of(DesignTheme.colors.icon.tertiary),
                    )
                },
            )
        },
        content = { scope ->
            Icon(
                modifier = Modifier.clickable { scope.showMenu() },
                painter = painterResource(R.drawable.ic_more),
                tint = IconTint.of(DesignTheme.colors.icon.tertiary),
            )
        },
    )
}

/**
 * Row describing the agent line: a round flag icon, the line name and one icon per capability. A
 * separator follows the row.
 */
@Composable
private fun ColumnScope.AgentLine(
    line: LineViewState,
) {
    // Items are centred horizontally with small spacing, so a short name and few capabilities sit
    // in the middle of the row rather than at the start.
    Row(
        modifier = Modifier
            .height(32.dp)
            .padding(horizontal = DesignTheme.dimensions.spacing.medium)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            DesignTheme.dimensions.spacing.small,
            Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // IconTint.original() keeps the flag's own colours, and the circular clip crops it to a
        // round badge.
        Icon(
            modifier = Modifier
                .size(DesignTheme.dimensions.iconSize.small)
                .clip(CircleShape)
                .testTag("conversation-detail-line-country-flag-icon"),
            painter = painterResource(line.flagIcon),
            tint = IconTint.original(),
            contentDescription = "",
        )
        Text(
            modifier = Modifier.testTag("conversation-detail-line-name"),
            text = line.name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignTheme.typography.caption,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(DesignTheme.dimensions.spacing.extraSmall),
        ) {
            // Capability icons are drawn in list order, one per entry. An empty list leaves this
            // inner row empty while the flag and name still show.
            for (capability in line.capabilities) {
                Icon(
                    modifier = Modifier
                        .size(DesignTheme.dimensions.iconSize.small)
                        .testTag("conversation-detail-line-country-flag-${capability.name}-capability-icon"),
                    painter = painterResource(capability.icon),
                    tint = IconTint.of(
                        when (capability) {
                            // WHATSAPP is tinted with the theme's WhatsApp green, and every other
                            // capability uses the secondary icon colour.
                            LineViewState.Capability.WHATSAPP -> DesignTheme.colors.whatsappGreen
                            else -> DesignTheme.colors.icon.secondary
                        },
                    ),
                    contentDescription = "",
                )
            }
        }
    }
    // The separator is emitted in the caller's column after the row, so it appears only when a
    // line is present.
    Separator()
}
