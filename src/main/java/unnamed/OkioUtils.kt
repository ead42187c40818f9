/*
 * Shares an okio.Okio logger and detects getsockname AssertionErrors that carry a cause.
 */
package unnamed

import java.util.logging.Logger

internal val logger = Logger.getLogger("okio.Okio")

inline internal fun AssertionError.isAndroidGetsocknameError(): Boolean {
    return cause != null && message?.contains("getsockname failed") == true
}
