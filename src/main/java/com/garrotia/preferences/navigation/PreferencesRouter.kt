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

/**
 * Maps each preferences and voicemail-drop bottom-sheet route type to the screen it opens. Each
 * route type is registered once here.
 */
class PreferencesRouter : RouteConfigurer {

    /**
     * Runs with ScreenRegistry as receiver, so every addScreenFactory call below registers into
     * that registry.
     */
    override fun ScreenRegistry.configure() {
        // Preferences
        addScreenFactory<Routes.BottomSheet.Preferences> {
            // Referenced without a call, so every navigation gets the same screen value, carrying
            // no route data.
            PreferencesScreen
        }
        addScreenFactory<Routes.BottomSheet.CallingPreferences> {
            CallingScreen
        }
        addScreenFactory<Routes.BottomSheet.WorkingHoursPreferences> {
            WorkingHoursScreen
        }
        addScreenFactory<Routes.BottomSheet.SoundAppearancePreferences> {
            SoundAppearanceScreen
        }
        addScreenFactory<Routes.BottomSheet.PrivacyPermissionsPreferences> {
            PrivacyPermissionScreen
        }
        addScreenFactory<Routes.BottomSheet.LanguagePreferences> {
            LanguageScreen
        }
        addScreenFactory<Routes.BottomSheet.CallQualityPreferences> {
            CallQualityScreen
        }
        addScreenFactory<Routes.BottomSheet.RingtonePreferences> {
            RingtoneScreen
        }
        // Voicemail
        addScreenFactory<Routes.BottomSheet.VoicemailDropPreferences> {
            VoicemailListingScreen
        }
        // The factory receives the route instance. Its fields are passed by position, so keep them
        // in the order of the screen's parameters.
        addScreenFactory<Routes.BottomSheet.VoicemailRecording> { route ->
            RecordingScreen(route.isDefault, route.funnelName, route.funnelId)
        }
        addScreenFactory<Routes.BottomSheet.VoicemailNaming> {
            NamingScreen(it.restricted, it.funnelId)
        }
        addScreenFactory<Routes.BottomSheet.VoicemailRenaming> {
            RenameScreen(it.id, it.original, it.restricted)
        }

        addScreenFactory<Routes.BottomSheet.RoamingPreferences> {
            RoamingScreen
        }
        addScreenFactory<Routes.BottomSheet.NetworkQualityPreferences> {
            NetworkQualityScreen
        }

        addScreenFactory<Routes.BottomSheet.ConversationsPreferences> {
            ConversationsFilterScreen
        }

        // Here data is the CarrierNetworkPreferences route, the same role as route and it above.
        addScreenFactory<Routes.BottomSheet.CarrierNetworkPreferences> { data ->
            CarrierNetworkScreen(data.source)
        }
    }
}
