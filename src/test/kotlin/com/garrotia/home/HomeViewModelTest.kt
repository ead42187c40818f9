/*
 * Tests the version gate at view-model level: only the version repository is real, answering a
 * fixed status, and every other dependency is a proxy that gives nothing. The test starts the view
 * model and reads the first route it emits, then resolves that route through Voyager's registry.
 * The Main dispatcher is swapped around each test.
 */
package com.garrotia.home

import androidx.test.core.app.ApplicationProvider
import com.garrotia.entity.version.VersionStatus
import cafe.adriel.voyager.core.registry.ScreenRegistry
import com.garrotia.navigation.routing.NavigationRegistryImpl
import com.garrotia.navigation.routing.Routes
import com.garrotia.version.VersionScreen
import com.garrotia.version.navigation.VersionRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import unnamed.ApiResult
import unnamed.Version
import unnamed.VersionRepository

/** The version gate: home's start checks the installed version and stacks the version screen when it is no longer supported. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    /**
     * The unconfined dispatcher runs coroutines launched on Main at once on the test thread.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Restores Main so the swapped dispatcher does not leak into other tests.
     */
    @After fun tearDown() = Dispatchers.resetMain()

    /**
     * The interactor takes ten absent() slots and the view model two more.
     */
    private fun viewModel(status: VersionStatus) = HomeViewModel(
        HomeMapper(),
        HomeInteractor(ApplicationProvider.getApplicationContext(), object : VersionRepository {
            // Every check answers the given status with both other fields null.
            override suspend fun checkVersion(appVersion: String, platform: String, osVersion: String) =
                ApiResult.success(Version(status, null, null))
        }, absent(), absent(), absent(), absent(), absent(), absent(), absent(), absent(), absent(), absent()),
        absent(),
        absent(),
    )

    /** An interface whose calls give nothing: no signed-in user, no flag on, nothing tracked. */
    private inline fun <reified T> absent(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == Boolean::class.javaPrimitiveType || method.name == "isFeatureEnabled") false else null
    } as T

    @Test
    fun obsoleteVersionOpensTheMandatoryVersionScreen() {
        val viewModel = viewModel(VersionStatus.OBSOLETE)

        viewModel.start()

        // first() takes just the first emitted route; the 1000 ms timeout turns a missing route
        // into a failure instead of a hang.
        val route = runBlocking { withTimeout(1_000) { viewModel.navigationRoutes.first() } }
        // The cast fails the test if any other route kind comes first.
        assertTrue((route as Routes.VersionManagement).deprecatedVersion.isMandatory)
        // Registers the version router's screens so that ScreenRegistry.get can resolve the route
        // on the next line.
        NavigationRegistryImpl(setOf(VersionRouter())).initNavigation()
        assertTrue(ScreenRegistry.get(route) is VersionScreen)
    }

    @Test
    fun supportedVersionOpensNothing() {
        // An OK status must map to no route at all.
        assertEquals(null, HomeMapper().mapVersionRoute(Version(VersionStatus.OK, null, null), "1.0", "14"))
    }
}
