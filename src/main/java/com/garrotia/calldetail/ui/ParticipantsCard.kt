/*
 * Draws a card that lists a call's participants. Each participant gets a row with avatar, name,
 * optional company and trailing buttons, followed by one row per linked source; dividers separate
 * the rows. All clicks are reported to the caller through the lambdas passed in, so these
 * composables keep no state of their own; menus are opened through the scope that ContextualMenu
 * hands to its content. The trailing actions depend on how many there are: none shows nothing, one
 * shows a single icon button, and more than one shows a kebab menu.
 */
package com.garrotia.calldetail.ui

import com.garrotia.preferences.conversations.filter.BoxCard
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.garrotia.design.compose.extended.avatar.Avatar
import com.garrotia.design.compose.extended.contextual.menu.Action
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import unnamed.AsyncImage
import unnamed.ColumnLayoutScope
import unnamed.ContextualAction
import unnamed.LabelledContextualAction
import unnamed.Divider
import unnamed.IconComposable
import unnamed.ListItem
import unnamed.MultiSelectionTopBarScope
import unnamed.ParticipantViewState
import unnamed.ParticipantsHolder
import unnamed.People
import unnamed.PlainText
import unnamed.R as Resources
import unnamed.TractorTheme

/**
 * Entry point for the card; every participant in the holder is rendered in list order inside one
 * BoxCard titled with the holder's title.
 */
@Composable
fun ParticipantsCard(
    callParticipants: ParticipantsHolder,
    onActionClicked: (payload: ContextualAction.Payload) -> Unit,
    callbackFromParticipantClicked: (ParticipantViewState) -> Unit,
    onPeopleClicked: (people: People) -> Unit,
    onSourceClicked: (sourceId: String, sourceName: String) -> Unit,
) {
    BoxCard(
        modifier = Modifier.testTag("call-detail-participants-card"),
        title = callParticipants.title,
    ) {
        // For each participant the order is fixed: the participant row, then its source rows, then
        // a divider if another participant follows.
        callParticipants.participants.forEachIndexed { i, participant ->
            ParticipantItem(
                participant = participant,
                onActionClicked = onActionClicked,
                callbackFromParticipantClicked = callbackFromParticipantClicked,
                onPeopleClicked = onPeopleClicked,
            )

            SourceItems(participant = participant, onSourceClicked = onSourceClicked)

            // A divider goes only between participants: with 3 participants, i = 0 and i = 1 get
            // one and i = 2 does not. An empty list shows just the card title.
            if (i < callParticipants.participants.size - 1) {
                Divider()
            }
        }
    }
}

