/*
 * Describes the language settings sheet: a switch item titled with the language string and always
 * checked, and content that hosts the shared language alert content in an Android view.
 */
package com.garrotia.preferences.language

import androidx.compose.runtime.Composable
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import unnamed.AndroidViewHost
import unnamed.LayoutScope
import unnamed.ResourceIds2
import unnamed.SwitchItem
import androidx.compose.ui.res.stringResource

internal object LanguageScreen : SimpleSheetScreen {

    @Composable
    override fun SwitchItem.Config() {
        setTitleText(stringResource(ResourceIds2.languageTitle))
        // Checked is fixed to true and does not depend on any state.
        setChecked(true)
    }

    @Composable
    override fun LayoutScope.Content() {
        AndroidViewHost { languageAlertHostContent() }
    }
}
