/*
 * Emitting any value, null or not, always throws NullPointerException.
 */
package unnamed

class NullEmitter : ValueEmitter {
  override suspend fun emit(value: Any?) {
    throw NullPointerException()
  }
}
