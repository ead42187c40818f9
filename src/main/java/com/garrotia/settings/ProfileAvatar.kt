/*
 * Builds a top-bar slot lambda that draws a profile's avatar with a status badge.
 */
package com.garrotia.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.extended.avatar.AvatarWithBadge
import unnamed.MultiSelectionTopBarScope

/**
 * The lambda captures this profile, so it keeps drawing these values until a new lambda is built.
 * The avatar gets test tag "avatar" and semantics(true) merges its descendants' semantics. The
 * badge dot is offset by (-3 dp, 3 dp).
 */
internal fun profileAvatar(profile: ProfileViewState): @Composable MultiSelectionTopBarScope.() -> Unit = {
  AvatarWithBadge(
      modifier = Modifier
          .testTag("avatar")
          .semantics(true) {},
      pictureUrl = profile.pictureUrl,
      initials = profile.initials,
      dotOffset = DpOffset(x = (-3).dp, y = 3.dp),
      badgeContent = ProfileAvatarBadge(profile))
}
