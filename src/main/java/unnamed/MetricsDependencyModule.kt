/*
 * Builds, on construction, a metrics client from the configured base URL and API key, and settings
 * from the report configuration's breadcrumb store.
 */
package unnamed

import com.rudderstack.android.ruddermetricsreporterandroid.internal.di.DependencyModule

class MetricsDependencyModule(cfg: MetricsConfiguration, configuration: ReportConfig): DependencyModule(){
    val client = MetricsClient(cfg.getBaseUrl(), cfg.getApiKey())
    /**
     * Runs during construction, after client has been initialized.
     */
    val settings = buildSettings(configuration)

    fun buildSettings(configuration: ReportConfig): MetricsSettings =
        configuration.breadcrumbStore.readSettings().let { existingSettings ->
            configuration.breadcrumbStore.settingsFor(existingSettings.getOptions())
        }
}
