package com.garrotia.calldetail.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.extended.badge.Badge
import com.garrotia.design.compose.extended.badge.BadgeType
import unnamed.ContextualAction
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import unnamed.Alignment
import unnamed.CallInformationViewState
import unnamed.CallViewState
import unnamed.ColumnLayoutScope
import unnamed.ContextualActionViewState
import unnamed.Divider
import unnamed.IconComposable
import unnamed.IconDefaults
import unnamed.LineViewState
import unnamed.ListItem
import unnamed.Loader
import unnamed.LoaderStyleBuilder
import unnamed.PlainText
import unnamed.R
import unnamed.StringResolver
import unnamed.TractorTheme
import unnamed.TransferViewState
import unnamed.VoicemailSubmittedViewState
import unnamed.colorResource
import unnamed.dp
import unnamed.iconSize
import unnamed.painterResource

@Composable
internal fun CallInformationCard(
    callInformation: CallInformationViewState,
    onContextualActionClicked: (ContextualActionViewState.Action.EventId) -> Unit,
) {
    BoxCard(
        modifier = Modifier.testTag("call-detail-call-information-card"),
        title = StringResolver.get(R.string.call_detail_information_call),
    ) {
        // Every item after the first one is preceded by a divider
        var hasDivider = false
        callInformation.call?.let {
            CallInfoItem(it)
            hasDivider = true
        }
        callInformation.voicemailSubmitted?.let {
            VoicemailInfoItem(it, hasDivider)
            hasDivider = true
        }
        callInformation.transfer?.let {
            TransferInfoItem(it, hasDivider)
            hasDivider = true
        }
        // Line is always the last section, so the flag is not updated after it.
        callInformation.line?.let {
            LineInfoItem(it, hasDivider, onContextualActionClicked)
        }
    }
}

@Composable
private fun ColumnLayoutScope.CallInfoItem(call: CallViewState) {
    ListItem(
        headlineContent = {
            PlainText(
                text = call.title,
                modifier = Modifier.testTag("call-detail-call-information"),
                style = TractorTheme.typography.primary,
            )
        },
        supportingContent = {
            PlainText(
                text = call.description,
                modifier = Modifier.testTag("call-detail-call-description"),
                style = TractorTheme.typography.secondary,
            )
        },
        leadingContent = {
            // Badge call container
            Box(contentAlignment = Alignment.Center) {
                IconComposable(
                    icon = painterResource(id = call.icon),
                    modifier = Modifier.testTag("call-detail-call-type"),
                    defaults = IconDefaults(
                        iconTint = colorResource(call.iconColor),
                    ),
                    contentDescription = "",
                )
                // The badge is drawn only for badged calls. Without the Box's centre alignment,
                // the offset would be measured from a different origin.
                if (call.isBadged) {
                    // The badge is shifted right by the icon size minus 4dp and up by 2dp. With a
                    // 24dp icon it sits at x = 20dp, overlapping the icon's top-right corner.
                    Badge(
                        modifier = Modifier.offset(
                            x = iconSize - 4.dp,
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

@Composable
private fun ColumnLayoutScope.VoicemailInfoItem(
    voicemail: VoicemailSubmittedViewState,
    hasDivider: Boolean,
) {
    // A divider is drawn only when an earlier section was shown above this one.
    if (hasDivider) Divider()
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
        leadingContent = { voicemailDropIcon() },
        trailingContent = {
            if (!voicemail.isComplete) Loader(
                modifier = Modifier.testTag("call-detail-voicemail-drop-not-complete"),
                style = LoaderStyleBuilder().primaryMedium(),
            )
        },
    )
}

@Composable
private fun ColumnLayoutScope.TransferInfoItem(
    transfer: TransferViewState,
    hasDivider: Boolean,
) {
    if (hasDivider) Divider()
    ListItem(
        headlineContent = {
            PlainText(
                text = StringResolver.getFormattedText(transfer.textRes, transfer.transferName),
                modifier = Modifier.testTag("call-detail-transfer-title"),
                style = TractorTheme.typography.primary,
            )
        },
        leadingContent = { transferIcon() },
    )
}

@Composable
private fun ColumnLayoutScope.LineInfoItem(
    line: LineViewState,
    hasDivider: Boolean,
    onContextualActionClicked: (ContextualActionViewState.Action.EventId) -> Unit,
) {
    if (hasDivider) Divider()
    // The line row is the menu's trigger, and the menu offers the line's single action. A click
    // reports only that action's event id, so handling it is left to the caller.
    ContextualMenu(
        content = {
            line.action.let { action ->
                ContextualAction(
                    modifier = Modifier.testTag("call-detail-line-action"),
                    action = {
                        IconComposable(icon = painterResource(id = action.icon))
                    },
                    label = action.label,
                    onItemClicked = { onContextualActionClicked(action.event.id) },
                )
            }
        },
        trigger = {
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
                        icon = painterResource(id = line.flagRes),
                        modifier = Modifier.testTag("call-detail-line-flag"),
                        defaults = IconDefaults.default(),
                        contentDescription = "",
                    )
                },
                onClick = ::display,
            )
        },
    )
}
