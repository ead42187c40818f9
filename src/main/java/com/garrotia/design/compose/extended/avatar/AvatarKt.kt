/*
 * Renders an avatar inside a box that wraps its content, choosing one of three displays: a remote
 * image when a non-blank URL is given, otherwise bordered initials, otherwise a bordered
 * placeholder image. Size, shape and initials text style all come from the AvatarStyle. The second
 * overload wraps the first in BadgeLayer so a badge composable can be drawn at an offset over the
 * avatar.
 */
package com.garrotia.design.compose.extended.avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import unnamed.AsyncImage
import unnamed.AvatarOwner
import unnamed.AvatarStyle
import unnamed.DrawableRes
import unnamed.PlainText
import unnamed.TractorTheme

@Composable
public fun Avatar(
    modifier: Modifier = Modifier,
    image: String? = null,
    initials: String? = null,
    style: AvatarStyle = AvatarOwner.Default.toAvatar().style(),
    placeholder: Painter = painterResource(DrawableRes.avatar_placeholder)
) {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .then(modifier)
    ) {
        // Blank strings count as absent in both checks, so an empty URL falls through to initials,
        // and empty initials fall through to the placeholder.
        if (!image.isNullOrBlank()) {
            // Clips to the style shape and crops to the style size; the placeholder painter is
            // handed over for AsyncImage to draw.
            AsyncImage(
                url = image,
                contentDescription = "",
                placeholder = placeholder,
                modifier = Modifier
                    .testTag("avatarImage")
                    .clip(style.shape)
                    .size(style.size),
                contentScale = ContentScale.Crop,
            )
        } else if (!initials.isNullOrBlank()) {
            // Gets the same size, clip and one-dp border as the placeholder frame, so these two
            // states share one outline.
            Box(
                modifier = Modifier
                    .size(style.size)
                    .clip(style.shape)
                    .border(1.dp, TractorTheme.colors.surface.tertiary, style.shape)
            ) {
                // The test tag differs in each branch, so tests can tell which of the three
                // displays rendered.
                PlainText(
                    text = initials,
                    style = style.initialStyle,
                    color = TractorTheme.colors.text.base,
                    modifier = Modifier
                        .testTag("avatarInitial")
                        .align(Alignment.Center)
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .size(style.size)
                    .clip(style.shape)
                    .border(1.dp, TractorTheme.colors.surface.tertiary, style.shape)
            ) {
                Image(
                    painter = placeholder,
                    contentDescription = "",
                    modifier = Modifier
                        .testTag("avatar")
                        .size(style.size)
                )
            }
        }
    }
}

/**
 * Parameter order differs from the other overload, with placeholder before style, so positional
 * callers must follow this order; the badge defaults to drawing nothing.
 */
@Composable
public fun Avatar(
    modifier: Modifier = Modifier,
    image: String? = null,
    initials: String? = null,
    placeholder: Painter = painterResource(DrawableRes.avatar_placeholder),
    style: AvatarStyle = AvatarOwner.Default.toAvatar().style(),
    badgeOffset: DpOffset = DpOffset.Zero,
    badge: @Composable BoxScope.() -> Unit = {}
) {
    BadgeLayer(
        badge = badge,
        offset = badgeOffset,
        content = { Avatar(modifier, image, initials, style, placeholder) }
    )
}
