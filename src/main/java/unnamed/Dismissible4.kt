/*
 * A Handle that can also be cancelled through cancel.
 */
package unnamed

public interface Dismissible4 : Handle {
  public fun cancel()
}
