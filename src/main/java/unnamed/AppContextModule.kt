/*
 * Dependency module that keeps the application context, using the given context itself when
 * applicationContext is null.
 */
package unnamed

import android.content.Context

import com.rudderstack.android.ruddermetricsreporterandroid.internal.di.DependencyModule

class AppContextModule(appContext: Context) : DependencyModule() {
    val appContext: Context = appContext.applicationContext ?: appContext
}
