/*
 * Renders a titled card of call details whose sections come from the optional parts of a
 * CallInformationViewState, drawn in a fixed order: call, voicemail drop, transfer, then line.
 * Each section is a ColumnLayoutScope extension that only draws its list row and, when asked, a
 * divider above it. The card tracks whether a row has already been drawn and passes that to each
 * later section. The line row sits inside a contextual menu whose action payload goes back to the
 * caller through onContextualActionClicked. Private extension properties cast each
 * ContextualAction to read its icon, label and payload.
 */
package com.garrotia.calldetail.ui

import com.garrotia.preferences.conversations.filter.BoxCard
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.extended.badge.Badge
import com.garrotia.design.compose.extended.badge.BadgeType
import unnamed.ContextualAction
import com.garrotia.design.compose.extended.contextual.menu.Action
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import androidx.compose.ui.Alignment
import unnamed.CallInformationViewState
import unnamed.CallCardViewState
import unnamed.ColumnLayoutScope
import unnamed.LabelledContextualAction
import unnamed.Divider
import unnamed.IconComposable
import unnamed.IconTint
import unnamed.LineViewState
import unnamed.ListItem
import com.garrotia.design.compose.atom.Loader
import unnamed.Drawables
import unnamed.PlainText
import unnamed.R
import androidx.compose.ui.res.stringResource
import unnamed.TractorTheme
import unnamed.TransferViewState
import unnamed.VoicemailSubmittedViewState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource

/**
 * Test tags on the card and its rows let UI tests find each section.
 */
@Composable
internal fun CallInformationCard(
    callInformation: CallInformationViewState,
    onContextualActionClicked: (ContextualAction.Payload) -> Unit,
) {
    BoxCard(
        modifier = Modifier.testTag("call-detail-call-information-card"),
        title = stringResource(R.string.call_detail_information_call),
    ) {
        // Every item after the first one is preceded by a divider
        var hasDivider = false
        // The call row comes first and never draws a divider, so it only sets the flag for later
        // rows.
        callInformation.call?.let {
            CallInfoItem(it)
            hasDivider = true
        }
        // If call is null and voicemailSubmitted is present, the voicemail row gets no divider,
        // and a following transfer row gets one.
        callInformation.voicemailSubmitted?.let {
            VoicemailInfoItem(it, hasDivider)
            hasDivider = true
        }
        callInformation.transfer?.let {
            TransferInfoItem(it, hasDivider)
            hasDivider = true
        }
        // The line row is always last, so the flag is not updated after it.
        callInformation.line?.let {
            LineInfoItem(it, hasDivider, onContextualActionClicked)
        }
    }
}

/**
 * Shows the call's action text as the headline and its title as supporting text, with a type icon
 * tinted by the call's colour resource.
 */
@Composable
private fun ColumnLayoutScope.CallInfoItem(call: CallCardViewState) {
    ListItem(
        headlineContent = {
            PlainText(
                text = call.titleAction,
                modifier = Modifier.testTag("call-detail-call-information"),
                style = TractorTheme.typography.primary,
            )
        },
        supportingContent = {
            PlainText(
                text = call.title,
                modifier = Modifier.testTag("call-detail-call-description"),
                style = TractorTheme.typography.secondary,
            )
        },
        leadingContent = {
            // Badge call container
            Box(contentAlignment = Alignment.Center) {
                IconComposable(
                    painter = painterResource(id = call.titleDrawableRes),
                    modifier = Modifier.testTag("call-detail-call-type"),
                    tint = IconTint(
                        colorResource(call.titleTextColor),
                    ),
                    contentDescription = "",
                )
                if (call.isBadged) {
                    // The offset pulls the badge onto the icon's top-right corner: x is the icon
                    // size minus 4dp and y is 2dp upward.
                    Badge(
                        modifier = Modifier.offset(
                            x = TractorTheme.dimens.icon.size - 4.dp,
                            y = -2.dp,
                        ),
                        0,
                        type = BadgeType.YELLOW,
                    )
                }
            }
        },
    )
}

/**
 * Voicemail row with a fixed icon and a divider above it when an earlier row exists.
 */
