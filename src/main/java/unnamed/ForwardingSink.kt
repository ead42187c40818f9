package unnamed

/**
 * A [Sink] which forwards calls to another. Useful for subclasses which wrap another
 * sink.
 */
abstract class ForwardingSink(
  delegate: Sink
) : Sink {
  /**
   * Returns the sink that this sink delegates to.
   */
  @get:JvmName("delegate") val delegate: Sink = delegate

  /**
   * Every member passes straight to delegate; subclasses override only what they intercept.
   */
  override fun timeout() = delegate.timeout()

  override fun write(source: Buffer, byteCount: Long) = delegate.write(source, byteCount)

  override fun flush() = delegate.flush()

  override fun close() = delegate.close()

  override fun toString() = "${javaClass.simpleName}($delegate)"
}
