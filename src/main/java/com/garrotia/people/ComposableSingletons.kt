/*
 * Holds one reusable list-item content lambda that shows an avatar with a fixed team placeholder
 * image.
 */
package com.garrotia.people

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import com.garrotia.design.compose.extended.avatar.Avatar
import unnamed.ListItemScope
import unnamed.R

val avatarItemContent: @Composable (ListItemScope.() -> Unit) =
    @Composable {
        // semantics(true) merges the avatar's child nodes into one accessibility node, and the
        // test tag lets UI tests find it.
        Avatar(
            modifier = Modifier
                .testTag("team-item-avatar")
                .semantics(true) {},
            placeholder = painterResource(R.drawable.team_avatar),
        )
    }
