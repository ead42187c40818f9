/*
 * Compose UI for the calling preferences sheet. The screen object configures the sheet's switch
 * item and fills its content through a section container. It also provides row building blocks: a
 * voicemail-drop row with an optional onboarding tag, a carrier-transfer card with an optional
 * number row and delete icon, an auto-close switch row, and a wrap-up-time row that opens a time
 * picker. Callers pass in every value and callback. The only state a row keeps itself is whether
 * the wrap-up picker is open.
 */
package com.garrotia.preferences.calling

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.atom.Divider
import com.garrotia.design.compose.foundation.switches.Switch
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.extended.tag.Tag
import com.garrotia.design.compose.extended.tag.TagTheme
import com.garrotia.design.compose.molecule.listitem.ListItem
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import unnamed.AlertHost
import unnamed.AppTheme
import unnamed.DesignTheme
import unnamed.IconTint
import unnamed.SwitchItem
import com.garrotia.design.compose.extended.tag.input.label
import unnamed.title
import unnamed.subtitle
import unnamed.checked
import androidx.compose.material.SwitchDefaults

@PreviewLightDark
@Composable
fun WrapUpTimePreview() {
    AppTheme {
        AlertHost {

        }
    }
}

/**
 * Acts as a single SimpleSheetScreen instance. Its Config sets the switch item's fields and its
 * Content draws the sheet body.
 */
object CallingScreen : SimpleSheetScreen {
    @Composable
    override fun SwitchItem.Config() {
        title = stringResource(R.string.auto_close_title)
        subtitle = ""
        checked = true
    }

    @Composable
    override fun ColumnScope.Content() {
        SectionContainer {
            callingContent()
        }
    }

    /**
     * A tap anywhere on the row goes to onClick. The trailing slot is empty unless showOnboarding
     * is true.
     */
    @Composable
    internal fun VoicemailDrop(showOnboarding: Boolean, onClick: () -> Unit) {
        ListItem(
            modifier = Modifier
                .testTag("voicemail-drop")
                .clip(RoundedCornerShape(DesignTheme.dimensions.radius.medium)),
            headlineContent = { listItemLabel() },
            trailingContent = {
                if (showOnboarding) {
                    Tag(
                        text = stringResource(R.string.voicemail_onboarding),
                        modifier = Modifier.testTag("voicemail-drop-onboarding-text"),
                        theme = TagTheme.info.small,
                    )
                }
            },
            onClick = onClick,
        )
    }

