/*
 * Builds the settings screen as a column of header, profile, availability controls and footer,
 * wired to a SettingsViewModel and a SheetNavigator. The view model's state flows feed each
 * section, and each section's click handlers open a bottom sheet looked up once from the
 * ScreenRegistry. Before each sheet is shown, its route is written into a shared reference owned
 * by the caller. Results of type UnavailableReasons coming back from the sheet navigator are
 * handed to a collector built from the shared boolean state and the view model.
 */
package com.garrotia.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.navigator.currentOrThrow
import androidx.activity.compose.BackHandler
import com.garrotia.design.compose.navigation.drawer.LocalDrawerNavigator
import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.navigation.routing.Routes
import kotlin.jvm.internal.Ref
import unnamed.ProviderHolder
import unnamed.TractorTheme
import unnamed.UnavailableReasons

/**
 * The two mutable holders come from the caller and are written here, so the caller sees the same
 * values: every sheet-opening handler sets sheetDestination, and hasReasonResult is passed to the
 * result collector.
 */
internal class SettingsScreenContent2(
  private val viewModel: SettingsViewModel,
  private val hasReasonResult: MutableState<Boolean>,
  private val sheetDestination: Ref.ObjectRef<Routes?>,
) {

    @Composable
    operator fun invoke(sheetNavigator: SheetNavigator) {
        // Keyed on Unit, so onLaunch runs once when this content enters composition, not on each
        // recomposition; it runs again only if the content leaves and re-enters composition.
        LaunchedEffect(Unit) {
            viewModel.onLaunch()
        }

        // Runs again whenever a new sheetNavigator arrives: a reason chosen in the reasons sheet
        // is recorded and applied.
        LaunchedEffect(sheetNavigator) {
            // collect suspends for as long as the effect lives, so results are handled until the
            // screen leaves composition or the navigator instance changes.
            sheetNavigator.results(UnavailableReasons::class).collect(AvailabilityCollector(hasReasonResult, viewModel))
        }

        val provider = ProviderHolder.provider.current
        val context = LocalContext.current
        // currentOrThrow throws if no drawer navigator is provided above this content.
        val navigator = LocalDrawerNavigator.currentOrThrow

        // Always enabled, so while this content is composed every back press closes the drawer
        // instead of reaching the default back handling.
        BackHandler(enabled = true) { navigator.close() }



        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(TractorTheme.colors.background.primary)
                .padding(TractorTheme.dimens.spacing.medium),
            verticalArrangement = Arrangement.Top,
        ) {
            // Header
            SettingsScreen.Header()

            Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.medium))

            // Profile
            val uiState: ProfileViewState by viewModel.uiState.collectAsStateWithLifecycle()
            // Keyed on a constant route, so the registry lookup and cast run once for this
            // position. A registry entry that is not a SheetScreen throws IllegalStateException
            // during composition.
            val profileSheet = remember(Routes.BottomSheet.Account) {
                ScreenRegistry.get(Routes.BottomSheet.Account) as? SheetScreen
                    ?: throw IllegalStateException("ScreenProvider[${Routes.BottomSheet.Account}] do not point to a SheetScreen")
            }
            SettingsScreen.Profile(profile = uiState) {
                // The destination is recorded before showing, so it is already set when the sheet
                // appears.
                sheetDestination.element = Routes.BottomSheet.Account
                sheetNavigator.show(profileSheet)
            }

            Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.medium))

            // Availability
            val availabilityStatusState: PreferenceAvailabilityViewState by viewModel.availabilityStatusState.collectAsStateWithLifecycle()
            val unavailableReasonsSheet = remember(Routes.BottomSheet.UnavailableReasons) {
                ScreenRegistry.get(Routes.BottomSheet.UnavailableReasons) as? SheetScreen
                    ?: throw IllegalStateException("ScreenProvider[${Routes.BottomSheet.UnavailableReasons}] do not point to a SheetScreen")
            }
            val workingHoursSheet = remember(Routes.BottomSheet.WorkingHoursPreferences) {
                ScreenRegistry.get(Routes.BottomSheet.WorkingHoursPreferences) as? SheetScreen
                    ?: throw IllegalStateException("ScreenProvider[${Routes.BottomSheet.WorkingHoursPreferences}] do not point to a SheetScreen")
            }
            // In the unavailable handler, availability is reset before the reasons sheet is shown.
            // A reason picked there comes back through the results collected by the second
            // launched effect.
            SettingsScreen.Availability(
                availability = availabilityStatusState,
                onAvailableClicked = viewModel::onAvailableStatusClicked,
                onAutomaticAvailabilityClicked = viewModel::onAutomaticStatusClicked,
                onAutomaticSettingsClicked = {
                    sheetDestination.element = Routes.BottomSheet.WorkingHoursPreferences
                    sheetNavigator.show(workingHoursSheet)
                },
                onUnavailableClicked = {
                    sheetDestination.element = Routes.BottomSheet.UnavailableReasons
                    viewModel.resetAvailability()
                    sheetNavigator.show(unavailableReasonsSheet)
                },
            )

            // With weight and fill = false, this spacer takes the leftover column height. The
            // footer is therefore pushed to the bottom when the sections above are shorter than
            // the screen.
            Spacer(modifier = Modifier.weight(1f, fill = false).fillMaxHeight())

            // Footer
            val version: String by viewModel.version.collectAsStateWithLifecycle()
            val isOnboardingVisible: Boolean by viewModel.showOnboarding.collectAsStateWithLifecycle()
            val helpSheet = remember(Routes.BottomSheet.Help) {
                ScreenRegistry.get(Routes.BottomSheet.Help) as? SheetScreen
                    ?: throw IllegalStateException("ScreenProvider[${Routes.BottomSheet.Help}] do not point to a SheetScreen")
            }
            val preferencesSheet = remember(Routes.BottomSheet.Preferences) {
                ScreenRegistry.get(Routes.BottomSheet.Preferences) as? SheetScreen
                    ?: throw IllegalStateException("ScreenProvider[${Routes.BottomSheet.Preferences}] do not point to a SheetScreen")
            }

            // The footer is composed with the provider value read at the top of this screen.
            CompositionLocalProvider(ProviderHolder.provider provides provider) {
                // Footer is called inside SettingsScreen's scope, the same object that supplies
                // Header, Profile and Availability above.
                with(SettingsScreen) {
                    Footer(
                        version = version,
                        isOnboardingVisible = isOnboardingVisible,
                        onPreferencesClicked = {
                            sheetDestination.element = Routes.BottomSheet.Preferences
                            sheetNavigator.show(preferencesSheet)
                        },
                        onHelpClicked = {
                            sheetDestination.element = Routes.BottomSheet.Help
                            sheetNavigator.show(helpSheet)
                        },
                        onLegalClicked = viewModel::openLicense,
                    )
                }
            }
        }
    }
}
