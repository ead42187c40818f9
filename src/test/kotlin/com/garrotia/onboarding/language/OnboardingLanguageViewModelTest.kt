/*
 * Checks that continuing saves the language the data source reports as current, then routes by the
 * session state the setup use case returns. That is the permission or manufacturer screen as a
 * Route, or home through the router. Routes are collected in an unconfined scope, and the main
 * looper is idled before and after the click so loading and saving both finish.
 */
package com.garrotia.onboarding.language

import android.os.Looper
import com.garrotia.entity.SessionState
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ChatDataSource
import unnamed.ConversationResult
import unnamed.LanguageSelection
import unnamed.SetupLanguageUseCase

/**
 * Continuing onboarding saves the shown language, then goes where the session state says.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingLanguageViewModelTest {

    /**
     * The only language offered and also the selected one.
     */
    private val french = ConversationResult(Locale.FRANCE, 0)
    private val saved = mutableListOf<Locale>()
    private val navigated = mutableListOf<Any?>()
    private val routes = mutableListOf<Routes>()
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    private val languages = object : ChatDataSource {
        override suspend fun getCurrentLanguage() = french
        override suspend fun getAccountLanguagePreference() = LanguageSelection(listOf(french), french)
    }
    /**
     * Only navigateTo's first argument is recorded; every router call answers null.
     */
    private val router = Proxy.newProxyInstance(IRouter::class.java.classLoader, arrayOf(IRouter::class.java)) { _, method, args ->
        if (method.name == "navigateTo") navigated += args[0]
        null
    } as IRouter

    private fun continueWith(state: SessionState?) {
        val setup = object : SetupLanguageUseCase {
            // Records the locale it was asked to save and answers with the given state.
            override suspend fun setupAccountLanguage(locale: Locale): SessionState? = state.also { saved += locale }
        }
        val viewModel = OnboardingLanguageViewModel(languages, setup, router)
        scope.launch { viewModel.routes.collect { routes += it } }
        // Lets the view model load the current language before the click.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.onContinueButtonClicked()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun missingPermissionLeadsToThePermissionScreen() {
        continueWith(SessionState.PHONE_PERMISSION_UNGRANTED)
        assertEquals(listOf(Locale.FRANCE), saved)
        assertEquals(listOf<Routes>(Routes.SettingsSection.Permission), routes)
    }

    @Test
    fun restrictedAppsLeadToTheManufacturerScreenAndASignedUserGoesHome() {
        continueWith(SessionState.RESTRICTED_APPS_ENABLED)
        assertEquals(listOf<Routes>(Routes.SettingsSection.ManufacturerRestrictions), routes)
        // routes and navigated accumulate across both calls, each with a new view model;
        // USER_SIGNED is expected to go to /home through the router.
        continueWith(SessionState.USER_SIGNED)
        assertEquals(listOf<Any?>("/home"), navigated)
    }
}
