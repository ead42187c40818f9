/*
 * Builds the preferences sheet in Compose. Content gets a view model, starts it once and collects
 * two state flows with lifecycle awareness. It passes their values to Settings, which draws a
 * fixed list of rows. Each row is a SettingsItem whose click pushes, onto the current Voyager
 * navigator, the screen that ScreenRegistry maps to a bottom-sheet route. A private preview
 * renders Settings with both flags set.
 */
package com.garrotia.preferences

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import unnamed.AppTheme
import unnamed.IconComposable
import unnamed.ListItem
import androidx.compose.foundation.layout.RowScope
import unnamed.PlainText
import unnamed.TractorTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.R
import com.garrotia.design.compose.extended.tag.Tag
import com.garrotia.design.compose.extended.tag.TagTheme
import unnamed.SwitchItem
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.navigation.routing.Routes

/**
 * Both flags are true here, so the onboarding tag and the conversations row both show;
 * currentOrThrow needs a navigator in the composition, or the preview throws.
 */
@Composable
private fun PrivacyPermissionPreview() {
  AppTheme {
    PreferencesScreen.Settings(LocalNavigator.currentOrThrow, true, true)
  }
}

/**
 * Every row reuses the inner tags "title" and "icon", so tests tell rows apart by the outer
 * testTag. The empty content description leaves the title as the spoken text, and semantics(true)
 * merges the children into one node.
 */
@Composable
private fun SettingsItem(iconRes: Int, titleRes: Int, onClick: () -> Unit, testTag: String, trailingContent: @Composable RowScope.() -> Unit = {}) {
  ListItem(
    modifier = Modifier.testTag(testTag).semantics(true) {  },
    headlineContent = {
      PlainText(
        modifier = Modifier.testTag("title"),
        text = stringResource(id = titleRes),
        style = TractorTheme.typography.body
      )
    },
    leadingContent = {
      IconComposable(modifier = Modifier.testTag("icon"), painter = painterResource(id = iconRes), contentDescription = "")
    },
    trailingContent = trailingContent,
    onClick = { onClick() }
  )
}

/**
 * The preferences hub: one item a preferences sheet, each opening the sheet its route registers.
 * The calling item carries the onboarding tag while call onboarding is on; the conversations item
 * shows only with the preferences feature flag.
 */
object PreferencesScreen : SimpleSheetScreen {

  /**
   * Sets the sheet header from the preferences title string resource.
   */
  @Composable
  override fun SwitchItem.Config() {
    setTitleText(stringResource(R.string.preferences_title))
  }

  @Composable
  override fun ColumnScope.Content() {
    val viewModel = getViewModel<PreferencesViewModel>()
    // Keyed on the view model instance, so onViewStarted runs once per instance rather than on
    // every recomposition.
    LaunchedEffect(viewModel) { viewModel.onViewStarted() }
    // firstToggle feeds showCallOnboarding and secondToggle feeds isPreferencesEnabled; collection
    // pauses while the lifecycle is below STARTED.
    val showCallOnboarding by viewModel.firstToggle.collectAsStateWithLifecycle()
    val isPreferencesEnabled by viewModel.secondToggle.collectAsStateWithLifecycle()
    Settings(LocalNavigator.currentOrThrow, showCallOnboarding, isPreferencesEnabled)
  }

  @Composable
  fun Settings(navigator: Navigator, showCallOnboarding: Boolean, isPreferencesEnabled: Boolean) {
    // The registry lookup happens inside the click, so a row's screen is created only when that
    // row is tapped, and each tap pushes a new instance.
    val open = { route: Routes -> navigator.push(ScreenRegistry.get(route)) }
    // The trailing lambda fills the row's trailing slot; it draws the small info tag only while
    // showCallOnboarding is true and is empty otherwise.
    SettingsItem(R.drawable.ic_preferences_calling, R.string.preferences_calling, { open(Routes.BottomSheet.CallingPreferences) }, "preferences-calling") {
      if (showCallOnboarding) {
        Tag(
          text = stringResource(R.string.preferences_new),
          modifier = Modifier.testTag("preferences-calling-onboarding"),
          theme = TagTheme.info.small,
        )
      }
    }
    SettingsItem(R.drawable.ic_preferences_working_hours, R.string.preferences_working_hours, { open(Routes.BottomSheet.WorkingHoursPreferences) }, "preferences-working-hours")
    SettingsItem(R.drawable.ic_preferences_voicemail, R.string.preferences_voicemail, { open(Routes.BottomSheet.VoicemailDropPreferences) }, "preferences-voicemail")
    SettingsItem(R.drawable.ic_preferences_call_quality, R.string.preferences_call_quality, { open(Routes.BottomSheet.CallQualityPreferences) }, "preferences-call-quality")
    // When shown, the conversations row sits between call quality and sound appearance; without
    // the flag the list has seven rows instead of eight.
    if (isPreferencesEnabled) {
      SettingsItem(R.drawable.ic_preferences_conversations, R.string.preferences_conversations, { open(Routes.BottomSheet.ConversationsPreferences) }, "preferences-conversations")
    }
    SettingsItem(R.drawable.ic_preferences_sound_appearance, R.string.preferences_sound_appearance, { open(Routes.BottomSheet.SoundAppearancePreferences) }, "preferences-sound-appearance")
    SettingsItem(R.drawable.ic_preferences_language, R.string.preferences_language, { open(Routes.BottomSheet.LanguagePreferences) }, "preferences-language")
    SettingsItem(R.drawable.ic_preferences_privacy, R.string.preferences_privacy, { open(Routes.BottomSheet.PrivacyPermissionsPreferences) }, "preferences-privacy")
  }
}