    /**
     * Clipping and background sit on the outer column, so the main row and the optional number row
     * form one rounded card.
     */
    @Composable
    internal fun TransferCarrierNetwork(
        phoneNumber: CarrierPhoneNumber,
        showPhoneNumber: Boolean,
        onClick: () -> Unit,
        onDeletePhoneNumber: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(DesignTheme.dimensions.radius.medium))
                .background(DesignTheme.colors.surface.default),
        ) {
            ListItem(
                modifier = Modifier
                    .testTag("transfer-carrier-network"),
                headlineContent = { listItemContent() },
                onClick = onClick,
            )
            // The divider and number row are composed only when showPhoneNumber is true. The
            // delete icon has its own click handler, separate from the main row's onClick.
            if (showPhoneNumber) {
                Divider()
                ListItem(
                    headlineContent = {
                        Text(
                            modifier = Modifier
                                .testTag("carrier-phone-number"),
                            text = phoneNumber.text,
                            maxLines = 1,
                            style = DesignTheme.typography.body,
                        )
                    },
                    leadingContent = {
                        Icon(
                            painter = painterResource(id = phoneNumber.icon),
                            modifier = Modifier.testTag("line-icon"),
                            tint = IconTint.Unspecified,
                        )
                    },
                    trailingContent = {
                        Icon(
                            modifier = Modifier
                                .testTag("carrier-phone_number-delete-button")
                                .clickable { onDeletePhoneNumber() },
                            painter = painterResource(id = R.drawable.ic_delete),
                        )
                    },
                )
            }
        }
    }

    /**
     * The switch holds no state of its own. It shows isEnabled, so the caller must feed the new
     * value back for the switch to move.
     */
    @Composable
    internal fun AutoCloseConversation(isEnabled: Boolean, onEnabled: (Boolean) -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(DesignTheme.dimensions.radius.medium))
                .background(DesignTheme.colors.surface.default),
        ) {
            ListItem(
                modifier = Modifier
                    .testTag("auto-close-conversation-item"),
                headlineContent = { autoCloseConversationLabel() },
                supportingContent = { autoCloseConversationDescription() },
                trailingContent = {
                    Switch(
                        checked = isEnabled,
                        onCheckedChange = onEnabled,
                        modifier = Modifier.testTag("auto-close-conversation-switch"),
                        colors = SwitchDefaults.colors(),
                    )
                },
                onClick = { onEnabled.invoke(!isEnabled) },
            )
        }
    }

    @Composable
    internal fun WrapUpTime(wrapUpTime: WrapUpTimeValue, isLoading: Boolean, onConfirmationClicked: (Int, Int) -> Unit) {
        // Saved with rememberSaveable, so an open picker stays open after the activity is
        // recreated.
        var showPickerDialog by rememberSaveable { mutableStateOf(false) }
        // Kept across recompositions so the effect below focuses the same requester that was
        // passed to the picker.
        val requester = remember { FocusRequester() }

        // The clickable comes before the padding, so the padded area is tappable, and it is
        // disabled while isLoading is true. The clip comes before the background and the
        // clickable, so both the fill and the ripple follow the rounded corners.
        Row(
            modifier = Modifier
                .wrapContentSize(Alignment.CenterStart)
                .clip(RoundedCornerShape(DesignTheme.dimensions.radius.medium))
                .background(DesignTheme.colors.surface.default)
                .clickable(enabled = !isLoading, onClick = {
                    showPickerDialog = true
                })
                .padding(
                    horizontal = DesignTheme.dimensions.spacing.medium,
                    vertical = DesignTheme.dimensions.spacing.small,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight 1 and fill false, the text column takes the leftover width but may stay
            // narrower, so the 56dp box always keeps its space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(DesignTheme.dimensions.spacing.extraSmall),
            ) {
                Text(
                    text = stringResource(R.string.wrap_up_time),
                    modifier = Modifier.testTag("wrapUpTimeLabel"),
                    style = DesignTheme.typography.bodyLarge,
                )
                Text(
                    text = stringResource(R.string.wrap_up_time_caption),
                    modifier = Modifier.testTag("wrapUpTimeCaption"),
                    color = DesignTheme.colors.text.secondary,
                    style = DesignTheme.typography.caption,
                )
            }

            // The fixed 56dp box keeps the row's size steady when the loading content and the
            // label swap.
            Box(contentAlignment = Alignment.Center, modifier = Modifier.size(56.dp)) {
                // The two visibility blocks use opposite conditions, so at any moment one of the
                // loading content or the label is shown, each animating in or out within the same
                // box.
                androidx.compose.animation.AnimatedVisibility(visible = isLoading) {
                    animatedVisibilityContent()
                }

                androidx.compose.animation.AnimatedVisibility(visible = !isLoading) {
                    Text(
                        text = wrapUpTime.label,
                        modifier = Modifier.testTag("pickerLabel"),
                        color = DesignTheme.colors.interactive.primary,
                        style = DesignTheme.typography.caption,
                    )
                }
            }
        }
        // The picker is composed only while the flag is true. Cancel and confirm both clear it,
        // and confirm clears it before passing the two values to onConfirmationClicked.
        if (showPickerDialog) {
            TimePicker(
                minutes = wrapUpTime.minSeconds,
                seconds = wrapUpTime.maxSeconds,
                cancelAction = { showPickerDialog = false },
                confirmAction = { h, m ->
                    showPickerDialog = false
                    onConfirmationClicked(h, m)
                },
                focusRequester = requester,

            )
            // Keyed on the flag, so the effect runs each time the picker enters composition and
            // moves focus to it once it is composed.
            LaunchedEffect(showPickerDialog) {
                requester.requestFocus()
            }
        }
    }
}
