/*
 * Holds a false flag and four thread-local DecimalFormat slots, each initially unset.
 */
package unnamed

import java.text.DecimalFormat

object ThreadLocalDecimalFormats {
    val enabled: Boolean = false
    private val decimalFormats: Array<ThreadLocal<DecimalFormat>> = Array(4) { ThreadLocal<DecimalFormat>() }
}
