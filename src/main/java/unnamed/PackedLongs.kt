/*
 * lowInt and highInt split a Long into 32-bit halves; packLong returns its input.
 */
package unnamed

fun packLong(packedValue: Long): Long = packedValue

fun lowInt(l: Long): Int = (l and 0xFFFFFFFFL).toInt()

fun highInt(l: Long): Int = (l shr 32).toInt()
