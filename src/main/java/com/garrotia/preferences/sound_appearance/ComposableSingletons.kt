/*
 * Keeps composable lambdas as static values on nested objects, so each lambda is created once and
 * the same instance is reused on every composition. The fragment group nests the screen content
 * inside TractorTheme. The screen group supplies test-tagged text slots for list items and section
 * headers, plus an icon slot for a contextual menu.
 */
package com.garrotia.preferences.sound_appearance

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.theme.TractorTheme
import unnamed.AppTheme
import unnamed.ContextualMenuScope
import unnamed.IconResources
import unnamed.ListItemContentScope
import unnamed.StringRes

object ComposableSingletons {

    /**
     * lambda2 refers to lambda1, so the themed wrapper always renders the same screen content.
     */
    object SoundAppearanceFragmentKt {
        @JvmStatic
        val lambda1: @Composable () -> Unit = {
            SoundAppearanceScreen.Content()
        }

        /**
         * Passing lambda1 as the content places the whole screen inside TractorTheme.
         */
        @JvmStatic
        val lambda2: @Composable () -> Unit = {
            TractorTheme(content = lambda1)
        }

    }

    /**
     * Each slot pairs a string resource with a fixed test tag, so UI tests can locate these texts
     * by tag rather than by their translated wording.
     */
    object SoundAppearanceScreenKt {
        @JvmStatic
        val lambda1: @Composable ListItemContentScope.() -> Unit = {
            val modifier = Modifier.testTag("soundTitle")
            Text(
                stringResource(StringRes.soundTitle),
                modifier,
                style = AppTheme.typography.sectionTitle
            )
        }

        @JvmStatic
        val lambda2: @Composable ListItemContentScope.() -> Unit = {
            val modifier = Modifier.testTag("title")
            Text(
                stringResource(StringRes.soundItemTitle),
                modifier,
                style = AppTheme.typography.itemTitle
            )
        }

        /**
         * Unlike the title slots, this one also passes the secondary text colour from AppTheme as
         * a positional argument.
         */
        @JvmStatic
        val lambda3: @Composable ListItemContentScope.() -> Unit = {
            val modifier = Modifier.testTag("description")
            Text(
                stringResource(StringRes.soundItemDescription),
                modifier,
                AppTheme.colors.text.secondary,
                style = AppTheme.typography.itemDescription
            )
        }

        /**
         * The receiver is ContextualMenuScope, not ListItemContentScope, so this icon can only
         * fill a contextual menu slot, not a list item's content slot.
         */
        @JvmStatic
        val lambda4: @Composable ContextualMenuScope.() -> Unit = {
            val modifier = Modifier.testTag("icon")
            Icon(
                painterResource(IconResources.soundItemIcon),
                modifier,
                contentDescription = ""
            )
        }

        /**
         * Shares the sectionTitle style with lambda1, so both section headers look the same.
         */
        @JvmStatic
        val lambda5: @Composable ListItemContentScope.() -> Unit = {
            val modifier = Modifier.testTag("darkModeTitle")
            Text(
                stringResource(StringRes.darkModeTitle),
                modifier,
                style = AppTheme.typography.sectionTitle
            )
        }
    }
}
