package com.garrotia.start

import android.app.Application
import android.app.Instrumentation
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.garrotia.stubs.StubApiServer
import java.security.Security
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowInstrumentation

/**
 * On a device the system creates the content providers that the manifest declares before it calls the
 * application's onCreate (Firebase starts from its provider so); Robolectric creates none. Tests that start
 * the program take this shadow, which does that step first, with the device's key store (HostKeyStore) in place.
 * The graph makes its API clients in onCreate, so the stand-in API server starts here, fresh for each application,
 * and the API setting points at it (Starts.server). What outlives an application in the test JVM, and a device's
 * new process would not keep, is reset: Voyager's lifecycle stores, and Compose's main dispatcher, whose flags of a
 * dispatch scheduled on the last test's looper would otherwise keep it from ever dispatching again.
 */
@Implements(Instrumentation::class)
class ShadowStartingInstrumentation : ShadowInstrumentation() {

    @Implementation
    @Suppress("UNCHECKED_CAST")
    protected fun callApplicationOnCreate(app: Application) {
        server?.shutdown()
        server = StubApiServer().start().also { System.setProperty("garrotia.server", it.url.toString()) }
        Starts.finish()
        // The app runs in its own process, named after its package as on a device (WorkManager checks it before it runs work).
        app.applicationInfo.processName = app.packageName
        // A loading indicator animates without end: frames run only as a test moves the clock on.
        ShadowChoreographer.setPaused(true)
        listOf("cafe.adriel.voyager.core.lifecycle.ScreenLifecycleStore" to listOf("owners", "newOwners"),
            "cafe.adriel.voyager.navigator.lifecycle.NavigatorLifecycleStore" to listOf("owners")).forEach { (store, fields) ->
            fields.forEach { (Class.forName(store).getDeclaredField(it).apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear() }
        }
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
            AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(main, false)
        }
        // On a device an uncaught exception ends the app's process; here it must not end the test run (Crashlytics,
        // which hands it on to the default handler, exits the JVM when there is none), so it is printed.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: $e"); e.printStackTrace() }
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(HostKeyStore())
        // Binding a service creates it and hands its binder to the caller, as on a device (Firebase Sessions binds
        // its lifecycle service; Robolectric would hand it a null binder).
        val sessions = ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService")
        val service = Robolectric.buildService(Class.forName(sessions.className) as Class<Service>).create().get()
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(sessions, service.onBind(Intent()))
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        providers.sortedByDescending { it.initOrder }.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        app.onCreate()
    }

    companion object {
        /** The stand-in API server of the application last created. */
        var server: StubApiServer? = null
    }
}
