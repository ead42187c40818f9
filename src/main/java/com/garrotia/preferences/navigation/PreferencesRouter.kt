/*
 * Binds each bottom-sheet route for preferences and voicemail to the screen that renders it by
 * registering factory lambdas in a Voyager ScreenRegistry. When a route is resolved, the registry
 * calls the lambda registered for that route's type. Most entries return a fixed screen value. The
 * recording, naming, renaming and carrier-network entries instead build a new screen from fields
 * of the route instance. Registration must run before any of these routes is resolved.
 */
package com.garrotia.preferences.navigation

import com.garrotia.navigation.routing.Routes
import com.garrotia.preferences.PreferencesScreen
import com.garrotia.preferences.calling.CallingScreen
import com.garrotia.preferences.calling.carrier.CarrierNetworkScreen
import com.garrotia.preferences.conversations.filter.ConversationsFilterScreen
import com.garrotia.preferences.call.quality.CallQualityScreen
import com.garrotia.preferences.call.quality.network.quality.NetworkQualityScreen
import com.garrotia.preferences.call.quality.roaming.RoamingScreen
import com.garrotia.preferences.language.LanguageScreen
import com.garrotia.preferences.privacy.permission.PrivacyPermissionScreen
import com.garrotia.preferences.sound.appearance.SoundAppearanceScreen
import com.garrotia.preferences.sound.appearance.ringtone.RingtoneScreen
import com.garrotia.preferences.working.hours.WorkingHoursScreen
import com.garrotia.voicemail.drop.listing.ui.VoicemailListingScreen
import com.garrotia.voicemail.drop.naming.NamingScreen
import com.garrotia.voicemail.drop.recording.ui.RecordingScreen
import com.garrotia.voicemail.drop.rename.RenameScreen
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class PreferencesRouter : RouteConfigurer {

    /**
     * This is an extension on ScreenRegistry, so every register call inside applies to the
     * receiver registry. Each route type gets exactly one factory here.
     */
    override fun ScreenRegistry.configure() {
        // Preferences
        register<Routes.BottomSheet.Preferences> {
            // This is referenced without a constructor call, so the same screen value is returned
            // every time this route resolves.
            PreferencesScreen
        }
        register<Routes.BottomSheet.CallingPreferences> {
            CallingScreen
        }
        register<Routes.BottomSheet.WorkingHoursPreferences> {
            WorkingHoursScreen
        }
        register<Routes.BottomSheet.SoundAppearancePreferences> {
            SoundAppearanceScreen
        }
        register<Routes.BottomSheet.PrivacyPermissionsPreferences> {
            PrivacyPermissionScreen
        }
        register<Routes.BottomSheet.LanguagePreferences> {
            LanguageScreen
        }
        register<Routes.BottomSheet.CallQualityPreferences> {
            CallQualityScreen
        }
        register<Routes.BottomSheet.RingtonePreferences> {
            RingtoneScreen
        }
        // Voicemail
        register<Routes.BottomSheet.VoicemailDropPreferences> {
            VoicemailListingScreen
        }
        // The factory receives the route instance. Its fields are passed by position, in the order
        // of the screen's parameters.
        register<Routes.BottomSheet.VoicemailRecording> { route ->
            RecordingScreen(route.funnelId, route.name, route.isDefault)
        }
        register<Routes.BottomSheet.VoicemailNaming> {
            // Only the restricted and funnelId fields are read from the route.
            NamingScreen(it.restricted, it.funnelId)
        }
        register<Routes.BottomSheet.VoicemailRenaming> {
            // A new screen is built on each resolution, so it carries that route instance's id,
            // original and restricted values.
            RenameScreen(it.id, it.original, it.restricted)
        }

        register<Routes.BottomSheet.RoamingPreferences> {
            RoamingScreen
        }
        register<Routes.BottomSheet.NetworkQualityPreferences> {
            NetworkQualityScreen
        }

        register<Routes.BottomSheet.ConversationsPreferences> {
            ConversationsFilterScreen
        }

        // Only the route's source field reaches the screen, unlike the roaming, network-quality
        // and conversations entries, which take nothing from their routes.
        register<Routes.BottomSheet.CarrierNetworkPreferences> { data ->
            CarrierNetworkScreen(data.source)
        }
    }
}
