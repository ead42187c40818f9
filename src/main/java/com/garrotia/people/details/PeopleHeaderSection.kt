/*
 * Draws a centred header for a person: an avatar with an optional availability badge, a spacer,
 * the name, and then optional description and "via" lines. Each element has a test tag so UI tests
 * can find it. Only the name is required; a null description or via simply leaves that line out.
 */
package com.garrotia.people.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.extended.avatar.AvailabilityBadge
import com.garrotia.design.compose.extended.avatar.Avatar
import unnamed.TractorTheme
import unnamed.AvatarOwner
import unnamed.Text

@Composable
fun PeopleHeaderSection(
    modifier: Modifier = Modifier,
    avatarImg: String?,
    initials: String?,
    name: String,
    description: String?,
    via: String?,
    displayAvailability: Boolean = false,
    isAvailable: Boolean? = null
) {
    // Everything is centred horizontally by the column, but only the name also centres its own
    // wrapped lines through textAlign, so long description or via text stays start-aligned inside
    // its own bounds.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Avatar(
            modifier = Modifier
                .testTag("avatar")
                .semantics(mergeDescendants = true) {
                },
            image = avatarImg,
            initials = initials,
            style = AvatarOwner.toAvatar().createMedium(),
            badgeOffset = DpOffset(-6.dp, 6.dp),
            badge = {
                if (displayAvailability) {
                    AvailabilityBadge(
                        color = when (isAvailable) {
                            true -> TractorTheme.colors.icon.success
                            false -> TractorTheme.colors.icon.critical
                            null -> TractorTheme.colors.icon.disabled
                        },
                        size = 20.dp,
                        borderColor = TractorTheme.colors.background.primary
                    )
                }
            }
        )
        // This is the only spacer, so the name, description and via lines sit directly against
        // each other.
        Spacer(Modifier.height(TractorTheme.dimens.spacing.medium))

        Text(
            modifier = Modifier.testTag("peopleName"),
            text = name,
            color = TractorTheme.colors.text.primary,
            style = TractorTheme.typography.headline,
            textAlign = TextAlign.Center,
        )

        // A null description adds no Text at all rather than an empty one.
        description?.let {
            Text(
                modifier = Modifier.testTag("peopleDescription"),
                text = description,
                color = TractorTheme.colors.text.secondary,
                style = TractorTheme.typography.body,
            )
        }

        via?.let {
            Text(
                modifier = Modifier.testTag("peopleVia"),
                text = via,
                color = TractorTheme.colors.text.tertiary,
                style = TractorTheme.typography.body,
            )
        }
    }
}