@Composable
private fun ColumnLayoutScope.VoicemailInfoItem(
    voicemail: VoicemailSubmittedViewState,
    hasDivider: Boolean,
) {
    if (hasDivider) Divider()
    // The trailing loader appears only while isComplete is false, so a finished voicemail drop has
    // no trailing content.
    ListItem(
        headlineContent = {
            PlainText(
                text = voicemail.title,
                modifier = Modifier.testTag("call-detail-voicemail-drop-title"),
                style = TractorTheme.typography.primary,
            )
        },
        supportingContent = {
            PlainText(
                text = voicemail.subtitle,
                modifier = Modifier.testTag("call-detail-voicemail-drop-description"),
                style = TractorTheme.typography.secondary,
            )
        },
        leadingContent = { IconComposable(painterResource(Drawables.ic_voicemail_drop), Modifier.testTag("call-detail-voicemail-drop-icon"), "") },
        trailingContent = {
            if (!voicemail.isComplete) Loader(
                modifier = Modifier.testTag("call-detail-voicemail-drop-not-complete"),
                size = TractorTheme.dimens.spacing.m,
            )
        },
    )
}

/**
 * Transfer row with only a headline and a fixed icon.
 */
@Composable
private fun ColumnLayoutScope.TransferInfoItem(
    transfer: TransferViewState,
    hasDivider: Boolean,
) {
    if (hasDivider) Divider()
    // The headline formats the string resource textRes with transferName as its argument.
    ListItem(
        headlineContent = {
            PlainText(
                text = stringResource(transfer.textRes, transfer.transferName),
                modifier = Modifier.testTag("call-detail-transfer-title"),
                style = TractorTheme.typography.primary,
            )
        },
        leadingContent = { IconComposable(painterResource(Drawables.ic_transfer), Modifier.testTag("call-detail-transfer-icon"), "") },
    )
}

/**
 * The line row shows the line name, its display number and a country flag, and wraps them in a
 * contextual menu.
 */
@Composable
private fun ColumnLayoutScope.LineInfoItem(
    line: LineViewState,
    hasDivider: Boolean,
    onContextualActionClicked: (ContextualAction.Payload) -> Unit,
) {
    if (hasDivider) Divider()
    // The menu scope passed as it both builds the single action and supplies showMenu, which the
    // row's onClick uses. Tapping the row opens the menu, and choosing the action sends that
    // action's payload to onContextualActionClicked.
    ContextualMenu(
        menu = {
            line.action.let { action ->
                it.Action(
                    modifier = Modifier.testTag("call-detail-line-action"),
                    leading = {
                        IconComposable(painter = painterResource(id = action.icon))
                    },
                    label = action.label,
                    onClick = { onContextualActionClicked(action.payload) },
                )
            }
        },
        content = {
            ListItem(
                headlineContent = {
                    PlainText(
                        text = line.name,
                        modifier = Modifier.testTag("call-detail-line-name"),
                        style = TractorTheme.typography.primary,
                    )
                },
                supportingContent = {
                    PlainText(
                        text = line.displayPhoneNumber,
                        modifier = Modifier.testTag("call-detail-line-phone-number"),
                        style = TractorTheme.typography.secondary,
                    )
                },
                leadingContent = {
                    // Flag country
                    IconComposable(
                        painter = painterResource(id = line.flagRes),
                        modifier = Modifier.testTag("call-detail-line-flag"),
                        contentDescription = "",
                    )
                },
                onClick = it::showMenu,
            )
        },
    )
}

/** The line's action is a labelled action (CallItemViewStateDelegateMapper): its icon, label and requested payload. */
private val ContextualAction.icon: Int
    get() = (this as LabelledContextualAction).iconRes

/**
 * Like icon, this cast throws if the action is not a LabelledContextualAction.
 */
private val ContextualAction.label: String
    get() = (this as LabelledContextualAction).label

/**
 * This needs two casts: the action must be a LabelledContextualAction, and its handler must be
 * ContextualAction.ActionRequested. If either does not hold, reading the payload throws a
 * ClassCastException.
 */
private val ContextualAction.payload: ContextualAction.Payload
    get() = ((this as LabelledContextualAction).handler as ContextualAction.ActionRequested).payload

/** No call card state carries a badge. */
private val CallCardViewState.isBadged: Boolean
    get() = false
