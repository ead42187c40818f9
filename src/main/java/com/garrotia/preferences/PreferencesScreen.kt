package com.garrotia.preferences

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import unnamed.AppTheme
import unnamed.IconComposable
import unnamed.ListItem
import unnamed.ListItemSlotScope
import unnamed.PlainText
import unnamed.TractorTheme
import androidx.compose.ui.res.painterResource
import unnamed.semantics
import androidx.compose.ui.res.stringResource

@Composable
private fun PrivacyPermissionPreview() {
  AppTheme {
    // currentOrThrow throws when no navigator is provided, so this preview renders only inside a
    // Voyager navigator.
    PreferencesScreen.Settings(LocalNavigator.currentOrThrow, true, true)
  }
}

@Composable
private fun SettingsItem(iconRes: Int, titleRes: Int, onClick: () -> Unit, testTag: String, trailingContent: @Composable ListItemSlotScope.() -> Unit = {}) {
  // The caller's testTag marks the item, while the fixed "title" and "icon" tags mark its parts
  // for tests.
  ListItem(
    modifier = Modifier.testTag(testTag).semantics(true) {  },
    headlineContent = {
      PlainText(
        modifier = Modifier.testTag("title"),
        text = stringResource(id = titleRes),
        style = TractorTheme.typography.body()
      )
    },
    leadingContent = {
      IconComposable(modifier = Modifier.testTag("icon"), painter = painterResource(id = iconRes), contentDescription = "")
    },
    trailingContent = trailingContent,
    onClick = { onClick() }
  )
}