@Composable
private fun ColumnLayoutScope.SourceItems(
    participant: ParticipantViewState,
    onSourceClicked: (sourceId: String, sourceName: String) -> Unit,
) {
    // Each source row is preceded by its own divider, which separates the first source from the
    // participant row above it. A participant with no sources adds nothing here.
    participant.sources.forEach { source ->
        Divider()
        // Tapping a source row reports that source's id and name. A null logo URL is passed on as
        // an empty string, and the contacts fallback drawable is given as the error image.
        ListItem(
            headlineContent = {
                PlainText(
                    text = stringResource(
                        Resources.string.contactdetail_participant_source,
                        source.name,
                    ),
                    modifier = Modifier.testTag("contact-detail-participant-source-name"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TractorTheme.typography.titleSmall,
                )
            },
            modifier = Modifier.testTag("contact-detail-participant-source"),
            leadingContent = {
                AsyncImage(
                    modifier = Modifier
                        .testTag("contact-detail-participant-source-image")
                        .clip(TractorTheme.shapes.circle)
                        .size(TractorTheme.dimens.iconSize.medium),
                    url = source.logoUrl.orEmpty(),
                    contentDescription = "",
                    error = painterResource(Resources.drawable.contacts_image_fallback),
                    contentScale = ContentScale.Crop,
                )
            },
            trailingContent = {
                IconComposable(
                    painter = painterResource(Resources.drawable.progress_small_arrow),
                    modifier = Modifier
                        .testTag("contact-detail-participant-source-right-icon"),
                    contentDescription = "",
                )
            },
            onClick = {
                onSourceClicked(source.id, source.name)
            },
        )
    }
}

/**
 * Builds one participant row inside a ContextualMenu; taps and long presses are handled by the
 * row's modifier rather than by ListItem's own onClick.
 */
@Composable
private fun ColumnLayoutScope.ParticipantItem(
    participant: ParticipantViewState,
    onActionClicked: (payload: ContextualAction.Payload) -> Unit,
    callbackFromParticipantClicked: (ParticipantViewState) -> Unit,
    onPeopleClicked: (people: People) -> Unit,
) {
    // The menu gets an entry only when the participant has a long-click action; otherwise the menu
    // lambda emits nothing.
    ContextualMenu(
        menu = {
            participant.longClickAction?.let { action ->
                it.Action(
                    modifier = Modifier.testTag("call-detail-participant-action-long-press"),
                    leading = {
                        IconComposable(
                            painter = painterResource(action.icon),
                        )
                    },
                    label = action.text,
                    onClick = { onActionClicked(action.action.payload) },
                )
            }
        },
    ) {
        // A participant without people data gets no tap handler, so a tap does nothing.
        val onClick = participant.people?.let { people ->
            { onPeopleClicked(people) }
        }
        // A long press opens the menu holding the participant's long-click action
        val onLongClick: (() -> Unit)? = if (participant.longClickAction != null) {
            { it.showMenu() }
        } else {
            // With no long-click action there is no long-press handler, so the empty menu is never
            // opened.
            null
        }
        // The row's combinedClickable is enabled only when at least one handler exists. For
        // example, with people null and no long-click action, the row does not react to taps or
        // long presses at all.
        ListItem(
            headlineContent = {
                PlainText(
                    text = participant.name,
                    modifier = Modifier.testTag("call-detail-participant-name"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TractorTheme.typography.titleSmall,
                )
            },
            modifier = Modifier.testTag("call-detail-participant")
                .combinedClickable(enabled = onClick != null || onLongClick != null, onLongClick = onLongClick) { onClick?.invoke() },
            supportingContent = {
                val company = participant.company
                if (!company.isNullOrEmpty()) {
                    // The company line is shown only when the company is neither null nor empty;
                    // otherwise the supporting slot stays blank.
                    PlainText(
                        text = company,
                        modifier = Modifier.testTag("call-detail-participant-company"),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TractorTheme.typography.bodySmall,
                    )
                }
            },
            leadingContent = {
                Avatar(
                    Modifier
                        .testTag("call-detail-participant-avatar")
                        .semantics(mergeDescendants = true) {},
                    participant.avatar,
                    participant.initials,
                )
            },
            trailingContent = {
                ParticipantActions(
                    participant,
                    participant.callButtonIcon,
                    participant.actions ?: emptyList(),
                    callbackFromParticipantClicked,
                    onActionClicked,
                )
            },
            onClick = null,
        )
    }
}

/**
 * Shows a kebab icon that opens a menu with one entry per participant action, tagged by its index.
 * This reads participant.actions directly; null actions give an empty menu.
 */
@Composable
fun MultiSelectionTopBarScope.ParticipantKebabMenu(
    participant: ParticipantViewState,
    onActionClicked: (payload: ContextualAction.Payload) -> Unit,
) {
    ContextualMenu(
        menu = {
            participant.actions?.forEachIndexed { index, action ->
                val payload = action.action.payload
                // Only a MessagingPayload carries its own enabled flag; any other payload is
                // always enabled.
                val enabled = if (payload is ContextualAction.Payload.MessagingPayload) {
                    payload.enabled
                } else {
                    true
                }
                // Choosing an entry passes that action's payload to the caller.
                it.Action(
                    modifier = Modifier.testTag("call-detail-participant-action-${index}"),
                    leading = {
                        IconComposable(
                            painter = painterResource(action.icon),
                            contentDescription = "",
                        )
                    },
                    label = action.text,
                    enabled = enabled,
                    onClick = { onActionClicked(payload) },
                )
            }
        },
        content = {
            IconComposable(
                painter = painterResource(Resources.drawable.kebab_menu),
                modifier = Modifier.clickable { it.showMenu() },
                contentDescription = "",
            )
        },
    )
}

/**
 * Builds the row's trailing content: the optional call button comes first, then the action control
 * chosen by the number of actions.
 */
@Composable
private fun MultiSelectionTopBarScope.ParticipantActions(
    participant: ParticipantViewState,
    callButtonIcon: Int?,
    actions: List<ContextualAction>,
    callbackFromParticipantClicked: (ParticipantViewState) -> Unit,
    onActionClicked: (payload: ContextualAction.Payload) -> Unit,
) {
    // The call button appears only when an icon resource is given; tapping it reports the whole
    // participant, not a payload.
    callButtonIcon?.let { callButtonIcon ->
        Box(
            modifier = Modifier
                .clip(TractorTheme.shapes.circle)
                .clickable {
                    callbackFromParticipantClicked(participant)
                }
                .padding(TractorTheme.dimens.spacing.small),
            contentAlignment = Alignment.Center,
        ) {
            IconComposable(
                painter = painterResource(callButtonIcon),
                modifier = Modifier.testTag("call-detail-participant-call-button"),
                contentDescription = "",
            )
        }
    }
    // With 2 or more actions the kebab menu is shown; it rereads participant.actions, which
    // matches the list ParticipantItem passes here. With exactly 1 action a single icon is shown,
    // and with 0 nothing is shown.
    if (actions.size > 1) {
        ParticipantKebabMenu(participant, onActionClicked)
    } else if (actions.size == 1) {
        ParticipantAdditionalAction(actions[0], onActionClicked)
    }
}

/**
 * Shows one action as a tappable icon and sends its payload to the caller.
 */
@Composable
fun MultiSelectionTopBarScope.ParticipantAdditionalAction(
    action: ContextualAction,
    onActionClicked: (payload: ContextualAction.Payload) -> Unit,
) {
    val payload = action.action.payload
    // Same enabled rule as the kebab menu: only a MessagingPayload can turn the action off.
    val enabled = if (payload is ContextualAction.Payload.MessagingPayload) {
        payload.enabled
    } else {
        true
    }

    IconComposable(
        painter = painterResource(action.icon),
        modifier = Modifier
            .testTag("call-detail-participant-action-button")
            .clickable(enabled) {
                // This is reached only when enabled is true, because clickable(enabled) ignores
                // taps on a disabled icon.
                onActionClicked(payload)
            },
        contentDescription = "",
    )
}

/** The participant's actions are labelled actions (CallItemViewStateDelegateMapper): their icon, label and request. */
private val ContextualAction.icon: Int
    get() = (this as LabelledContextualAction).iconRes

/**
 * The menu entry's text comes from the labelled action's label.
 */
private val ContextualAction.text: String
    get() = (this as LabelledContextualAction).label

/**
 * The payload is reached by treating the labelled action's handler as an ActionRequested.
 */
private val ContextualAction.action: ContextualAction.ActionRequested
    get() = (this as LabelledContextualAction).handler as ContextualAction.ActionRequested
