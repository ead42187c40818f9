/*
 * Renders compact display-only tags as one row holding an optional leading slot, a single-line
 * label and an optional trailing slot on a shaped, colored background. Both public entry points
 * only decide whether a border is drawn and pass everything else to TagImpl. TagImpl builds the
 * modifier chain and provides the theme's text and icon colors to all row content through
 * LocalTractorColorScope.
 */
package com.garrotia.design.compose.extended.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import unnamed.AutoSizeDefaults
import unnamed.LocalTractorColorScope
import unnamed.PlainText
import unnamed.TractorColorScope
import unnamed.TractorTheme

/**
 * Display-only tag: background + optional border + leading slot + label +
 * trailing slot.
 */
@Composable
fun OutlinedTag(
    label: String,
    modifier: Modifier = Modifier,
    theme: TagTheme = TagTheme.custom(
        color = TractorTheme.colors.surface.secondary,
        borderColor = TractorTheme.colors.surface.tertiary,
    ),
    leading: (@Composable RowScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
) {
   TagImpl(
        modifier = modifier,
        label = label,
        theme = theme,
        hasBorder = true,
        leading = leading,
        trailing = trailing,
    )
}

/**
 * This is the borderless variant. Its text parameter becomes TagImpl's label, and its theme
 * defaults to TagTheme.default.
 */
@Composable
fun Tag(
    text: String,
    modifier: Modifier = Modifier,
    theme: TagTheme = TagTheme.default,
    leading: (@Composable RowScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
) {
    TagImpl(
        modifier = modifier,
        label = text,
        theme = theme,
        hasBorder = false,
        leading = leading,
        trailing = trailing,
    )
}

@Composable
fun TagImpl(
    label: String,
    modifier: Modifier = Modifier,
    theme: TagTheme = TagTheme.default,
    shape: Shape = TractorTheme.shapes.small,
    hasBorder: Boolean = false,
    leading: (@Composable RowScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
) {
    // The caller's modifier comes first, so its sizing and placement wrap the border. Without a
    // border, the plain Modifier adds nothing to the chain.
    val base = Modifier.then(modifier).then(
        if (hasBorder)
            Modifier.border(
                width = theme.border,
                color = theme.borderColor,
                shape = shape,
            )
        else
            Modifier
    )

    // Clipping comes before the background so the fill follows the shape. Padding comes after it
    // so the color extends under the padding. Merging descendants turns the slots and the label
    // into a single semantics node.
    val chip = Modifier
        .clip(shape)
        .background(theme.color)
        .padding(theme.padding)
        .testTag("tag")
        .semantics(mergeDescendants = true) {  }

    Row(
        base.then(chip)
    ) {
        // The slots and the label pick up the tag's text and icon colors.
        CompositionLocalProvider(
            LocalTractorColorScope provides TractorColorScope(
                text = theme.textColor,
                icon = theme.iconColor
            )
        ) {

            // Slots run in the Row's scope so they can use row modifiers such as align. A null
            // slot emits nothing.
            leading?.invoke(this@Row)

            PlainText(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterVertically)
                    .testTag("tagText"),
                text = label,
                autoSize = AutoSizeDefaults.Default,
                maxLines = 1,
                style = TractorTheme.typography.label
            )

            // The trailing slot follows the label in the same row and also picks up the provided
            // colors.
            trailing?.invoke(this@Row)
        }
    }
}
