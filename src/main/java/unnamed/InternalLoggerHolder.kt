/*
 * Wraps an InternalLogger and exposes it to Java as a plain field through @JvmField.
 */
package unnamed

import com.datadog.android.api.InternalLogger

internal class InternalLoggerHolder(
    @JvmField internal val logger: InternalLogger,
) {
    companion object
}
