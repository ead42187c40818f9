package com.garrotia.start

import android.app.Application
import android.app.Instrumentation
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ContentProvider
import android.content.pm.PackageManager
import java.security.Security
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * On a device the system creates the content providers that the manifest declares before it calls the
 * application's onCreate (Firebase starts from its provider so); Robolectric creates none. Tests that start
 * the program take this shadow, which does that step first, with the device's key store (HostKeyStore) in place.
 */
@Implements(Instrumentation::class)
class ShadowStartingInstrumentation : ShadowInstrumentation() {

    @Implementation
    @Suppress("UNCHECKED_CAST")
    protected fun callApplicationOnCreate(app: Application) {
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
}
