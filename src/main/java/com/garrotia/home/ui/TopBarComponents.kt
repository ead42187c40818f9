/*
 * Draws the home top app bar as a Compose column: a spacer, a row holding the user's avatar and
 * the caller's action slot, an optional one-line title, then a matching spacer. The avatar reads
 * the drawer navigator from the composition and toggles it on tap, so the bar must sit inside a
 * composition that provides one. The title comes only from the runtime type of the given screen,
 * and the availability value only decides the badge colour.
 */
package com.garrotia.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.extended.avatar.Avatar
import com.garrotia.design.compose.extended.avatar.AvailabilityBadge
import com.garrotia.design.compose.navigation.drawer.LocalDrawerNavigator
import com.garrotia.history.ui.HistoryScreen
import com.garrotia.messaging.ui.MessagingScreen
import com.garrotia.people.PeopleScreen
import unnamed.AvailabilityViewState
import unnamed.AvatarData
import unnamed.AvatarOwner
import unnamed.PlainText
import unnamed.ResourceIds2
import unnamed.TractorTheme

/**
 * Top app bar.
 *
 * Displays:
 * - Avatar with availability badge, toggling the drawer on click
 * - Action buttons
 * - Title of the current screen
 */
@Composable
fun TopAppBar(
    avatar: AvatarData? = null,
    availability: AvailabilityViewState? = null,
    screen: Screen,
    actions: @Composable RowScope.() -> Unit = {}
) {
    Column {
        Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.vertical))
        //Avatar
        Row(
            modifier = Modifier
                .padding(horizontal = TractorTheme.dimens.spacing.horizontal),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // currentOrThrow throws when no enclosing composition provides a drawer navigator; the
            // value is read once per composition and captured by the click lambda below.
            val drawerNavigator = LocalDrawerNavigator.currentOrThrow
            Avatar(
                modifier = Modifier
                    .testTag("avatar")
                    .clip(TractorTheme.shapes.full)
                    .clickable {
                        drawerNavigator.toggle()
                    }
                    // merges the avatar's content into a single semantics node
                    .semantics(mergeDescendants = true) {
                    },
                image = avatar?.url,
                initials = avatar?.initials,
                style = AvatarOwner.toAvatar().createMedium(),
                badgeOffset = DpOffset((-3).dp, 3.dp),
                badge = {
                    availability ?: return@Avatar
                    AvailabilityBadge(
                        color = if (availability.isAvailable) {
                            // Reached only when availability is non-null, since the return@Avatar
                            // above leaves the badge slot empty otherwise; an available state gets
                            // the success colour and any other state gets the critical colour.
                            TractorTheme.colors.text.success
                        } else {
                            TractorTheme.colors.text.critical
                        }
                    )
                }
            )

            // Action buttons
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The caller's actions run inside a row weighted 1f, so it fills the width left
                // after the avatar, and Arrangement.End pushes them to the right edge.
                actions()
            }
        }
        // The first matching screen type picks the label; for example a PeopleScreen yields the
        // contacts label, while any screen not listed here falls through to the inbox label.
        val title: String = when(screen){
            is HistoryScreen -> stringResource(ResourceIds2.tab_calls)
            is PeopleScreen -> stringResource(ResourceIds2.people_tab_contacts_label)
            is MessagingScreen -> stringResource(ResourceIds2.people_tab_messaging_label)
            else -> stringResource(ResourceIds2.inbox_tab_label)
        }
        // A blank resource string skips the title entirely, but both spacers still render, so the
        // bar keeps its top and bottom spacing.
        if (title.isNotBlank()){
            PlainText(
                text = title,
                modifier = Modifier
                    .padding(horizontal = TractorTheme.dimens.spacing.horizontal)
                    .testTag("top-bar-title"),
                color = TractorTheme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TractorTheme.typography.title,
            )
        }
        Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.vertical))
    }
}
