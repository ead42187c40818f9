/*
 * Extends BaseListener with one extra callback, onDismiss, that takes no arguments.
 */
package unnamed

public interface DismissibleRequest : BaseListener {

  public fun onDismiss()
}
