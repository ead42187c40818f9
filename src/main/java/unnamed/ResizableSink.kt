package unnamed

/**
 * A ModifierAligner whose underlying resource can also be resized.
 */
public interface ResizableSink : ModifierAligner {
 /**
  * Changes the size of this resource to [size].
  */
 public fun resize(size: Long)
}
