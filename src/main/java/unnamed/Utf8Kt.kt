/*
 * UTF-8 conversions between String and ByteArray, plus a ReentrantLock factory.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock

fun String.toUtf8Bytes(): ByteArray = this.toByteArray(Charsets.UTF_8)

fun newReentrantLock(): ReentrantLock = ReentrantLock()

fun ByteArray.fromUtf8Bytes() = String(this, Charsets.UTF_8)
