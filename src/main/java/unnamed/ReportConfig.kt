/*
 * Mutable settings for metrics and error reporting: library metadata, a breadcrumb store and
 * types, limits on events, string length, attachments and payload size, an ANR timeout, and
 * filters for errors, URLs and packages.
 */
package unnamed

import com.rudderstack.android.ruddermetricsreporterandroid.LibraryMetadata
import com.rudderstack.android.ruddermetricsreporterandroid.error.BreadcrumbType

class ReportConfig(var libraryMetadata: LibraryMetadata) {

    val breadcrumbStore: BreadcrumbStore = BreadcrumbStore()

    var appName: String? = null

    var platform: String = "android"

    var enabled: Boolean = true

    var eventListener: ErrorMatcher? = null

    var maxBreadcrumbs: Int = 100

    var enabledBreadcrumbTypes: Set<BreadcrumbType>? = null

    var anrTimeoutMs: Long = 5000

    /**
     * Falls back to the default instance when set to null.
     */
    var transport: FlushPolicy? = BugsnagLogger
        set(value) {
            // Any null assignment is replaced with BugsnagLogger, so reading transport never
            // yields null despite its nullable type.
            field = value ?: BugsnagLogger
        }

    var maxEvents: Int = 1000

    var maxStringLength: Int = 128

    var maxAttachments: Int = 200

    var maxPayloadSize: Int = 10000

    var allowedErrors = setOf<String>()

    var allowedUrls = setOf<String>()

    var ignoredPackages: Set<String>? = null

    companion object
}
