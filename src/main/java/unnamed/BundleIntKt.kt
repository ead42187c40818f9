/*
 * Reads an Int, mapping a missing key or stored Int.MIN_VALUE to null.
 */
package unnamed

import android.os.Bundle

public fun Bundle.getIntOrNull(key: String): Int? {
    val defValue = Int.MIN_VALUE
    val value = getInt(key, defValue)

    return if (value != defValue) value else null
}
