package com.garrotia.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.garrotia.design.compose.extended.avatar.Avatar
import com.garrotia.design.compose.extended.listitem.ListItemWithDesc
import androidx.annotation.DrawableRes
import unnamed.Icon
import unnamed.IconDefaults
import unnamed.NumberViewState
import unnamed.ResourceIds
import unnamed.Team
import unnamed.Text
import unnamed.TractorTheme
import unnamed.whatsapp

@Composable
fun TeamItem(team: Team) {
    ListItemWithDesc(
        title = {
            Text(
                modifier = Modifier.testTag("team-title"),
                text = team.title,
                maxLines = 1,
                style = TractorTheme.typography.title()
            )
        },
        description = {
            Text(
                modifier = Modifier.testTag("team-description"),
                text = team.description,
                color = TractorTheme.colors.text().secondary(),
                maxLines = 1,
                style = TractorTheme.typography.description()
            )
        },
        avatar = {
            Avatar(
                modifier = Modifier
                    .testTag("team-avatar")
                    .semantics(mergeDescendants = true) {},
                contentDescription = team.id.toString()
            )
        }
    )
}

@Composable
fun UserLineItem(number: NumberViewState, onShareNumberClicked: (String) -> Unit) {
    ListItemWithDesc(
        title = {
            Text(
                modifier = Modifier.testTag("line-title"),
                text = number.title,
                maxLines = 1,
                style = TractorTheme.typography.title()
            )
        },
        description = {
            Text(
                modifier = Modifier.testTag("line-description"),
                text = number.subTitle,
                color = TractorTheme.colors.text().secondary(),
                maxLines = 1,
                style = TractorTheme.typography.description()
            )
        },
        avatar = {
            Icon(
                modifier = Modifier.testTag("line-icon"),
                painter = painterResource(number.iconResId),
                tint = IconDefaults.defaultTint()
            )
        },
        leftTrailingContent = {
            if (number.isWhatsAppCapable) {
                // Tinted with the theme's WhatsApp colour instead of the default tint. Unlike the
                // SMS and MMS icons, it gets no content description.
                Icon(
                    modifier = Modifier.testTag("line-whatsapp-icon"),
                    painter = painterResource(DrawableRes.whatsapp),
                    tint = IconDefaults.tint(TractorTheme.colors.whatsapp)
                )
            }
            if (number.isSmsCapable) {
                // The capability icons are independent, so any mix (or none) can show. They always
                // appear in the fixed order WhatsApp, SMS, MMS, then share.
                Icon(
                    modifier = Modifier.testTag("line-sms-icon"),
                    painter = painterResource(DrawableRes.sms),
                    contentDescription = stringResource(ResourceIds.smsDescription),
                )
            }
            if (number.isMmsCapable) {
                Icon(
                    modifier = Modifier.testTag("line-mms-icon"),
                    painter = painterResource(DrawableRes.mms),
                    contentDescription = stringResource(ResourceIds.mmsDescription),
                )
            }
            if (number.displayShareOption) {
                // Modifier order matters: clip before clickable keeps the press ripple inside the
                // button shape, and padding after clickable makes the padded area part of the tap
                // target. The callback receives the subtitle text shown in the description, not
                // the title.
                Box(
                    modifier = Modifier
                        .clip(TractorTheme.shapes.button())
                        .clickable(onClick = { onShareNumberClicked(number.subTitle) })
                        .padding(TractorTheme.dimens.spacing().iconButton()),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon comes from the view state, so the share button's glyph can vary per
                    // number.
                    Icon(
                        modifier = Modifier.testTag("line-button"),
                        painter = painterResource(number.rightIcon),
                    )
                }
            }
        },
    )
}
