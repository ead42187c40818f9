/*
 * Implements ByteArraySource with a bytes property computed by a getter, not stored.
 */
package unnamed

class ByteArrayProvider : ByteArraySource {
    val bytes: ByteArray
        get() = throw NullPointerException()

}
