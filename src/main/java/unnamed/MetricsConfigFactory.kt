/*
 * Turns a mutable ReportConfig into a MetricsConfiguration, first filling unset values from the
 * running Android app. fillDefaults reads package and application info and writes defaults back
 * into the passed config, so the caller sees that object changed. It then hands everything to
 * createConfiguration, which copies the collections into sets and requires a non-null transport,
 * which fillDefaults guarantees.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object MetricsConfigFactory {
  @JvmStatic
  fun createConfiguration(
    config: ReportConfig,
    packageInfo: PackageInfo?,
    appInfo: ApplicationInfo?,
  ): MetricsConfiguration {
    return MetricsConfiguration(
      config.libraryMetadata,
      allowedUrls = config.allowedUrls.toSet(),
      enabledErrorTypes = config.enabledBreadcrumbTypes?.toSet(),
      allowedErrors = config.allowedErrors.toSet(),
      eventListener = config.eventListener,
      transport = config.transport!!,
      maxBreadcrumbs = config.maxBreadcrumbs,
      maxEvents = config.maxEvents,
      ignoredPackages = config.ignoredPackages?.toSet(),
      appName = config.appName,
      packageInfo = packageInfo,
      appInfo = appInfo,
    )
  }

  @JvmStatic
  fun fillDefaults(appContext: Context, configuration: ReportConfig): MetricsConfiguration {
    val contextPackageName = appContext.packageName
    val packageManager = appContext.packageManager
    // runCatching turns a failed lookup into null, so later steps fall back to defaults instead of
    // throwing.
    val packageInfo = runCatching { packageManager.getPackageInfo(contextPackageName, 0) }.getOrNull()
    var applicationInfo =
      runCatching { packageManager.getApplicationInfo(contextPackageName, PackageManager.GET_META_DATA) }
        .getOrNull()

    // A debuggable app gets "development"; a release app, or missing application info, gets
    // "production".
    if (configuration.appName == null) {
      configuration.appName =
        if (applicationInfo != null) {
          if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            "development"
          } else {
            "production"
          }
        } else {
          "production"
        }
    }

    // A DefaultLogger transport is also re-chosen, so under "production" it is swapped for
    // ProductionLogger; any other custom transport is kept.
    if (configuration.transport == null || configuration.transport == DefaultLogger) {
      if ("production" != configuration.appName) {
        configuration.transport = DefaultLogger
      } else {
        configuration.transport = ProductionLogger.instance
      }
    }

    // An empty or "0" version takes the app's version code, so versionCode 42 becomes "42".
    if (configuration.libraryMetadata.version.isEmpty() || configuration.libraryMetadata.version == "0") {
      val version =
        if (Build.VERSION.SDK_INT >= 28) {
          packageInfo?.longVersionCode?.toInt() ?: 0
        } else {
          @Suppress("DEPRECATION") packageInfo?.versionCode
        }
      configuration.libraryMetadata = configuration.libraryMetadata.copy(version = version.toString())
    }

    // An empty allow-list becomes just the app's own package name.
    if (configuration.allowedUrls.isEmpty()) {
      configuration.allowedUrls = setOf(contextPackageName)
    }

    return createConfiguration(configuration, packageInfo, applicationInfo)
  }
}
