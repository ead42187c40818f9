/*
 * Builds renderers for tags in a MultiSelectionTopBarScope. Each factory takes caller functions
 * that map an item to its label text and its color. It returns a composable that draws one Tag,
 * centered vertically, themed with TagTheme.custom built from that color.
 */
package com.garrotia.design.compose.extended.tag.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.tag.Tag
import com.garrotia.design.compose.extended.tag.TagTheme
import unnamed.DrawableRes
import unnamed.Icon
import unnamed.MultiSelectionTopBarScope
import unnamed.StringRes
import unnamed.TractorTheme

/**
 * Returns a renderer with no trailing content; label and color are called on every invocation, so
 * the lambda keeps no state of its own.
 */
fun <Tag> simple(
    label: (Tag) -> String,
    color: (Tag) -> Color,
): @Composable MultiSelectionTopBarScope.(tag: Tag) -> Unit = { tag ->
    Tag(
        text = label(tag),
        modifier = Modifier.align(Alignment.CenterVertically),
        theme = TagTheme.custom(
            color = color(tag)
        ),
    )
}

/**
 * The click handler is remembered keyed on onDelete and the item, so a new lambda is made only
 * when one of them changes. Indication is null, so a click on the delete icon shows no ripple, and
 * the test tag lets UI tests find the icon.
 */
fun <Tag> deletable(
    label: (Tag) -> String,
    color: (Tag) -> Color,
    onDelete: (Tag) -> Unit
): @Composable MultiSelectionTopBarScope.(tag: Tag) -> Unit = { tag ->
    Tag(
        text = label(tag),
        modifier = Modifier.align(Alignment.CenterVertically),
        theme = TagTheme.custom(
            color = color(tag)
        ),
        trailing = {
            val interactionSource = remember { MutableInteractionSource() }
            val onClickRightIcon = remember(onDelete, tag) { { onDelete(tag) } }

            Icon(
                painter = painterResource(DrawableRes.delete),
                modifier = Modifier
                    .padding(
                        start = TractorTheme.dimens.spacing.tagSpacing
                    )
                    .align(Alignment.CenterVertically)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClickRightIcon,
                    )
                    .testTag("tagRightIcon"),
                contentDescription = stringResource(StringRes.delete),
            )
        }
    )
}
