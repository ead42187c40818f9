/*
 * Wraps a URI string with value equality: two instances are equal and hash alike exactly when
 * their URIs match.
 */
package unnamed

internal class RingtoneSource(val uri: String): CallRecord {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RingtoneSource) return false

    if (uri != other.uri) return false

    return true
  }

  override fun hashCode(): Int {
    return uri.hashCode()
  }

  override fun toString(): String {
    return "Ringtone(uri=$uri)"
  }
}
