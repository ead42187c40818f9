/*
 * Anything that can reload its content within a suspending call.
 */
package unnamed

public interface Refreshable {
  public suspend fun refresh(): Unit
}
