/*
 * Renders one contact row from a PersonItemViewState: an avatar with an availability badge, a
 * one-line name, an optional one-line description, and optional SMS and call buttons. Data flows
 * one way, from the view state into ListItem's slots, and taps flow back out through the three
 * callbacks, each given the row's contactInfo. The function holds no state of its own, so each
 * recomposition redraws straight from the view state it receives.
 */
package com.garrotia.people.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.garrotia.design.compose.extended.avatar.Avatar
import com.garrotia.design.compose.extended.avatar.AvailabilityBadge

import unnamed.AtomText
import unnamed.ContactInfo
import unnamed.IconComposable
import unnamed.ListItem
import unnamed.PeopleItemColorIndicator
import unnamed.PersonItemViewState
import unnamed.TractorTheme

/**
 * Only the row listener is nullable; the SMS listener defaults to a lambda that ignores both
 * arguments, so callers without an SMS action can omit it.
 */
@Composable
fun PeopleItem(
    modifier: Modifier = Modifier,
    viewState: PersonItemViewState,
    onCallClickedListener: (ContactInfo) -> Unit,
    onPeopleClickedListener: ((ContactInfo) -> Unit)?,
    onSmsClickedListener: (ContactInfo, Boolean) -> Unit = { _, _ -> }
) {
    // The fixed test tag comes first and the caller's modifier is chained after it. When
    // onPeopleClickedListener is null, onClick is null itself rather than an empty lambda;
    // otherwise the listener is wrapped so the tap carries this row's contactInfo.
    ListItem(
        modifier = Modifier.testTag("contact-item").then(modifier),
        onClick = onPeopleClickedListener?.let { listener -> { listener(viewState.contactInfo) } },
        leadingContent = {
            Avatar(
                modifier = Modifier
                    .testTag("contact-item-avatar")
                    .semantics(mergeDescendants = true) {},
                image = viewState.avatarName,
                initials = viewState.personInitials,
                badgeOffset = DpOffset(
                    (-3).dp,
                    3.dp
                ),
                badge = {
                    when (viewState.availability) {
                        // Availability picks the badge colour: success gets the success text
                        // colour and warning the warning colour.
                        PeopleItemColorIndicator.success ->
                            AvailabilityBadge(
                                color = TractorTheme.colors.text.success
                            )

                        PeopleItemColorIndicator.warning ->
                            AvailabilityBadge(
                                color = TractorTheme.colors.text.warning
                            )

                        // A null availability draws no badge, while any other non-null value falls
                        // to the else branch and shows the error colour.
                        null -> {}
                        else ->
                            AvailabilityBadge(
                                color = TractorTheme.colors.text.error
                            )
                    }
                }
            )
        },
        headlineContent = {
            AtomText(
                text = viewState.personName,
                modifier = Modifier.testTag("contact-item-name"),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TractorTheme.typography.body
            )
        },
        supportingContent = {
            (viewState.personAttribute ?: viewState.phoneNumberDescription)?.let {
                // personAttribute wins; phoneNumberDescription shows only when the attribute is
                // null, and when both are null the supporting slot stays empty.
                AtomText(
                    text = it,
                    modifier = Modifier.testTag("contact-item-description"),
                    color = TractorTheme.colors.text.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TractorTheme.typography.caption
                )
            }
        },
        trailingContent = {
            viewState.smsNumber?.let { smsNumber ->
                Box(
                    modifier = Modifier
                        .clip(TractorTheme.shapes.small)
                        .clickable {
                            // Clipping before clickable keeps the touch feedback inside the small
                            // shape, and padding after clickable makes the padded area part of the
                            // touch target.
                            onSmsClickedListener(viewState.contactInfo, viewState.isMOS)
                        }
                        .padding(TractorTheme.dimens.spacing.small),
                    contentAlignment = Alignment.Center
                ) {
                    // This button appears only when smsNumber is non-null, and that same value
                    // supplies the icon through painterResource; the test tag sits on the icon,
                    // not the Box.
                    IconComposable(
                        painterResource(smsNumber),
                        modifier = Modifier.testTag("contact-item-action-sms")
                    )
                }
            }
            viewState.phoneNumber?.let { phoneNumber ->
                Box(
                    modifier = Modifier
                        .clip(TractorTheme.shapes.small)
                        .clickable {
                            // The call tap forwards only contactInfo, without the isMOS flag that
                            // the SMS callback receives.
                            onCallClickedListener(viewState.contactInfo)
                        }
                        .padding(TractorTheme.dimens.spacing.small)
                        .testTag("contact-item-action-call"),
                    contentAlignment = Alignment.Center
                ) {
                    // The call button appears only when phoneNumber is non-null and draws its icon
                    // from that value; its test tag is on the clickable Box itself, and it renders
                    // after the SMS button.
                    IconComposable(painterResource(phoneNumber))
                }
            }
        }
    )
}
