package com.garrotia.voicemail.drop.naming

import androidx.compose.foundation.layout.E
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.y
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.Alignments
import unnamed.ColumnLayoutScope
import unnamed.DrawableIds
import unnamed.FilledButtonScope
import unnamed.Gap
import unnamed.IconComposable
import unnamed.Overflow
import unnamed.StringIds
import unnamed.TextAlignment
import unnamed.TractorText
import unnamed.TractorTheme
import unnamed.painterResource
import unnamed.stringResource

// Headline content of the naming list item.
internal val listItemTitleLambda: @Composable ColumnLayoutScope.() -> Unit = @Composable {
    TractorText(
        text = stringResource(StringIds.naming_list_item_title),
        style = TractorTheme.typography.body,
    )
}

// Supporting content of the naming list item, kept to a single ellipsized line.
internal val listItemSubtitleLambda: @Composable ColumnLayoutScope.() -> Unit = @Composable {
    TractorText(
        text = stringResource(StringIds.naming_list_item_subtitle),
        color = TractorTheme.colors.text.secondary,
        overflow = Overflow.Ellipsis,
        maxLines = 1,
    )
}

// Icon, gap and centered label shown inside the filled button.
internal val filledButtonLambda: @Composable FilledButtonScope.() -> Unit = @Composable {
    // The icon and the label both use CenterVertically, so they line up on one axis even though
    // the icon size comes from the theme and not from the text height.
    IconComposable(
        modifier = Modifier.o(TractorTheme.dimensions.iconSize.medium).align(Alignments.CenterVertically),
        painter = painterResource(DrawableIds.naming_button_icon),
    )
    // The spacing comes from the theme's small step, so the gap between icon and label matches
    // other themed spacing.
    Gap(
        modifier = Modifier.y(TractorTheme.dimensions.spacing.small),
    )
    // TextAlignment.Center matters when the label wraps to several lines, because each line is
    // then centered.
    TractorText(
        modifier = Modifier.E().align(Alignments.CenterVertically),
        text = stringResource(StringIds.naming_button_label),
        style = TractorTheme.typography.button,
        textAlign = TextAlignment.Center,
    )
}
