/*
 * Renders the composer's channel picker. The anchor shows the selected channel's icon and label,
 * and it opens a contextual menu that lists every entry in composer.channels. ChannelSelector
 * holds the menu-visibility flag, which the menu's expanded callback updates, and passes it to the
 * anchor so the anchor can highlight itself while the menu is open. Picking an entry only forwards
 * that entry's channel to onChannelSelected. The caller stays in charge of the selection and
 * supplies it back as selected.
 */
package com.garrotia.conversationdetail.ui.composer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.garrotia.design.compose.extended.contextual.menu.Action
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.entity.workspace.MessagingChannel
import unnamed.ChannelItem
import unnamed.ComposerViewState
import unnamed.ContextualMenuAnchorScope
import unnamed.DismissibleScope
import unnamed.Drawables
import unnamed.HorizontalDivider
import unnamed.IconComposable
import unnamed.IconTint
import unnamed.PlainText
import unnamed.description
import unnamed.iconRes
import unnamed.label
import unnamed.TractorTheme
import unnamed.whatsapp
import unnamed.whatsappGreen

@Composable
fun ChannelSelector(
    modifier: Modifier = Modifier,
    composer: ComposerViewState,
    selected: MessagingChannel,
    onChannelSelected: (MessagingChannel) -> Unit
) {
    // Remembered so it survives recomposition. It is written only from onExpandedChanged, so it
    // follows the menu's own expanded state.
    val isMenuVisible = remember { mutableStateOf(false) }
    // Nothing is shown when the selected channel is not among the available ones
    val current = composer.channels.find { it.channel == selected } ?: return

    ContextualMenu(
        modifier = modifier,
        menu = {
            Column {
                // Entries keep the order of composer.channels. Here it is the DismissibleScope
                // that the menu lambda receives, which ChannelEntry needs as its receiver.
                composer.channels.forEachIndexed { index, item ->
                    it.ChannelEntry(item) { selectedChannel ->
                        onChannelSelected(selectedChannel)
                    }

                    // With three channels, indices 0 and 1 are followed by a divider and index 2
                    // is not, so dividers appear only between entries.
                    val isNotLast = index < composer.channels.size - 1

                    if (isNotLast) {
                        HorizontalDivider()
                    }
                }
            }
        },
        onExpandedChanged = { isVisible -> isMenuVisible.value = isVisible },
        content = {
            it.CurrentChannel(current, composer.channels.size > 1, isMenuVisible.value)
        },
    )
}

/**
 * Anchor of the menu. A chevron is added, and the anchor becomes clickable, only when there is
 * more than one channel to switch to.
 */
@Composable
private fun ContextualMenuAnchorScope.CurrentChannel(
    viewState: ChannelItem,
    hasMultipleChannels: Boolean,
    isMenuVisible: Boolean
) {
    val isWhatsapp = viewState.channel == MessagingChannel.WHATSAPP

    var modifier =
        androidx.compose.ui.Modifier.padding(end = TractorTheme.dimens.spacing.small)
    // With a single channel no click handler is attached, so the menu cannot be opened from the
    // anchor. The clip comes before clickable so the touch feedback stays inside the rounded
    // shape.
    if (hasMultipleChannels) {
        modifier = modifier
            .clip(TractorTheme.shapes.medium)
            .clickable { showMenu() }
    }
    if (isMenuVisible) {
        modifier = modifier.background(
            color = TractorTheme.colors.surface.selected,
            shape = TractorTheme.shapes.medium,
        )
    }

    // This padding comes after clip and background, so the highlight and the click area wrap the
    // content plus this inner spacing. The end padding added first stays outside both.
    modifier = modifier
        .padding(TractorTheme.dimens.spacing.small)
        .testTag("channel-selector")

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // WhatsApp is drawn in its green on the icon, label and chevron. Other channels use the
        // neutral icon colour and the primary text colour.
        IconComposable(
            painter = painterResource(id = viewState.iconRes),
            tint = IconTint.custom(
                if (isWhatsapp) TractorTheme.colors.whatsappGreen else TractorTheme.colors.icon.neutral,
                true
            ),
            size = TractorTheme.dimens.iconSize.medium,
            contentDescription = "",
        )
        PlainText(
            text = viewState.label,
            modifier = Modifier.testTag("channel-selector-current-channel"),
            style = TractorTheme.typography.body,
            color = if (isWhatsapp) TractorTheme.colors.whatsappGreen else TractorTheme.colors.text.primary
        )
        if (hasMultipleChannels) {
            IconComposable(
                painter = painterResource(id = Drawables.ic_chevron),
                tint = IconTint.custom(
                    if (isWhatsapp) TractorTheme.colors.whatsappGreen else TractorTheme.colors.icon.neutral,
                    true
                ),
                modifier = Modifier.testTag("channel-selector-chevron"),
                contentDescription = "",
            )
        }
    }
}

@Composable
private fun DismissibleScope.ChannelEntry(
    viewState: ChannelItem,
    onSelected: (MessagingChannel) -> Unit
) {
    // The disabled check comes first, so a disabled WhatsApp entry is shown in the disabled colour
    // rather than in WhatsApp's colour.
    val color = when {
        !viewState.isEnabled -> TractorTheme.colors.icon.disabled
        viewState.channel == MessagingChannel.WHATSAPP -> TractorTheme.colors.whatsapp
        else -> TractorTheme.colors.icon.primary
    }
    Action(
        leading = {
            IconComposable(
                painter = painterResource(id = viewState.iconRes),
                tint = IconTint.tinted(color),
                contentDescription = "",
            )
        },
        label = viewState.label,
        description = viewState.description,
        enabled = viewState.isEnabled
    ) {
        // Reports the entry's channel even when it is already the selected one.
        onSelected(viewState.channel)
    }
}
