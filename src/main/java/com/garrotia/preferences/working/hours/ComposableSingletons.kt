/*
 * Keeps the working hours screen's fixed UI pieces as composable lambdas stored in vals of nested
 * objects, so each lambda is created once and the same instance is handed out on every use. The
 * text and icon lambdas take their strings, drawables, typography and colours from resources and
 * the theme.
 */
package com.garrotia.preferences.working.hours

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import unnamed.ColumnLayoutScope
import unnamed.HorizontalDivider
import unnamed.IconComposable
import unnamed.IconTint
import unnamed.ItemScope
import unnamed.ListItem
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.TractorTheme
import unnamed.listItemStyle

// Static content lambdas shared by the working hours screen.
object ComposableSingletons {

    object WorkingHoursScreenKt {
        val firstListItemContent: @Composable (ColumnLayoutScope.() -> Unit) = {
            PlainText(
                text = stringResource(R.string.working_hours_header),
                style = TractorTheme.typography.title,
            )
        }

        val secondListItemContent: @Composable (ColumnLayoutScope.() -> Unit) = {
            PlainText(
                text = stringResource(R.string.working_hours_section_header),
                style = TractorTheme.typography.title,
            )
        }

        /**
         * Shows the section header lambda inside a ListItem whose two style colours are both the
         * primary surface colour, then draws a divider beneath it.
         */
        val itemSeparatorContent: @Composable (ItemScope.() -> Unit) = {
            ListItem(
                secondListItemContent,
                style = listItemStyle(
                    TractorTheme.colors.surface.primary,
                    TractorTheme.colors.surface.primary,
                ),
            )
            HorizontalDivider()
        }

        /**
         * Uses body typography, unlike the two header lambdas above, which use title.
         */
        val thirdListItemContent: @Composable (ColumnLayoutScope.() -> Unit) = {
            PlainText(
                text = stringResource(R.string.working_hours_message),
                style = TractorTheme.typography.body,
            )
        }

        /**
         * Unlike the others, this lambda runs in a MultiSelectionTopBarScope. The test tag lets UI
         * tests find the icon by the name "icon".
         */
        val iconListItemContent: @Composable (MultiSelectionTopBarScope.() -> Unit) = {
            IconComposable(
                painter = painterResource(R.drawable.ic_working_hours_message),
                contentDescription = "",
                modifier = Modifier.testTag("icon"),
                tint = IconTint(TractorTheme.iconColors.neutral.primary),
            )
        }
    }
}
